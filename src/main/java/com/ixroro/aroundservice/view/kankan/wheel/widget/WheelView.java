/*
 * Vertical list picker that lays out a window of rows around the selected index and selects an
 * item when its row is tapped. A new adapter, a new visible count or a new selection clears and
 * rebuilds all rows through rebuild. A changed selection is reported to one listener with the old
 * and new index.
 */
package com.ixroro.aroundservice.view.kankan.wheel.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.ixroro.aroundservice.view.kankan.wheel.widget.adapter.WheelViewAdapter;

/**
 * 滚轮选择：显示当前项上下 visibleItems 个条目，点击条目即选中
 */
public class WheelView extends LinearLayout {
    public interface OnWheelChangedListener {
        void onChanged(WheelView wheel, int oldValue, int newValue);
    }

    private WheelViewAdapter viewAdapter;
    /**
     * Window size; rebuild shows visibleItems / 2 rows on each side of the selection.
     */
    private int visibleItems = 5;
    private int currentItem;
    /**
     * Background for every row except the selected one, which is light gray.
     */
    private int shadowColor = Color.WHITE;
    private OnWheelChangedListener changingListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        rebuild();
    }

    public void setWheelBackground(int resource) {
        setBackgroundResource(resource);
    }

    public void setWheelForeground(int resource) {
        setTag(resource);
    }

    public void setShadowColor(int start, int middle, int end) {
        shadowColor = middle;
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        viewAdapter = adapter;
        rebuild();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        // Only one listener is held, so a later call replaces the earlier one.
        changingListener = listener;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        // Out-of-range indexes, and any call made before an adapter is set, are ignored and do not
        // notify the listener.
        if (viewAdapter == null || index < 0 || index >= viewAdapter.getItemsCount()) return;
        int old = currentItem;
        currentItem = index;
        // Rows are rebuilt even when the index is unchanged; the listener fires only on a real
        // change.
        rebuild();
        if (old != index && changingListener != null) changingListener.onChanged(this, old, index);
    }

    private void rebuild() {
        // All rows are removed first, so row views from earlier builds, including a row just
        // tapped, are discarded.
        removeAllViews();
        if (viewAdapter == null) return;
        // Example: visibleItems 5 gives half 2 and rows currentItem-2 through currentItem+2. An
        // even count such as 4 also gives 2 rows per side, so five rows.
        int half = visibleItems / 2;
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            // Positions before the first item or after the last get the adapter's empty row, or a
            // blank View if that returns null, so the selected row stays in the middle.
            if (i < 0 || i >= viewAdapter.getItemsCount()) {
                View empty = viewAdapter.getEmptyItem(null, this);
                addView(empty != null ? empty : new View(getContext()));
                continue;
            }
            View item = viewAdapter.getItem(i, null, this);
            // index is copied to a final local so that each click listener selects its own row.
            final int index = i;
            item.setBackgroundColor(i == currentItem ? Color.LTGRAY : shadowColor);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentItem(index);
                }
            });
            addView(item);
        }
    }
}
