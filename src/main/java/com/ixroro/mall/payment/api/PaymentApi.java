/*
 * Wraps three payment endpoints: a GET that lists the methods an order allows, and two POST calls
 * that start payment, one with an amount and one with a chosen channel code. Each call builds its
 * form parameters and resolves the path through completeUrl. It then hands the caller's response
 * handler to the BaseApi request helpers, so results arrive asynchronously.
 */
package com.ixroro.mall.payment.api;

import android.content.Context;

import com.ixroro.mall.core.api.ApiUrls;
import com.ixroro.mall.core.api.BaseApi;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

/**
 * 支付接口
 */
public class PaymentApi extends BaseApi {
    @Override
    protected String completeUrl(String url) {
        return ApiUrls.buildUrl(url);
    }

    /** 订单可用的支付方式 */
    public void getPaymentMethods(Context context, String orderID, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("orderID", orderID);
        gGetUrl(completeUrl("/Payment/paymentList"), params, handler);
    }

    /** 以所选支付方式发起支付，返回支付参数 orderInfo */
    public void pay(String orderID, String paymentID, String amount, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("orderID", orderID);
        params.put("paymentID", paymentID);
        params.put("amount", amount);
        // The amount is posted exactly as the string the caller passes, with no formatting here.
        gPostUrl(completeUrl("/Payment/pay"), params, handler);
    }

    /** 以选中的支付渠道发起支付，返回支付参数 orderInfo */
    public void payWithType(String orderID, String paymentID, String payType, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("orderID", orderID);
        params.put("paymentID", paymentID);
        params.put("payType", payType);
        // Unlike pay, this call sends the channel code instead of an amount.
        gPostUrl(completeUrl("/Payment/payWithType"), params, handler);
    }
}
