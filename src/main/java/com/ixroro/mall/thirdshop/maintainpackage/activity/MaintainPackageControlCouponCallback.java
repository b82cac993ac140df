/*
 * Routes the control activity from the answer to a coupon request that carries no car. The body is
 * parsed as a list of CashVolumeCoupon. At least one coupon leads to the user's own maintain
 * package screen. A null or empty list, or a failed request, leads to the package list. Each
 * outcome starts the next screen and then finishes the activity.
 */
package com.ixroro.mall.thirdshop.maintainpackage.activity;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.model.coupon.CashVolumeCoupon;
import com.ixroro.mall.thirdshop.maintainpackage.navigation.MaintainPackageNavigator;
import com.ixroro.util.JsonUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

class MaintainPackageControlCouponCallback extends ApiResponseHandler {

    MaintainPackageControlCouponCallback(MyMaintainPackageControlActivity activity, Context context, boolean showProgress) {
        super(context, showProgress);
        this.activity = activity;
    }

    final MyMaintainPackageControlActivity activity;

    @Override
    public void onSuccess(String content) {
        ArrayList<CashVolumeCoupon> coupons = JsonUtil.fromJson(content, new TypeToken<ArrayList<CashVolumeCoupon>>() {
        });

        if (coupons != null && !coupons.isEmpty()) {
            MaintainPackageNavigator.startMyMaintainPackage(activity);
            activity.finish();
        } else {
            MaintainPackageNavigator.startPackageList(activity);
            activity.finish();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        // Base failure handling runs first, then the same route as an empty list.
        super.onFailure(statusCode, headers, responseString, throwable);
        MaintainPackageNavigator.startPackageList(activity);
        activity.finish();
    }
}
