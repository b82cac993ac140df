/*
 * A flow layout whose children come from a ListAdapter. Setting an adapter rebuilds the children
 * at once. No data observer is registered, so refreshItems must be called again after the
 * adapter's data changes.
 */
package com.ixroro.mall.thirdshop.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;

import com.ixroro.mall.thirdshop.views.flowlayout.FlowParentView;

/**
 * 由 Adapter 提供子View的流式布局
 */
public class FlowLayout extends FlowParentView {
    private ListAdapter adapter;

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        refreshItems();
    }

    /**
     * 按 Adapter 当前数据重建子View
     */
    public void refreshItems() {
        removeAllViews();
        if (adapter == null) return;
        // Each pass discards all children and asks for every view with a null convertView, so
        // nothing is recycled; a null adapter leaves the layout empty.
        for (int i = 0; i < adapter.getCount(); i++) addView(adapter.getView(i, null, this));
    }
}
