/*
 * This demo screen shows bk_activity_main and offers public methods that each take one View, the
 * shape that Android's XML onClick attribute calls. Each method opens one entry point with fixed
 * arguments: AutoNavigator, the booking success page through AfterBookingRouter, or an H5 page
 * through BaseNavigator.
 */
package com.jalnotor.afterbooking;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.ixroro.mall.auto.util.AutoNavigator;
import com.ixroro.mall.core.location.BaseNavigator;

/**
 * 演示例子
 */
public class DemoActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bk_activity_main);
    }


    public void testLogin(View view) {
        AutoNavigator.navigate(this, "", "");
    }

    public void testBooking(View view) {
        AutoNavigator.navigate(this, "", "");
    }

    public void testBookingSuccess(View view) {
        AfterBookingRouter.openBookingSuccess(this, "", "", "");
    }

    public void testBookingSuccess_noCar(View view) {
        AfterBookingRouter.openBookingSuccess(this, "", "", "");
    }

    public void testWebShare(View view) {
        BaseNavigator.toH5Activity(this, "",
                "");
    }
}
