/*
 * A flow layout of clickable tags built from a TagAdapter, with at most one tag selected.
 * setAdapter asks the adapter for one view per item and gives each a click handler. A click on an
 * enabled tag records the selection in the adapter, restyles every child and then notifies the
 * listener. refreshStates treats the child index as the adapter position, which holds because the
 * children are added in item order right after removeAllViews.
 */
package com.ixroro.mall.thirdshop.views.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * 单选标签流式布局
 */
public class TagFlowLayout extends FlowParentView {

    public interface OnTagClickListener {
        /**
         * This layout does not read the boolean return value.
         */
        boolean onTagClick(View view, int position, FlowParentView parent);
    }

    private TagAdapter adapter;
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    public TagAdapter getAdapter() {
        return adapter;
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        // The adapter is attached first so that later setSelectedAndDisabled calls can refresh
        // this layout.
        adapter.attach(this);
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View tag = adapter.getView(this, i, adapter.getItem(i));
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A disabled tag ignores the click, so the selection stays as it was and the
                    // listener is not called.
                    if (TagFlowLayout.this.adapter.isDisabled(position)) return;
                    TagFlowLayout.this.adapter.select(position);
                    refreshStates();
                    if (onTagClickListener != null) onTagClickListener.onTagClick(v, position, TagFlowLayout.this);
                }
            });
            addView(tag);
        }
        // Applies any selection or disabled positions set on the adapter before it was attached.
        refreshStates();
    }

    void refreshStates() {
        for (int i = 0; i < getChildCount(); i++) {
            // Only the child whose index equals the selected position is marked selected, and
            // every other child is cleared.
            getChildAt(i).setSelected(adapter.getSelected() == i);
            getChildAt(i).setEnabled(!adapter.isDisabled(i));
        }
    }

    /**
     * 选中项的位置(单选, 至多一项)
     */
    public Set<Integer> getSelectedList() {
        Set<Integer> result = new HashSet<>();
        // Returns an empty set when there is no adapter or nothing is selected.
        if (adapter != null && adapter.getSelected() >= 0) result.add(adapter.getSelected());
        return result;
    }
}
