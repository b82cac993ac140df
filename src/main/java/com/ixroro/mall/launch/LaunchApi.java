/*
 * Builds full endpoint URLs through ApiUrls.buildUrl and sends GET or POST requests through
 * BaseApi's gGetUrl and gPostUrl, passing each response to the caller's AsyncHttpResponseHandler.
 */
package com.ixroro.mall.launch;

import com.ixroro.mall.core.api.ApiUrls;
import com.ixroro.mall.core.api.BaseApi;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

public class LaunchApi extends BaseApi {
    @Override
    protected String completeUrl(String url) {
        return ApiUrls.buildUrl(url);
    }

    /**
     * Sends the city and screen size as request parameters; the height goes under the key hight.
     */
    public void requestLaunch(String city, int width, int height, AsyncHttpResponseHandler responseHandler) {
        String url = completeUrl("/Home/Launch");
        RequestParams params = new RequestParams();
        params.put("city", city);
        params.put("width", width);
        params.put("hight", height);
        gGetUrl(url, params, responseHandler);
    }

    /**
     * “我的”页面的附加信息：未读消息、未绑定卡券等数量
     */
    public void requestSubjoinInfo(AsyncHttpResponseHandler responseHandler) {
        // Called without a parameter set; the caller's handler receives the response.
        gGetUrl(completeUrl("/User/subjoinInfo"), responseHandler);
    }

    /**
     * 投诉建议
     *
     * @param adviceID 投诉类型
     * @param siteID   区域
     * @param shopID   门店
     */
    public void submitComplaint(String adviceID, String siteID, String shopID, String content, AsyncHttpResponseHandler responseHandler) {
        // Posts all four fields as form parameters to the complaint endpoint.
        RequestParams params = new RequestParams();
        params.put("adviceID", adviceID);
        params.put("siteID", siteID);
        params.put("shopID", shopID);
        params.put("content", content);
        gPostUrl(completeUrl("/Feedback/complaint"), params, responseHandler);
    }

    /**
     * 实名认证
     */
    public void realNameAuthentication(String realName, String idCard, AsyncHttpResponseHandler responseHandler) {
        // Posts the name and ID number as form parameters.
        RequestParams params = new RequestParams();
        params.put("realName", realName);
        params.put("idCard", idCard);
        gPostUrl(completeUrl("/User/realNameAuth"), params, responseHandler);
    }

    /**
     * 实名认证状态
     */
    public void requestRealNameInfo(AsyncHttpResponseHandler responseHandler) {
        gGetUrl(completeUrl("/User/realNameInfo"), responseHandler);
    }
}
