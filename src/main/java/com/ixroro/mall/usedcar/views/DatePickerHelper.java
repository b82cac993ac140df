/*
 * Opens a date picker dialog as soon as a subclass is constructed. The choosable range runs from
 * 30 years back to now plus a caller-given offset. The picked date goes to the subclass as numbers
 * and as zero-padded month and day strings. The dialog is kept in a field so callers can reach it
 * through the getter after construction.
 */
package com.ixroro.mall.usedcar.views;

import android.support.v4.app.FragmentActivity;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

public abstract class DatePickerHelper {
    /**
     * The long literal 60l makes the whole product long arithmetic; 63,072,000,000 would overflow
     * an int. Years here are counted as 365 days.
     */
    public static final long TWO_YEARS_MILLIS = 60l * 60 * 24 * 365 * 2 * 1000;
    public static final long ONE_YEAR_SPAN = TWO_YEARS_MILLIS / 2;
    /**
     * Same value as ONE_YEAR_SPAN, one 365-day year.
     */
    public static final long ONE_YEAR_GAP = ONE_YEAR_SPAN;
    public static final long TEN_YEARS_MILLIS = TWO_YEARS_MILLIS * 5;
    public static final long ZERO_MILLIS = 0;
    private static final long ONE_YEAR_MILLIS = 60l * 60 * 24 * 365 * 1000;

    private DatePickerDialog datePickerDialog;

    public DatePickerDialog getDatePickerDialog() {
        return datePickerDialog;
    }

    /**
     * month and day go to the library as given; the callback below shows its month is zero-based.
     * maxToNow is added to the current time for the latest allowed date.
     */
    protected DatePickerHelper(FragmentActivity activity,
                               int year, int month, int day,
                               long maxToNow) {
        datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePickerDialog datePickerDialog, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear is zero-based, so 1 is added before padding: March arrives as 2,
                // becomes "3", then "03"; day 7 becomes "07".
                String month = (monthOfYear + 1) + "";
                String day = dayOfMonth + "";

                if (month.length() == 1)
                    month = "0" + month;
                if (day.length() == 1)
                    day = "0" + day;

                // The subclass gets the raw zero-based month together with the one-based padded
                // string, so it must not mix the two.
                DatePickerHelper.this.onDateSet(year, monthOfYear, dayOfMonth, month, day);
            }
        }, year, month, day);

        Calendar maxDate = Calendar.getInstance();
        // For example, ZERO_MILLIS caps the range at today, while ONE_YEAR_SPAN allows dates up to
        // a year ahead.
        maxDate.setTimeInMillis(System.currentTimeMillis() + maxToNow);

        // 最早可选30年前
        Calendar minDate = Calendar.getInstance();
        minDate.setTimeInMillis(System.currentTimeMillis() - ONE_YEAR_MILLIS * 30);

        datePickerDialog.setMaxDate(maxDate);
        datePickerDialog.setMinDate(minDate);
        // The dialog is shown inside the constructor, so building a subclass instance is what
        // opens it.
        datePickerDialog.show(activity.getFragmentManager(), "DatePickerDialog");
    }

    protected abstract void onDateSet(int year, int month, int day, String monthStr, String dayStr);
}
