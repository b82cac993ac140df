/*
 * Shows report options as a grid of text plus checkbox and records which options the user has
 * ticked, as a list of report ids. Check state lives in selectedIds, not in the views. getView
 * sets each checkbox from that list, and the click listeners on the text and on the checkbox
 * update it, so ticks survive view recycling. Callers read the result through getSelectedIds.
 */
package com.ixroro.mall.usedcar.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ixroro.mall.usedcar.R;
import com.ixroro.mall.usedcar.model.ReportData;

import java.util.ArrayList;
import java.util.List;

public class ReportGridAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<ReportData> reports;

    /**
     * Holds the ids of the ticked reports in tick order; getSelectedIds returns this same list
     * object.
     */
    private List<String> selectedIds;

    public ReportGridAdapter(ArrayList<ReportData> reports, Context context) {
        this.context = context;
        this.reports = reports;
        selectedIds = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return reports.size();
    }

    @Override
    public Object getItem(int position) {
        return getReport(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public ReportData getReport(int position) {
        return reports.get(position);
    }

    @Override
    @SuppressLint("InflateParams")
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ReportViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_report_gridview, null);
            viewHolder = new ReportViewHolder();
            viewHolder.textView = (TextView) convertView.findViewById(R.id.textview);
            viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ReportViewHolder) convertView.getTag();
        }
        ReportData currentReport = getReport(position);
        viewHolder.textView.setText(currentReport.content);
        // Restores the tick from selectedIds, which is needed because a recycled view still holds
        // the previous position's check state.
        viewHolder.checkBox.setChecked(selectedIds.contains(currentReport.id));
        // Listeners are replaced on every bind and capture the current position, so a recycled
        // view acts on the report it now shows.
        viewHolder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the text toggles the box in code and then copies the new state into
                // selectedIds.
                viewHolder.checkBox.setChecked(!viewHolder.checkBox.isChecked());
                if (viewHolder.checkBox.isChecked()) {
                    selectedIds.add(getReport(position).id);
                } else {
                    // The contains check means remove runs only when the id is present;
                    // remove(Object) drops the first matching entry.
                    if (selectedIds.contains(getReport(position).id)) {
                        selectedIds.remove(getReport(position).id);
                    }
                }
            }
        });
        viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time onClick runs, the CheckBox has already toggled itself, so isChecked
                // gives the new state: checked adds the id and unchecked removes it.
                if (viewHolder.checkBox.isChecked()) {
                    selectedIds.add(getReport(position).id);
                } else {
                    if (selectedIds.contains(getReport(position).id)) {
                        selectedIds.remove(getReport(position).id);
                    }
                }
            }
        });
        return convertView;
    }

    public static class ReportViewHolder {
        public TextView textView;
        public CheckBox checkBox;
    }

    public List<String> getSelectedIds() {
        return selectedIds;
    }
}
