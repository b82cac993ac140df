/*
 * Builds a year switcher above a horizontal month list and reports the chosen year to a listener.
 * The constructor only sets vertical orientation; init creates the year label, the month
 * RecyclerView and the adapter binding, so it must run before selectMonth. The year lives in one
 * field that the previous and next buttons shift by one and that selectYear writes, updating the
 * label and the listener together. Month selection and its listener belong to MonthAdapter, which
 * is created lazily so its listener can be set before or after init.
 */
package com.ixroro.autonews.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixroro.mall.core.adapter.MonthAdapter;

import java.util.Calendar;

import hxqc.mall.R;

/**
 * 新车日历顶部：年份切换（上一年/下一年）与月份选择栏
 */
public class NewAutoDateScrollBar extends LinearLayout {
    private TextView yearView;
    private RecyclerView monthRecycler;
    private MonthAdapter monthAdapter;
    private int year;
    private OnYearSelectListener yearSelectListener;

    public NewAutoDateScrollBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void init(Context context) {
        LinearLayout yearBar = new LinearLayout(context);
        yearBar.setGravity(Gravity.CENTER);
        TextView prev = new TextView(context);
        prev.setText(" < ");
        yearView = new TextView(context);
        yearView.setId(R.id.scroll_bar_year);
        TextView next = new TextView(context);
        next.setText(" > ");
        yearBar.addView(prev);
        yearBar.addView(yearView);
        yearBar.addView(next);
        addView(yearBar);
        prev.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectYear(year - 1);
            }
        });
        next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectYear(year + 1);
            }
        });
        monthRecycler = new RecyclerView(context);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        monthRecycler.setLayoutManager(manager);
        monthAdapter().setData(getResources().getStringArray(R.array.month));
        monthRecycler.setAdapter(monthAdapter);
        addView(monthRecycler);
        // Selecting the current calendar year here fires the year listener, so the listener gets
        // this first year only if setOnYearSelectListener ran before init.
        selectYear(Calendar.getInstance().get(Calendar.YEAR));
    }

    private void selectYear(int year) {
        this.year = year;
        yearView.setText(year + "年");
        if (yearSelectListener != null) {
            yearSelectListener.onYearSelected(String.valueOf(year));
        }
    }

    /**
     * @param position 月份下标，0 为 1 月
     */
    public void selectMonth(int position, boolean scroll) {
        // The list scrolls only when asked, so a caller can mark a month without moving the list.
        // monthRecycler is set only in init, so a scrolling call before init throws a
        // NullPointerException.
        monthAdapter.setSelectedPosition(position);
        if (scroll) {
            monthRecycler.scrollToPosition(position);
        }
    }

    public void setOnMonthSelectListener(MonthAdapter.OnYearSelectListener listener) {
        monthAdapter().setOnYearSelectListener(listener);
    }

    public void setOnYearSelectListener(OnYearSelectListener listener) {
        this.yearSelectListener = listener;
    }

    private MonthAdapter monthAdapter() {
        // Lazy creation lets setOnMonthSelectListener and init share one adapter, whichever runs
        // first.
        if (monthAdapter == null) {
            monthAdapter = new MonthAdapter(getContext());
        }
        return monthAdapter;
    }

    public interface OnYearSelectListener {
        void onYearSelected(String year);
    }
}
