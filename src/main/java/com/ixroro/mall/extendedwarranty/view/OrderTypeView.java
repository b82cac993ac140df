/*
 * Shows an order type block by inflating a fixed layout into itself; nothing in it is set from
 * code.
 */
package com.ixroro.mall.extendedwarranty.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.ixroro.mall.usedcar.R;

/**
 * Description：订单类型 视图
 */

public class OrderTypeView extends LinearLayout {

    public OrderTypeView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.ew_order_detail_type, this);
    }

    /**
     * Only the one-argument constructor inflates the layout, so an instance created from XML has
     * no children.
     */
    public OrderTypeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
