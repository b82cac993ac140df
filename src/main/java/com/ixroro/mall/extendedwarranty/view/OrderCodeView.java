/*
 * Shows an order number line by inflating a fixed layout and setting its text to a fixed label
 * prefix followed by the given code.
 */
package com.ixroro.mall.extendedwarranty.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixroro.mall.usedcar.R;

/**
 * Description：订单编号 视图
 */

public class OrderCodeView extends LinearLayout {

    public OrderCodeView(Context context, String orderCode) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.ew_order_detail_order_code, this);
        TextView orderCodeText = (TextView) findViewById(R.id.order_code);
        // String concatenation turns a null code into the text "null" after the prefix.
        orderCodeText.setText("订单号：" + orderCode);
    }

    /**
     * Nothing is inflated on this path, so a view built from XML stays empty.
     */
    public OrderCodeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
