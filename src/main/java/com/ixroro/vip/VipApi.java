/*
 * Builds the member-activity requests. Each method puts its parameters into RequestParams and
 * sends them to a path resolved through ApiUrls.getMemberUrl, reporting the result to the caller's
 * handler.
 */
package com.ixroro.vip;

import com.ixroro.mall.core.api.ApiUrls;
import com.ixroro.mall.core.api.BaseApi;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

public class VipApi extends BaseApi {

    @Override
    protected String completeUrl(String shortUrl) {
        return ApiUrls.getMemberUrl(shortUrl);
    }

    //VIP活动列表
    public void getActivityList(String keyword, String tag, int page, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("keyword", keyword);
        params.put("tag", tag);
        params.put("page", page);
        // The search screen sends an empty keyword for tag searches and an empty tag for keyword
        // searches.
        gGetUrl(completeUrl("/memberActivities/activitiesList"), params, handler);
    }

    //VIP活动标签
    public void getActivityTags(AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        gGetUrl(completeUrl("/memberActivities/tags"), params, handler);
    }

    //VIP活动退款接口
    public void applyForRefund(String orderId, String refundReason, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("orderID", orderId);
        params.put("reason", refundReason);
        // The refund is the only POST; the list and tag lookups are GETs.
        gPostUrl(completeUrl("/Payment/applyForRefund"), params, handler);
    }
}
