/*
 * Handles the answer to a coupon request made for one car and decides where the control activity
 * goes next. onSuccess parses the body as a list of CashVolumeCoupon. A non-empty list opens the
 * maintain package screen for that car, while a null or empty list opens the maintain package web
 * page. A failed request also opens the web page, after the base handler's own failure handling.
 * Every path finishes the activity.
 */
package com.ixroro.mall.thirdshop.maintainpackage.activity;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.ixroro.mall.auto.model.MyAuto;
import com.ixroro.mall.auto.util.AutoNavigator;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.model.coupon.CashVolumeCoupon;
import com.ixroro.mall.thirdshop.maintainpackage.navigation.MaintainPackageNavigator;
import com.ixroro.util.JsonUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

class MaintainPackageControlAutoCouponCallback extends ApiResponseHandler {

    final MyMaintainPackageControlActivity activity;
    /**
     * Car handed to the package screen when at least one coupon comes back.
     */
    final MyAuto auto;

    MaintainPackageControlAutoCouponCallback(MyMaintainPackageControlActivity activity, Context context, boolean showProgress, MyAuto auto) {
        super(context, showProgress);
        this.activity = activity;
        this.auto = auto;
    }

    @Override
    public void onSuccess(String content) {
        ArrayList<CashVolumeCoupon> coupons = JsonUtil.fromJson(content, new TypeToken<ArrayList<CashVolumeCoupon>>() {
        });

        if (coupons != null && !coupons.isEmpty()) {
            AutoNavigator.startAutoMaintainPackage(activity, auto);
            activity.finish();
        } else {
            MaintainPackageNavigator.startMaintainPackageWebPage(activity);
            activity.finish();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        super.onFailure(statusCode, headers, responseString, throwable);
        MaintainPackageNavigator.startMaintainPackageWebPage(activity);
        activity.finish();
    }
}
