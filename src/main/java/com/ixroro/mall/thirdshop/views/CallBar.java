/*
 * A bottom bar that shows a title and a phone number and opens the phone dialer with that number
 * when any part of it is tapped. setNumber both shows the number and keeps it for the click
 * handler, so the number dialed is the one set last.
 */
package com.ixroro.mall.thirdshop.views;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixroro.mall.core.model.auto.PickupPointT;
import com.ixroro.mall.thirdshop.R;

/**
 * 底部咨询电话栏: 标题、号码, 点击拨号
 */
public class CallBar extends LinearLayout implements View.OnClickListener {
    private TextView titleView;
    private TextView numberView;
    private String number;
    /**
     * 0: 4S店 1: 救援
     */
    private int from;
    private PickupPointT mShopLocation;

    public CallBar(Context context) {
        this(context, null);
    }

    public CallBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as the root attaches the layout's title and phone views directly
        // under the bar.
        LayoutInflater.from(context).inflate(R.layout.t_view_call_bar, this);
        titleView = (TextView) findViewById(R.id.title);
        numberView = (TextView) findViewById(R.id.phone);
        // The bar itself is the click target, so a tap anywhere on it dials.
        setOnClickListener(this);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setNumber(String number) {
        this.number = number;
        numberView.setText(number);
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public void setmShopLocation(PickupPointT shopLocation) {
        this.mShopLocation = shopLocation;
    }

    @Override
    public void onClick(View v) {
        // With no number set (null or empty), a tap does nothing.
        if (TextUtils.isEmpty(number)) return;
        // ACTION_DIAL only fills in the dialer and the user still confirms the call, so no call
        // permission is needed.
        getContext().startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }
}
