/*
 * Turns a TagAdapter's items into checkable tags placed by the flow layout parent. Each item view
 * is wrapped in a CheckableTagLayout and the initial selection comes from the adapter. Each click
 * toggles one tag, informs the adapter and then reports the whole selection. setAdapter must come
 * before any data change, since onDataChanged reads the adapter field.
 */
package com.ixroro.business.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashSet;
import java.util.Set;

/**
 * 标签流式布局，点击标签切换选中，选中变化时通知OnSelectListener
 */
public class TagFlowLayout extends TagViewHolder implements TagAdapter.OnDataChangedListener {

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    private TagAdapter adapter;
    private OnSelectListener onSelectListener;
    /**
     * Positions currently checked; this set is rebuilt from scratch on every data change.
     */
    private final Set<Integer> selectedPositions = new HashSet<>();

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.onSelectListener = listener;
    }

    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        // Registers first so that later data changes rebuild the tags, then builds them once now.
        adapter.setListener(this);
        onDataChanged();
    }

    public TagAdapter getAdapter() {
        return adapter;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onDataChanged() {
        removeAllViews();
        // Clearing here drops positions from the previous data, which may no longer exist.
        selectedPositions.clear();
        Set<Integer> preChecked = adapter.getSelectedPositions();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tagView = adapter.getView(this, i, adapter.getItem(i));
            final CheckableTagLayout container = new CheckableTagLayout(getContext());
            // The tag view mirrors the container's drawable state, so checked and pressed
            // selectors on it follow the container.
            tagView.setDuplicateParentStateEnabled(true);
            if (tagView.getLayoutParams() != null) {
                // Converts the tag view's params into MarginLayoutParams, which the flow layout
                // casts to when measuring.
                container.setLayoutParams(generateLayoutParams(tagView.getLayoutParams()));
            }
            container.addView(tagView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            addView(container);
            // A tag starts checked if the adapter lists it as preselected or if canSelect returns
            // true for it.
            if (preChecked.contains(i) || adapter.canSelect(i, adapter.getItem(i))) {
                selectedPositions.add(i);
            }
            container.setChecked(selectedPositions.contains(i));
            final int position = i;
            container.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(container, position);
                }
            });
        }
    }

    private void toggle(CheckableTagLayout container, int position) {
        if (container.isChecked()) {
            container.setChecked(false);
            selectedPositions.remove(position);
            adapter.onUnselected(position, container.getTagView());
        } else {
            container.setChecked(true);
            selectedPositions.add(position);
            adapter.onSelected(position, container.getTagView());
        }
        if (onSelectListener != null) {
            // Passes a copy, so listeners cannot change the internal set.
            onSelectListener.onSelected(new HashSet<>(selectedPositions));
        }
    }
}
