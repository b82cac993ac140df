/*
 * Deprecated layout that shows three result texts in its illegal, money and point text views. The
 * constructor inflates its layout and caches the three views, and setResultText sets all three in
 * one call.
 */
package com.ixroro.aroundservice.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import hxqc.mall.R;

/**
 * 查询结果
 */
@Deprecated
public class QueryResultView extends LinearLayout{

    public QueryResultView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.view_query_result, this);
        illegalText = (TextView) findViewById(R.id.query_result_illegal);
        moneyText = (TextView) findViewById(R.id.query_result_money);
        pointText = (TextView) findViewById(R.id.query_result_point);
    }

    private final TextView illegalText;

    private final TextView moneyText;

    private final TextView pointText;

    /**
     * The parameters shadow the fields of the same names, so the this prefix is what points at the
     * cached views.
     */
    public void setResultText(CharSequence illegalText, CharSequence moneyText, CharSequence pointText) {
        this.illegalText.setText(illegalText);
        this.moneyText.setText(moneyText);
        this.pointText.setText(pointText);
    }
}
