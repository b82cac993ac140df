/*
 * Opens CouponDetailActivity for one coupon, passed as a Parcelable under key_data_coupon, the
 * same key LegacyCouponLauncher uses for the package detail screen.
 */
package com.ixroro.mall.coupon.launcher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixroro.mall.core.model.coupon.CashVolumeCoupon;
import com.ixroro.mall.coupon.activity.CouponDetailActivity;

/**
 * 优惠券详情
 */
@Deprecated
public class CouponDetailLauncher {

    public static void startDetail(Context context, CashVolumeCoupon coupon) {
        Bundle data = new Bundle();
        data.putParcelable("key_data_coupon", coupon);
        Intent intent = new Intent(context, CouponDetailActivity.class).putExtras(data);
        context.startActivity(intent);
    }
}
