/*
 * Modal dialog around a YearMonthPicker. On confirm, the year and month the picker holds at that
 * moment go to the subclass through onYearMonthSelected.
 */
package com.ixroro.mall.usedcar.views;

import android.content.Context;

import com.ixroro.mall.core.views.dialog.AbstractModalDialog;

public abstract class PickerDialog extends AbstractModalDialog {
	private YearMonthPicker picker;

	@Override
	protected void onConfirmed() {
		// Reads the picker's public fields at confirm time, so the last valid taps in the picker
		// decide the result.
		onYearMonthSelected(picker.selectedYear, picker.selectedMonth);
	}

	protected PickerDialog(Context context, String title,
						   int selectedYear, int selectedMonth) {
		super(context);

		picker = new YearMonthPicker(context, selectedYear, selectedMonth);

		setTitle(title);
		addContentView(picker);
	}

	protected abstract  void onYearMonthSelected(int year, int month);
}
