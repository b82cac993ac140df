/*
 * Year and month selector showing the ten most recent years in a list and months 1 to 12 in a
 * grid. selectedYear and selectedMonth live in public fields that an owner such as PickerDialog
 * reads after the user taps. Tapping a year redraws both adapters, since month colours depend on
 * the year. For the current year, months after the current month are drawn grey and cannot be
 * chosen.
 */
package com.ixroro.mall.usedcar.views;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.ixroro.mall.usedcar.R;
import com.ixroro.widget.GridViewNoSlide;

import java.util.Arrays;
import java.util.Calendar;

public class YearMonthPicker extends LinearLayout {
	private QuickAdapter<Integer> yearAdapter;
	private QuickAdapter<Integer> monthAdapter;

	/**
	 * Calendar.MONTH is zero-based, so currentMonth is 1 to 12, matching the months array. Both
	 * are read once at construction.
	 */
	private int currentYear = Calendar.getInstance().get(Calendar.YEAR);
	private int currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
	/**
	 * Field initializers run in order, so currentYear is set before this array uses it. The list
	 * runs newest first, from the current year back nine years.
	 */
	private Integer[] years = {
			currentYear,
			currentYear - 1,
			currentYear - 2,
			currentYear - 3,
			currentYear - 4,
			currentYear - 5,
			currentYear - 6,
			currentYear - 7,
			currentYear - 8,
			currentYear - 9
	};
	private Integer[] months = {
			1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12
	};
	/**
	 * Month is one-based; with the no-argument constructor both fields stay 0 and nothing is
	 * highlighted.
	 */
	public int selectedYear;
	public int selectedMonth;

	public YearMonthPicker(@NonNull Context context) {
		super(context);
		initViews();
	}

	public YearMonthPicker(@NonNull Context context, int selectedYear, int selectedMonth) {
		super(context);

		this.selectedYear = selectedYear;
		this.selectedMonth = selectedMonth;

		initViews();
	}

	private void initViews() {
		LayoutInflater.from(getContext()).inflate(R.layout.view_on_card_picker, this);

		ListView yearList = (ListView) findViewById(R.id.year_list);
		GridViewNoSlide monthGrid = (GridViewNoSlide) findViewById(R.id.month_grid);

		yearAdapter = new QuickAdapter<Integer>(
				getContext(),
				R.layout.item_year_picker,
				Arrays.asList(years)) {
			@Override
			protected void convert(BaseAdapterHelper holder, Integer item) {
				holder.setText(R.id.year, item + "年");
				// item unboxes here, so this is a numeric comparison, not a reference check.
				if (item == selectedYear) {
					holder.setTextColor(R.id.year, getContext().getResources().getColor(R.color.font_red));
				} else {
					holder.setTextColor(R.id.year, getContext().getResources().getColor(R.color.text_gray));
				}
			}
		};
		yearList.setAdapter(yearAdapter);

		monthAdapter = new QuickAdapter<Integer>(
				getContext(),
				R.layout.item_month_picker,
				Arrays.asList(months)) {
			@Override
			protected void convert(BaseAdapterHelper holder, Integer item) {
				holder.setText(R.id.month_text, item + "月");
				// Future months of the current year are greyed and never highlighted, even when
				// they equal selectedMonth.
				if (selectedYear == currentYear &&
						item > currentMonth) {
					holder.setTextColor(R.id.month_text, getContext().getResources().getColor(R.color.text_gray));
					holder.setBackgroundColor(R.id.month_text, getContext().getResources().getColor(R.color.white));
				} else {
					if (item == selectedMonth) {
						holder.setTextColor(R.id.month_text, getContext().getResources().getColor(R.color.white));
						holder.setBackgroundColor(R.id.month_text, getContext().getResources().getColor(R.color.font_red));
					} else {
						holder.setTextColor(R.id.month_text, getContext().getResources().getColor( R.color.text_black));
						holder.setBackgroundColor(R.id.month_text, getContext().getResources().getColor(R.color.white));
					}
				}
			}
		};
		monthGrid.setAdapter(monthAdapter);

		yearList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Example: with current month 5 and month 8 selected in an earlier year, choosing
				// the current year pulls the month back to 5.
				selectedYear = years[position];
				if (selectedYear == currentYear &&
						selectedMonth > currentMonth) {
					selectedMonth = currentMonth;
				}
				yearAdapter.notifyDataSetChanged();
				monthAdapter.notifyDataSetChanged();
			}
		});

		monthGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Taps on future months of the current year are ignored, leaving the selection
				// unchanged.
				if (!(selectedYear == currentYear &&
						months[position] > currentMonth)) {
					selectedMonth = months[position];
					monthAdapter.notifyDataSetChanged();
				}
			}
		});
	}
}
