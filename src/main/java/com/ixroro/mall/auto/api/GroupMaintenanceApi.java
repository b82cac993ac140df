/*
 * Sends a pre-order check for a group maintenance purchase, built on the maintenance base URL from
 * ApiUrls.
 */
package com.ixroro.mall.auto.api;

import com.ixroro.mall.core.api.ApiUrls;
import com.ixroro.mall.core.api.BaseApi;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

public class GroupMaintenanceApi extends BaseApi {
    @Override
    protected String completeUrl(String methodName) {
        return ApiUrls.completeMaintenanceUrl(methodName);
    }

    /**
     * 团购保养提交订单前验证
     *
     * @param shopID   shopID
     * @param dataSign 未使用
     * @param myAutoID myAutoID
     * @param handler  handler
     */
    public void verifyPurchase(final String shopID, final String dataSign, final String myAutoID, AsyncHttpResponseHandler handler) {
        // The dataSign argument is not sent; only shopID and myAutoID are posted, and the result
        // goes to the given handler.
        String sign = completeUrl("/GroupMaintenance/buyVerify");
        RequestParams params = new RequestParams();
        params.put("shopID", shopID);
        params.put("myAutoID", myAutoID);
        gPostUrl(sign, params, handler);
    }

}
