/*
 * These are navigation helpers for the afterbooking module. openBookingSuccess packs its three
 * strings into a Bundle and routes by path through BaseNavigator.toWhere, while openAutoInfo
 * starts AutoInfoActivityV3 directly with an explicit Intent that carries an integer flag.
 */
package com.jalnotor.afterbooking;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixroro.mall.auto.activity.AutoInfoActivityV3;
import com.ixroro.mall.core.location.BaseNavigator;

/**
 * component module "afterbooking" 支持的跳转
 *
 */
public class AfterBookingRouter extends BaseNavigator {

    /**
     * 打开预约成功页
     */
    public static void openBookingSuccess(final Context context, String bookingInfo, String carInfo, String bookType) {
        Bundle bundle = new Bundle();
        bundle.putString("", bookingInfo);
        bundle.putString("orderID", carInfo);
        bundle.putString("content", bookType);
        toWhere(context, "/AfterBooking/BookingSuccessActivity", bundle);
    }

    public static void openAutoInfo(final Context context) {
        Intent intent = new Intent(context, AutoInfoActivityV3.class);
        Bundle bundle = new Bundle();
        bundle.putInt("flagActivity", 431);
        intent.putExtras(bundle);
        // The Intent gets no new-task flag, so callers should pass an Activity context.
        context.startActivity(intent);
    }
}
