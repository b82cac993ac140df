/*
 * Builds requests for the service-evaluation endpoints. Each method packs its arguments into
 * RequestParams and sends them through BaseApi's gGetUrl or gPostUrl, passing the caller's handler
 * for the response. Paths are resolved against the evaluation base by completeUrl, except in
 * submitMultiOrder, which uses the score-goods base instead.
 */
package com.ixroro.evaluate;

import com.ixroro.mall.core.api.ApiUrls;
import com.ixroro.mall.core.api.BaseApi;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

/**
 * 服务评价相关接口
 */
public class EvaluationApi extends BaseApi {
    @Override
    protected String completeUrl(String url) {
        return ApiUrls.evaluateUrl(url);
    }

    /**
     * page and count are sent exactly as given; the list fragment asks for 15 per page, starting
     * at page 1.
     */
    public void getOrderList(int page, int count, String status,
                             AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("page", page);
        params.put("count", count);
        params.put("status", status);
        gGetUrl(completeUrl("/serviceScore/orderList"), params, handler);
    }

    public void getOrderListCount(String status, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("status", status);
        gGetUrl(completeUrl("/serviceScore/orderListCount"), params, handler);
    }

    public void getOrderDetail(String orderID, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("orderID", orderID);
        gGetUrl(completeUrl("/serviceScore/orderDetail"), params, handler);
    }

    /**
     * Sent as a POST, unlike the three reads above, which use GET.
     */
    public void submitAnswer(String orderID, String answer, String orderScore, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("orderID", orderID);
        params.put("answer", answer);
        params.put("orderScore", orderScore);
        gPostUrl(completeUrl("/serviceScore/orderAnswer"), params, handler);
    }

    public void submitMultiOrder(String serviceID, String cid, String shopId, AsyncHttpResponseHandler handler) {
        // Resolved through ApiUrls.scoreGoodsUrl rather than completeUrl, so it goes to a
        // different base.
        String url = ApiUrls.scoreGoodsUrl("/ScoreGoods/multiOrderSubmit");

        RequestParams params = new RequestParams();
        // The wire names differ from the Java names: serviceID is sent as sGoodsID, cid as
        // myAutoID and shopId as shopID.
        params.put("sGoodsID", serviceID);
        params.put("myAutoID", cid);
        params.put("shopID", shopId);
        gPostUrl(url, params, handler);
    }
}
