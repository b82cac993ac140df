/*
 * Shows empty and error states on an Activity. Each method creates an ErrorView for the activity
 * and configures it for one state: a network error with a retry listener, a generic no-data
 * message, or a no-coupon message with a custom top margin.
 */
package com.ixroro.mall.pointstore.util;

import android.app.Activity;
import android.view.View;

import com.ixroro.mall.core.R;
import com.ixroro.business.views.ErrorView;

/**
 * 组织空视图的显示
 */
public class EmptyViews {
    public static final String NO_USED_COUPON_KEY = "no_used_coupon";

    public static void setEmptyClickListener(Activity act, View.OnClickListener listener) {
        ErrorView errorView = ErrorView.create(act);
        // The listener is attached to the network error's button, so tapping it is how the caller
        // retries.
        errorView.showNetworkError().setButtonListener(listener);
    }

    /**
     * 显示空白
     */
    public static void showNoData(Activity activity) {
        ErrorView.create(activity).showError("暂无数据", false);
    }

    /**
     * 显示"没有优惠券"的空视图，可自定义顶部边距
     *
     * @param activity  activity
     * @param topMargin 顶部留白区域
     */
    public static void showNoCoupon(Activity activity, int topMargin) {
        // The no-coupon view is tagged with NO_USED_COUPON_KEY and pushed down by topMargin before
        // it is shown.
        ErrorView.create(activity)
                .setKey(NO_USED_COUPON_KEY)
                .offsetTopMargin(topMargin)
                .showCustomError("抱歉，暂无您可以兑换的优惠券", null, R.drawable.no_date, false);
    }
}
