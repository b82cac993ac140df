/*
 * Builds the request URL and parameters for each coupon endpoint and sends them through BaseApi's
 * gGetUrl or gPostUrl. Response handling is left entirely to the AsyncHttpResponseHandler supplied
 * by the caller. Every path is a relative path that is expanded by completeUrl.
 */
package com.ixroro.mall.coupon.api;

import com.ixroro.mall.core.api.ApiUrls;
import com.ixroro.mall.core.api.BaseApi;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

public class CouponApi extends BaseApi {

    @Override
    protected String completeUrl(String s) {
        // Turns a relative endpoint path such as "/Coupon/unbinding" into a full URL by delegating
        // to ApiUrls.fullUrl.
        return ApiUrls.fullUrl(s);
    }

    /**
     * 获取未分配优惠券
     * @param page         页码(默认为1)
     * @param pageSize     每页条数（默认15条）
     * @param responseHandler
     */
    public void getUnbindingCoupons(int page, int pageSize, AsyncHttpResponseHandler responseHandler) {
        String url = completeUrl("/Coupon/unbinding");
        RequestParams params = new RequestParams();
        params.put("page", page);
        // The page size is sent under the parameter name "count", not "pageSize".
        params.put("count", pageSize);

        gGetUrl(url, params, responseHandler);
    }

    /**
     * 绑定自营车优惠券
     * @param couponID
     * @param couponGroupID
     * @param userPhone
     * @param responseHandler
     */
    public void bindToAutoCoupon(String couponID, String couponGroupID, String userPhone, AsyncHttpResponseHandler responseHandler) {

        String url = completeUrl("/Coupon/bindingToAuto");
        RequestParams params = new RequestParams();
        params.put("couponID", couponID);
        params.put("couponGroupID", couponGroupID);
        params.put("", userPhone);

        // Binding is the only request here sent with POST; all the others use GET.
        gPostUrl(url, params, responseHandler);
    }

    /**
     * 使用固定详情URL
     * @param couponID
     * @param responseHandler
     */
    public void getCouponDetail(String couponID, AsyncHttpResponseHandler responseHandler) {
        String url = completeUrl("/Coupon/detail");
        RequestParams params = new RequestParams();
        params.put("couponID", couponID);

        gGetUrl(url, params, responseHandler);

    }

    /**
     * 按优惠券类型获取优惠券详情
     */

    public void getCouponDetailByType(String couponID, String couponType, AsyncHttpResponseHandler responseHandler) {
        // This uses the same endpoint as getCouponDetail and differs only in the extra couponType
        // parameter.
        String url = completeUrl("/Coupon/detail");
        RequestParams params = new RequestParams();
        params.put("couponID", couponID);
        params.put("couponType", couponType);

        gGetUrl(url, params, responseHandler);
    }

    /**
     * 获取用户的优惠券总数
     * @param userPhone
     * @param couponType
     * @param responseHandler
     */
    public void getCouponCount(String userPhone,String couponType, AsyncHttpResponseHandler responseHandler) {

        String url = completeUrl("/Coupon/count");
        RequestParams params = new RequestParams();
        params.put("", userPhone);
        params.put("couponType", couponType);
        // The coupon type is passed through as a string, unchanged.
        gGetUrl(url, params, responseHandler);
    }
}
