/*
 * Wraps user-center API calls. Each method fills RequestParams from its arguments, builds the
 * address with completeUrl and sends it with gGetUrl or gPostUrl, so the token header and logging
 * come from BaseApi. Results arrive only in the given handler; nothing is returned or stored.
 * getScoreRuleUrl returns an address instead of sending a request.
 */
package com.ixroro.mall.core.api;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

/**
 * 用户中心类接口（账单、充值、消息、优惠券、订单、反馈）与 H5 页面地址
 */
public class H5UrlBuilder extends BaseApi {

    @Override
    protected String completeUrl(String url) {
        // Same as ApiUrls.buildUrl, so every path below sits under the main host and basePathApp.
        return ApiUrls.buildUserUrl(url);
    }

    /** 积分规则 H5 页 */
    public String getScoreRuleUrl() {
        // Uses buildUrl directly rather than completeUrl; both give the same address.
        return ApiUrls.buildUrl("/Html/scoreRule");
    }

    /*  充值  */

    public void createRechargeOrder(String phone, String amount, AsyncHttpResponseHandler handler) {
        // Sent as a POST form body with the values as given.
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        params.put("amount", amount);
        gPostUrl(completeUrl("/Recharge/createOrder"), params, handler);
    }

    public void getPrepaidHistory(AsyncHttpResponseHandler handler) {
        // No parameters; the only per-user data sent is the token header from BaseApi.
        gGetUrl(completeUrl("/Recharge/history"), handler);
    }

    public void getAmountConfig(AsyncHttpResponseHandler handler) {
        gGetUrl(completeUrl("/Recharge/amountConfig"), handler);
    }

    /** 充值结果，backData 为支付回传的数据 */
    public void request(String backData, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("backData", backData);
        // A GET, so backData is URL-encoded into the query string.
        gGetUrl(completeUrl("/Recharge/result"), params, handler);
    }

    /** 充值金额 amount 赠送的积分 */
    public void getScore(String amount, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("amount", amount);
        gGetUrl(completeUrl("/Score/score"), params, handler);
    }

    /*  账单  */

    public void getBalanceBill(String userID, String page, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("userID", userID);
        // page is a String here while the message calls take an int; RequestParams sends both as
        // text.
        params.put("page", page);
        gGetUrl(completeUrl("/Bill/balanceBill"), params, handler);
    }

    public void getScoreBill(String userID, String page, String currentDate, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("userID", userID);
        params.put("page", page);
        params.put("currentDate", currentDate);
        gGetUrl(completeUrl("/Bill/scoreBill"), params, handler);
    }

    public void getScoreBillSummary(String userID, String month, String currentDate, String scoreType, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("userID", userID);
        params.put("month", month);
        params.put("currentDate", currentDate);
        params.put("scoreType", scoreType);
        gGetUrl(completeUrl("/Bill/scoreBillSummary"), params, handler);
    }

    public void getScoreBills(String userID, String startMonth, String endMonth, String scoreType, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("userID", userID);
        params.put("startMonth", startMonth);
        params.put("endMonth", endMonth);
        params.put("scoreType", scoreType);
        gGetUrl(completeUrl("/Bill/scoreBills"), params, handler);
    }

    public void getBillDetail(String orderID, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("orderID", orderID);
        gGetUrl(completeUrl("/Bill/billDetail"), params, handler);
    }

    /*  消息  */

    public void getMessageList(String token, int page, String typeCode, AsyncHttpResponseHandler handler) {
        // Both message lists share messageParams and differ only in path.
        gGetUrl(completeUrl("/Message/messageList"), messageParams(token, page, typeCode), handler);
    }

    public void getUseCarNotifyList(String token, int page, String typeCode, AsyncHttpResponseHandler handler) {
        gGetUrl(completeUrl("/Message/useCarNotifyList"), messageParams(token, page, typeCode), handler);
    }

    /**
     * Puts token, page and typeCode into one set of params; when logged in the token also goes out
     * as a header.
     */
    private RequestParams messageParams(String token, int page, String typeCode) {
        RequestParams params = new RequestParams();
        params.put("token", token);
        params.put("page", page);
        params.put("typeCode", typeCode);
        return params;
    }

    /**
     * typeCode is an int here but a String in the list calls; both reach the server as text.
     */
    public void setMessageRead(String token, int typeCode, String messageID, int status, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("token", token);
        params.put("typeCode", typeCode);
        params.put("messageID", messageID);
        params.put("status", status);
        gPostUrl(completeUrl("/Message/setRead"), params, handler);
    }

    /*  优惠券  */

    public void getCouponList(int page, int count, String groupID, int shopID, int couponType, int status, AsyncHttpResponseHandler handler) {
        // All six filters are always added, so an int such as shopID 0 is sent as "0", not left
        // out.
        RequestParams params = new RequestParams();
        params.put("page", page);
        params.put("count", count);
        params.put("groupID", groupID);
        params.put("shopID", shopID);
        params.put("couponType", couponType);
        params.put("status", status);
        gGetUrl(completeUrl("/Coupon/couponList"), params, handler);
    }

    /**
     * Same filters as getCouponList, with myAutoID in place of groupID, sent to a different path.
     */
    public void requestMaintainCoupons(int page, int count, String myAutoID, int shopID, int couponType, int status, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("page", page);
        params.put("count", count);
        params.put("myAutoID", myAutoID);
        params.put("shopID", shopID);
        params.put("couponType", couponType);
        params.put("status", status);
        gGetUrl(completeUrl("/Coupon/maintainCoupons"), params, handler);
    }

    /*  其他  */

    public void getFeedbackOptions(AsyncHttpResponseHandler handler) {
        gGetUrl(completeUrl("/Feedback/options"), handler);
    }

    public void verifyPhoneCode(String phone, String code, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        params.put("code", code);
        // A POST, so phone and code go in the body rather than the query string.
        gPostUrl(completeUrl("/User/verifyPhoneCode"), params, handler);
    }

    public void getOrderList(String token, String status, int page, int count, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        // token is passed as a parameter here, apart from the header BaseApi adds.
        params.put("token", token);
        params.put("status", status);
        params.put("page", page);
        params.put("count", count);
        gGetUrl(completeUrl("/Order/orderList"), params, handler);
    }
}
