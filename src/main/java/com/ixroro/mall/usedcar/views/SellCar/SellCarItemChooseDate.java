/*
 * Replaces the row's click with a year-month PickerDialog that opens at the current month and
 * writes the choice back as a zero-padded year-month string.
 */
package com.ixroro.mall.usedcar.views.SellCar;

import android.content.Context;
import android.util.AttributeSet;

import com.ixroro.mall.usedcar.views.PickerDialog;

import java.util.Calendar;

/**
 * 选择年月(yyyy-MM)的一行
 */
public class SellCarItemChooseDate extends SellCarItem {

    public SellCarItemChooseDate(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onItemClick() {
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH counts from zero, hence the +1; the row's hint is also used as the dialog
        // title.
        new PickerDialog(getContext(), chooseResultView.getHint() + "", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1) {
            @Override
            protected void onYearMonthSelected(int year, int month) {
                // %02d pads the month, so month 3 is written as 03 after the year and a hyphen.
                setResult(String.format("%d-%02d", year, month));
            }
        }.show();
    }
}
