/*
 * Feeds a horizontal RecyclerView in which each item is a vertical column of centred text cells
 * built from one inner list. The adapter keeps the caller's outer list, so the item count follows
 * that list's current size.
 */
package com.ixroro.business.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 可横向滑动的表格：每一项是一列，列里的文字从上到下排列
 */
public class FormSildeAdapter extends RecyclerView.Adapter<FormSildeAdapter.ColumnHolder> {
    private final Context context;
    private final ArrayList<ArrayList<String>> columns;

    public FormSildeAdapter(Context context, ArrayList<ArrayList<String>> columns) {
        this.context = context;
        this.columns = columns;
    }

    @Override
    public ColumnHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        return new ColumnHolder(column);
    }

    @Override
    public void onBindViewHolder(ColumnHolder holder, int position) {
        // Holders are recycled, so the old cells are removed before the column's cells are
        // rebuilt; otherwise a reused column would keep the previous column's text.
        holder.column.removeAllViews();
        // Eight dp of padding on every side of each cell, converted for the display's density.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());
        for (String text : columns.get(position)) {
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setPadding(padding, padding, padding, padding);
            cell.setText(text);
            holder.column.addView(cell);
        }
    }

    @Override
    public int getItemCount() {
        return columns.size();
    }

    static class ColumnHolder extends RecyclerView.ViewHolder {
        final LinearLayout column;

        ColumnHolder(LinearLayout column) {
            super(column);
            this.column = column;
        }
    }
}
