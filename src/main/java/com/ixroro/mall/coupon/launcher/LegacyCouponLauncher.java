/*
 * Deprecated helpers that start the undistributed coupon list, the bind success screen and the
 * coupon package detail screen from the given Context.
 */
package com.ixroro.mall.coupon.launcher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixroro.mall.core.location.BaseNavigator;
import com.ixroro.mall.core.model.coupon.CashVolumeCoupon;
import com.ixroro.mall.coupon.activity.BindSuccessActivity;
import com.ixroro.mall.coupon.activity.CouponPackageDetailActivity;
import com.ixroro.mall.coupon.activity.UndistributedCouponActivity;

@Deprecated
public class LegacyCouponLauncher extends BaseNavigator {

    /**
     * 未分配优惠券列表
     */
    public static void startUndistributedCoupon(Context context) {
        // The bundle is empty, so this screen starts with no extras, and startBindSuccess does the
        // same.
        Intent intent = new Intent(context, UndistributedCouponActivity.class);
        Bundle data = new Bundle();
        intent.putExtras(data);
        context.startActivity(intent);
    }

    /**
     * 绑定成功
     */
    public static void startBindSuccess(Context context) {
        Intent intent = new Intent(context, BindSuccessActivity.class);
        Bundle data = new Bundle();
        intent.putExtras(data);
        context.startActivity(intent);
    }

    /**
     * 优惠券包详情
     */
    public static void startPackageDetail(Context context, CashVolumeCoupon cashVolumeCoupon) {
        Intent intent = new Intent(context, CouponPackageDetailActivity.class);
        Bundle data = new Bundle();
        // The package coupon goes as a Parcelable under key_data_coupon, matching
        // CouponDetailLauncher.
        data.putParcelable("key_data_coupon", cashVolumeCoupon);
        intent.putExtras(data);
        context.startActivity(intent);
    }
}
