/*
 * An edit-info item whose content view opens a date picker on tap and writes the chosen date into
 * that view as Chinese year-month-day text. The constructor's context must be an Activity. It is
 * cast only when the view is tapped, so another context type fails with a ClassCastException at
 * that moment.
 */
package com.ixroro.mall.auto.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ixroro.mall.core.location.PriceFormatter;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

/**
 * @desc 日期选择View
 */
public class DatePickerEditInfoItemView extends CommonEditInfoItemView {
    public DatePickerEditInfoItemView(Context context) {
        this(context, null);
    }

    public DatePickerEditInfoItemView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        getmContentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PriceFormatter.showDatePicker((Activity) context, -1, -1, -1, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                        // monthOfYear is zero-based, so 1 is added; a picked month value of 0 is
                        // shown as 1月.
                        getmContentView().setText(String.format("%s年%s月%s日", year, monthOfYear + 1, dayOfMonth));
                    }
                });
            }
        });
    }
}
