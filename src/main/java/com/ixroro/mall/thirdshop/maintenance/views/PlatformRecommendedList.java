/*
 * Rebuilds its children as one text row per recommended item, each showing the name and formatted
 * price, followed by a total row.
 */
package com.ixroro.mall.thirdshop.maintenance.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixroro.mall.core.location.PriceFormatter;
import com.ixroro.mall.thirdshop.maintenance.model.maintenance.MaintenanceItemGroup;
import com.ixroro.mall.thirdshop.model.ShopInfo;

import java.util.ArrayList;

/**
 * 平台推荐的保养项目及合计
 */
public class PlatformRecommendedList extends LinearLayout {
    /** 报价门店 */
    public ShopInfo shopInfo;

    public PlatformRecommendedList(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setItems(ArrayList<MaintenanceItemGroup> items, int amount) {
        // Old rows are removed first, so repeated calls replace the list rather than append to it.
        removeAllViews();
        // A null or empty list hides the view; a null list returns before any row is added, while
        // an empty list still gets a total row while hidden.
        setVisibility(items == null || items.isEmpty() ? GONE : VISIBLE);
        if (items == null) return;
        for (MaintenanceItemGroup item : items) {
            TextView view = new TextView(getContext());
            view.setText(item.name + "  " + PriceFormatter.formatPrice(item.price, true));
            addView(view);
        }
        TextView total = new TextView(getContext());
        // The int total is turned into a string before it is formatted.
        total.setText("合计：" + PriceFormatter.formatPrice(String.valueOf(amount), true));
        addView(total);
    }
}
