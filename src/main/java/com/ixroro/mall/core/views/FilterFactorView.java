/*
 * Filter row with a label on the left and the current value right-aligned in the remaining width.
 * The value is orange when a choice has been made and gray otherwise.
 */
package com.ixroro.mall.core.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 筛选条件行：左侧条件名，右侧当前值；已选择时值高亮
 */
public class FilterFactorView extends LinearLayout {

    private final TextView labelView;
    private final TextView valueView;

    public FilterFactorView(Context context) {
        // Delegates so that rows created in code get the same setup as inflated ones.
        this(context, null);
    }

    public FilterFactorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        labelView = new TextView(context);
        valueView = new TextView(context);
        valueView.setGravity(Gravity.END);
        addView(labelView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(valueView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        // Every row starts with the unselected default value until setValue is called.
        setValue("不限", false);
    }

    public void setLabelString(String label) {
        labelView.setText(label);
    }

    /**
     * @param selected 是否已选择了条件（高亮显示）
     */
    public void setValue(String value, boolean selected) {
        valueView.setText(value);
        // Only the value's color reflects selection; the label stays unchanged.
        valueView.setTextColor(selected ? 0xFFFF6600 : Color.GRAY);
    }
}
