/*
 * A pull-to-refresh header with a fixed, centered 下拉刷新 tip built in code.
 */
package com.ixroro.mall.thirdshop.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 下拉刷新的头部: 一行提示文字
 */
public class RefreshHeaderView extends FrameLayout {

    public RefreshHeaderView(Context context) {
        this(context, null);
    }

    public RefreshHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextView tip = new TextView(context);
        tip.setText("下拉刷新");
        tip.setGravity(Gravity.CENTER);
        // 12 dp of vertical padding converted to pixels and truncated, for example 24 px at
        // density 2.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        tip.setPadding(0, padding, 0, padding);
        addView(tip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
