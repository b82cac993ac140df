/*
 * A process-wide singleton that wraps CouponApi and turns its raw HTTP responses into typed
 * callbacks. Each method gives the API call an ApiResponseHandler. On success the handler parses
 * the JSON with JsonUtil and a TypeToken, except for binding, which passes the raw string on, and
 * hands the result to onSuccess. On failure it runs the base handler's onFailure first and then
 * reports onFailure(true) only when the cause is an HttpHostConnectException. release drops both
 * the API object and the singleton, so the next getInstance call builds a fresh manager.
 */
package com.ixroro.mall.coupon.manager;

import android.content.Context;
import android.support.annotation.NonNull;

import com.ixroro.mall.auto.callback.Callbacks;
import com.ixroro.mall.auto.model.CouponSize;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.model.coupon.CashVolumeCoupon;
import com.ixroro.mall.coupon.api.CouponApi;
import com.ixroro.util.JsonUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

import cz.msebera.android.httpclient.conn.HttpHostConnectException;

/**
 * Description :优惠券管理类
 */
public class CouponManager {

    /**
     * Created lazily by getInstance and set back to null by release.
     */
    private static CouponManager instance = null;

    private CouponApi couponApi;


    private CouponManager() {
        couponApi = new CouponApi();
    }

    public static CouponManager getInstance() {

        // The outer check skips locking once the instance exists. The inner check stops two
        // threads that both passed the outer check from each creating an instance.
        if (instance == null) {
            synchronized (CouponManager.class) {
                if (instance == null) {
                    instance = new CouponManager();
                }
            }
        }

        return instance;
    }

    public void release() {

        // After release, any reference to this manager that a caller still keeps has a null
        // couponApi.
        if (couponApi != null)
            couponApi = null;

        if (instance != null)
            instance = null;
    }

    /**
     * 加载未分配订车的优惠券
     *
     * @param context
     * @param page
     * @param count
     * @param requestCallback
     */
    public void loadUnbindingCoupons(Context context, int page, int count, @NonNull final Callbacks.ResultCallback<ArrayList<CashVolumeCoupon>> requestCallback) {


        // The parameters go straight through to CouponApi, which sends count as the page size.
        couponApi.getUnbindingCoupons(page, count, new ApiResponseHandler(context, true, true, false) {
            @Override
            public void onSuccess(String response) {

                // A null parse result is passed on as null. UndistributedCouponActivity treats
                // null the same way as an empty page.
                ArrayList<CashVolumeCoupon> coupons = JsonUtil.fromJson(response, new TypeToken<ArrayList<CashVolumeCoupon>>() {
                });

                requestCallback.onSuccess(coupons);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // The base handler's failure handling runs before the caller's callback is
                // invoked.
                super.onFailure(statusCode, headers, responseString, throwable);

                // isConnectError is true only for HttpHostConnectException; any other throwable,
                // including null, gives false.
                if (throwable instanceof HttpHostConnectException) {
                    requestCallback.onFailure(true);
                } else {
                    requestCallback.onFailure(false);
                }
            }
        });
    }

    /**
     * 绑定自营车优惠券
     * @param context
     * @param couponID
     * @param couponGroupID
     * @param userPhone
     * @param requestCallback
     */
    public void bindToAutoCoupon(Context context, String couponID, String couponGroupID, String userPhone, @NonNull final Callbacks.ResultCallback<String> requestCallback) {

        couponApi.bindToAutoCoupon(couponID,couponGroupID,userPhone, new ApiResponseHandler(context, true, true, false) {
            @Override
            public void onSuccess(String response) {

                // The raw response string is passed on unparsed, so the caller must interpret it.
                requestCallback.onSuccess(response);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                if (throwable instanceof HttpHostConnectException) {
                    requestCallback.onFailure(true);
                } else {
                    requestCallback.onFailure(false);
                }
            }
        });
    }

    /**
     * 加载优惠券详情信息
     * @param context
     * @param couponID
     * @param requestCallback
     */
    public void loadCouponDetail(Context context ,String couponID, @NonNull final Callbacks.ResultCallback<CashVolumeCoupon> requestCallback) {

        couponApi.getCouponDetail(couponID, new ApiResponseHandler(context, true, true, false) {
            @Override
            public void onSuccess(String response) {
                // The response is parsed as a single coupon object rather than as a list.
                CashVolumeCoupon coupon = JsonUtil.fromJson(response,new TypeToken<CashVolumeCoupon>(){});
                requestCallback.onSuccess(coupon);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                if (throwable instanceof HttpHostConnectException) {
                    requestCallback.onFailure(true);
                } else {
                    requestCallback.onFailure(false);
                }
            }
        });
    }

    /**
     * 加载优惠券的个数
     * @param context
     * @param userPhone
     * @param couponType
     * @param requestCallback
     */
    public void loadCouponCount(Context context ,String userPhone,String couponType, @NonNull final Callbacks.ResultCallback<CouponSize> requestCallback) {
        couponApi.getCouponCount(userPhone,couponType, new ApiResponseHandler(context, true, true, false) {
            @Override
            public void onSuccess(String response) {
                // The response is parsed into a CouponSize object, which is passed to the callback
                // as it is, null included.
                CouponSize couponSize = JsonUtil.fromJson(response,new TypeToken<CouponSize>(){});
                requestCallback.onSuccess(couponSize);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                if (throwable instanceof HttpHostConnectException) {
                    requestCallback.onFailure(true);
                } else {
                    requestCallback.onFailure(false);
                }
            }
        });
    }


}
