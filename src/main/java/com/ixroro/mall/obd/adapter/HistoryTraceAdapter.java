/*
 * Shows past trips in a list, one HistoryTrace per row, reusing row views through a holder stored
 * in each view's tag. Date, times, distance and duration come pre-formatted from HistoryTrace
 * getters. Addresses are shown as stored, and the average speed is turned into text here.
 */
package com.ixroro.mall.obd.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixroro.mall.obd.model.HistoryTrace;
import com.ixroro.obd.R;

import java.util.ArrayList;

/**
 * 历史行程
 */

public class HistoryTraceAdapter extends BaseAdapter {

    private Activity activity;
    private ArrayList<HistoryTrace> traces = new ArrayList<HistoryTrace>();


    public HistoryTraceAdapter(Activity activity, ArrayList<HistoryTrace> traces) {
        this.activity = activity;
        // The caller's list is kept as given and must not be null, as getCount reads its size
        // directly.
        this.traces = traces;
    }

    @Override
    public int getCount() {
        return traces.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final HistoryTrace trace = traces.get(position);

        HistoryTraceViewHolder viewHolder;

        // Views are looked up only when a row is first inflated. A recycled row takes its holder
        // from the tag, and the setters below overwrite every field so no earlier trip's text
        // remains.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_history_trace, parent, false);

            viewHolder = new HistoryTraceViewHolder();
            viewHolder.dateView = (TextView) convertView.findViewById(R.id.date);
            viewHolder.startAddressView = (TextView) convertView.findViewById(R.id.start_address);
            viewHolder.endTimeView = (TextView) convertView.findViewById(R.id.end_time);
            viewHolder.endAddressView = (TextView) convertView.findViewById(R.id.end_address);
            viewHolder.startTimeView = (TextView) convertView.findViewById(R.id.start_time);
            viewHolder.mileageView = (TextView) convertView.findViewById(R.id.mileage);
            viewHolder.duringView = (TextView) convertView.findViewById(R.id.during);
            viewHolder.speedView = (TextView) convertView.findViewById(R.id.speed);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (HistoryTraceViewHolder) convertView.getTag();
        }
        viewHolder.dateView.setText(trace.getDate());
        viewHolder.startTimeView.setText(trace.getStartTime());
        viewHolder.startAddressView.setText(trace.startAddress);
        viewHolder.endTimeView.setText(trace.getEndTime());
        viewHolder.endAddressView.setText(trace.endAddress);
        viewHolder.mileageView.setText(trace.getTripDistance());
        viewHolder.duringView.setText(trace.getDuring());
        // Concatenating with an empty string makes the average speed a CharSequence whatever its
        // type, so setText shows it as text.
        viewHolder.speedView.setText("" + trace.tripSpeedAverage);

        return convertView;
    }


    class HistoryTraceViewHolder {
        TextView dateView;
        TextView startTimeView;
        TextView startAddressView;
        TextView endTimeView;
        TextView endAddressView;
        TextView mileageView;
        TextView duringView;
        TextView speedView;
    }
}
