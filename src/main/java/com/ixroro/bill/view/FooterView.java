/*
 * Row showing a month label on the left and that month's spending and income totals on the right,
 * filled from a string map.
 */
package com.ixroro.bill.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;

/**
 * 账单列表的月份头：月份与当月支出、收入合计
 */
public class FooterView extends LinearLayout {
    private TextView monthView;
    private TextView totalView;

    public FooterView(Context context) {
        this(context, null);
    }

    public FooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Ten dp in pixels: at density 2 this gives 20px at the sides and 10px at the top and
        // bottom.
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding / 2, padding, padding / 2);
        setBackgroundColor(0xFFF2F2F2);
        monthView = new TextView(context);
        totalView = new TextView(context);
        totalView.setGravity(android.view.Gravity.END);
        // Zero width with weights 1 and 2 gives the month one third of the row and the totals two
        // thirds.
        addView(monthView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(totalView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 2));
    }

    /**
     * @param monthMap month、expendMonth、prepaidMonth（当月收入）
     * @param unit     单位
     */
    public void bindMonth(HashMap<String, String> monthMap, String unit) {
        monthView.setText(monthMap.get("month"));
        // A missing key yields null from the map, which the concatenation prints as the text null.
        totalView.setText("支出 " + monthMap.get("expendMonth") + unit + "  收入 " + monthMap.get("prepaidMonth") + unit);
    }
}
