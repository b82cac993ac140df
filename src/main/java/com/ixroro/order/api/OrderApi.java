/*
 * Builds the order requests. Each method puts orderID into RequestParams, prefixes the path
 * through completeUrl, which delegates to ApiUrls.fullUrl, and passes the caller's handler along.
 * Detail and refund info go through gGetUrl; cancel goes through gPostUrl with an added reason.
 */
package com.ixroro.order.api;

import com.ixroro.mall.core.api.ApiUrls;
import com.ixroro.mall.core.api.BaseApi;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

/**
 * 订单详情、取消订单、退款信息
 */
public class OrderApi extends BaseApi {

    @Override
    protected String completeUrl(String url) {
        return ApiUrls.fullUrl(url);
    }

    public void getOrderDetail(String orderID, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("orderID", orderID);
        gGetUrl(completeUrl("/Order/orderDetail"), params, handler);
    }

    public void cancelOrder(String orderID, String reason, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("orderID", orderID);
        // The reason is the description text that OrderCancelActivity passes in.
        params.put("reason", reason);
        gPostUrl(completeUrl("/Order/cancelOrder"), params, handler);
    }

    public void getRefundInfo(String orderID, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("orderID", orderID);
        gGetUrl(completeUrl("/Order/refundInfo"), params, handler);
    }
}
