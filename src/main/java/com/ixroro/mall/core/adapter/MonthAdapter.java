/*
 * Shows an array of month labels as TextViews built in code, with the selected index in the
 * highlight color and the others in the plain color. A tap moves the selection, rebinds every row
 * through notifyDataSetChanged and then passes the month string to the listener. Setting data or
 * selection from outside also triggers a full rebind.
 */
package com.ixroro.mall.core.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 横向的月份选择栏，选中的月份为红色
 */
public class MonthAdapter extends RecyclerView.Adapter<MonthAdapter.MonthHolder> {
    private final Context context;
    private String[] months = new String[0];
    /**
     * -1 matches no row, so every label shows the plain color until one is picked.
     */
    private int selectedPosition = -1;
    private OnYearSelectListener listener;

    public MonthAdapter(Context context) {
        this.context = context;
    }

    /**
     * The selection is kept, so after new data it points to the same index in the new array.
     */
    public void setData(String[] months) {
        this.months = months;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    public void setOnYearSelectListener(OnYearSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public MonthHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(context);
        // Converts 8dp to pixels for the screen density, e.g. 16px at density 2.0.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());
        textView.setPadding(padding, padding, padding, padding);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        return new MonthHolder(textView);
    }

    @Override
    public void onBindViewHolder(final MonthHolder holder, int position) {
        holder.monthText.setText(months[position]);
        holder.monthText.setTextColor(position == selectedPosition ? Color.parseColor("#e02c36") : Color.parseColor("#333333"));
        holder.monthText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position at click time, since the row may have moved after binding;
                // NO_POSITION means it is being removed.
                int clicked = holder.getAdapterPosition();
                // Tapping the month already selected does nothing, so the listener hears only real
                // changes.
                if (clicked == RecyclerView.NO_POSITION || clicked == selectedPosition) return;
                setSelectedPosition(clicked);
                if (listener != null) listener.onMonthSelected(months[clicked]);
            }
        });
    }

    @Override
    public int getItemCount() {
        return months.length;
    }

    static class MonthHolder extends RecyclerView.ViewHolder {
        final TextView monthText;

        MonthHolder(TextView itemView) {
            super(itemView);
            monthText = itemView;
        }
    }

    public interface OnYearSelectListener {
        void onMonthSelected(String month);
    }
}
