/*
 * Draws a bar chart from an array of prices, one column per value, labeled with consecutive years
 * that start at the current one. Each column stacks the value text, a bar and the year label. The
 * bar's height is the value's share of upperBound, scaled against BAR_MAX_HEIGHT_DP. Columns share
 * the width equally and align to the bottom.
 */
package com.ixroro.mall.usedcar.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixroro.mall.usedcar.R;

import java.util.Calendar;

/**
 * 未来五年价格柱状图：柱高为价格占上限的比例
 */
public class FuturePriceView extends LinearLayout {

    private static final int BAR_MAX_HEIGHT_DP = 120;

    public FuturePriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.BOTTOM);
    }

    public void setValues(float[] values, float upperBound) {
        // Removing the old columns first makes repeated calls replace the chart instead of adding
        // to it.
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        int year = Calendar.getInstance().get(Calendar.YEAR);
        for (int i = 0; i < values.length; i++) {
            LinearLayout column = new LinearLayout(getContext());
            column.setOrientation(VERTICAL);
            column.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
            TextView value = new TextView(getContext());
            value.setText(values[i] + "万");
            View bar = new View(getContext());
            bar.setBackgroundResource(R.color.text_color_orange);
            // Converts dp to pixels with the display density; with density 2, value 6 and
            // upperBound 12 the bar is 40 px wide and 120 px tall, and a value equal to upperBound
            // reaches the full 240 px.
            LayoutParams barParams = new LayoutParams((int) (20 * density), (int) (BAR_MAX_HEIGHT_DP * density * values[i] / upperBound));
            TextView label = new TextView(getContext());
            // Column i is labeled year plus i, so index 0 shows the current calendar year.
            label.setText(String.valueOf(year + i));
            column.addView(value);
            column.addView(bar, barParams);
            column.addView(label);
            addView(column, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
