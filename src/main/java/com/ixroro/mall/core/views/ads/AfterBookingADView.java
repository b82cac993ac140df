/*
 * Full-width red banner for after-sales booking that opens the booking page through Router when
 * tapped.
 */
package com.ixroro.mall.core.views.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ixroro.conf.router.Router;

/**
 * 订单列表头部的售后预约入口，点击进入预约页
 */
public class AfterBookingADView extends TextView {

    public AfterBookingADView(Context context) {
        super(context);
        setText("售后预约 · 在线预约保养维修");
        setTextColor(Color.WHITE);
        setBackgroundColor(0xFFE02E24);
        setGravity(Gravity.CENTER);
        // 80dp converted to pixels for the current screen density; as a minimum height, it still
        // lets taller text grow the banner.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, getResources().getDisplayMetrics());
        setMinHeight(height);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.open(getContext(), "/AfterBooking/BookingActivity");
            }
        });
    }
}
