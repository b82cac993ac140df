/*
 * Starts the coupon list and the two home coupon detail screens with plain Intents. The coupon
 * type or the coupon goes under the public key constants so the started activities can read it
 * back.
 */
package com.ixroro.mall.coupon.launcher;

import android.content.Context;
import android.content.Intent;

import com.ixroro.mall.core.location.BaseNavigator;
import com.ixroro.mall.core.model.coupon.CashVolumeCoupon;
import com.ixroro.mall.coupon.activity.CouponListActivity;
import com.ixroro.mall.coupon.activity.HomeMyCouponDetailActivity;
import com.ixroro.mall.coupon.activity.HomeNormalDetailActivity;

import java.io.Serializable;

/**
 * 优惠券相关跳转
 */

public class CouponLauncher extends BaseNavigator {

    /**
     * Public so that the receiving activities read the extras under the same names.
     */
    public static final String KEY_COUPON_DETAIL = "couponDetail";
    public static final String KEY_COUPON_TYPE = "couponType";

    public static void startCouponList(Context context, int couponType) {
        Intent intent = new Intent(context, CouponListActivity.class);
        intent.putExtra(KEY_COUPON_TYPE, couponType);
        context.startActivity(intent);
    }

    public static void startMyCouponDetail(Context context, CashVolumeCoupon couponDetail) {
        Intent intent = new Intent(context, HomeMyCouponDetailActivity.class);
        // The coupon goes through the Serializable overload of putExtra, so it must be read back
        // with the Serializable getter, unlike the Parcelable the deprecated launchers use.
        intent.putExtra(KEY_COUPON_DETAIL, (Serializable) couponDetail);
        context.startActivity(intent);
    }

    public static void startNormalDetail(Context context, CashVolumeCoupon couponDetail) {
        Intent intent = new Intent(context, HomeNormalDetailActivity.class);
        intent.putExtra(KEY_COUPON_DETAIL, (Serializable) couponDetail);
        context.startActivity(intent);
    }
}
