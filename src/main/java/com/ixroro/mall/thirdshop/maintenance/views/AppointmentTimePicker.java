/*
 * Dialog for picking an appointment time from a shop's slots. Calls go setData, then buildOptions,
 * then showPicker, because showPicker reads only the options list that buildOptions fills.
 * initPicker may be skipped, since showPicker creates the builder when it is missing. The picked
 * time string goes to a PickerView.OnSelectListener.
 */
package com.ixroro.mall.thirdshop.maintenance.views;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.ixroro.mall.thirdshop.maintenance.model.ApppintmentDateNew;

import java.util.ArrayList;

/**
 * 预约时间选择：列出门店可预约（enable 不为 0 且有余量）的时段
 */
public class AppointmentTimePicker {
    private final Activity activity;
    private PickerView.OnSelectListener listener;
    private ArrayList<ApppintmentDateNew> dates;
    private String selectedTime;
    private final ArrayList<String> options = new ArrayList<>();
    private AlertDialog.Builder builder;

    public AppointmentTimePicker(Activity activity) {
        this.activity = activity;
    }

    public void setOnSelectListener(PickerView.OnSelectListener listener) {
        this.listener = listener;
    }

    public void initPicker() {
        builder = new AlertDialog.Builder(activity).setTitle("选择预约时间");
    }

    /**
     * The shopID argument is accepted but not stored.
     */
    public void setData(ArrayList<ApppintmentDateNew> dates, String selectedTime, String shopID) {
        this.dates = dates;
        this.selectedTime = selectedTime;
    }

    public void buildOptions() {
        options.clear();
        if (dates == null) return;
        for (ApppintmentDateNew date : dates) {
            // A slot is kept only if it is enabled and still has bookable places. For example,
            // enable 1 with count 0 is dropped, and enable 0 with count 5 is dropped too.
            if (date.enable != 0 && date.getBookableCount() > 0) {
                options.add(date.time);
            }
        }
    }

    public void showPicker() {
        if (builder == null) initPicker();
        final String[] items = options.toArray(new String[0]);
        // indexOf returns -1 when the previous time is missing from the options, and the dialog
        // then starts with no item checked. Each call sets fresh items on the reused builder and
        // shows a new dialog.
        builder.setSingleChoiceItems(items, options.indexOf(selectedTime), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (listener != null) {
                    // The first argument is always null; only the picked time string carries the
                    // selection.
                    listener.onSelect(null, items[which]);
                }
            }
        }).show();
    }
}
