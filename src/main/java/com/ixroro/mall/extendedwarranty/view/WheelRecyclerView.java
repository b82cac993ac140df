/*
 * Single-choice text list backed by its own copy of the strings and one selected index. The
 * adapter reads both fields on every bind, and a click or setData updates the index and rebinds
 * every row, so only the row at that index shows the highlight color. Callers read the choice back
 * with getSelected.
 */
package com.ixroro.mall.extendedwarranty.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选项列表：点中的一项为选中项，选中项文字高亮
 */
public class WheelRecyclerView extends RecyclerView {
    private final List<String> data = new ArrayList<>();
    /**
     * Index into data; it stays 0 even when the list is empty, so callers must check the list size
     * before using it.
     */
    private int selected = 0;

    public WheelRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new Adapter<ViewHolder>() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView text = new TextView(parent.getContext());
                text.setGravity(Gravity.CENTER);
                // Padding is in raw pixels, not dp, so row height varies with screen density.
                text.setPadding(0, 24, 0, 24);
                text.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                return new ViewHolder(text) {
                };
            }

            @Override
            public void onBindViewHolder(final ViewHolder holder, int position) {
                TextView text = (TextView) holder.itemView;
                text.setText(data.get(position));
                text.setTextColor(position == selected ? Color.parseColor("#FF7043") : Color.GRAY);
                text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time, not from the bind-time parameter,
                        // because the holder may be reused for another row after binding.
                        selected = holder.getAdapterPosition();
                        // Every row is rebound so the previously highlighted row loses its color
                        // too.
                        getAdapter().notifyDataSetChanged();
                    }
                });
            }

            @Override
            public int getItemCount() {
                return data.size();
            }
        });
    }

    public void setData(List<String> data) {
        this.data.clear();
        // Elements are copied, so later changes to the caller's list do not reach the adapter.
        this.data.addAll(data);
        // A new list always starts with its first entry chosen.
        selected = 0;
        getAdapter().notifyDataSetChanged();
    }

    public int getSelected() {
        return selected;
    }
}
