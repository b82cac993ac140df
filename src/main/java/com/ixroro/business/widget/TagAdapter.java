/*
 * An abstract data source for a tag layout that holds a list of items and reports their count and
 * each item. Subclasses build one view per position. notifyDataChanged tells the single
 * package-level listener about a change, and replacing the selected positions also calls it. The
 * selection hooks only log, and canSelect refuses every position unless a subclass overrides it.
 */
package com.ixroro.business.widget;

import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {
    interface OnDataChangedListener {
        void onDataChanged();
    }
    /**
     * Only one listener is held, so setting another replaces the first.
     */
    private OnDataChangedListener listener;

    void setListener(OnDataChangedListener listener) {
        this.listener = listener;
    }

    private List<T> datas;
    @Deprecated
    private HashSet<Integer> selectedPositions = new HashSet<>();

    @Deprecated
    public TagAdapter(T[] datas) {
        // Copies the array into a new ArrayList, whereas the List constructor stores the caller's
        // list reference as given.
        this.datas = new ArrayList<>(Arrays.asList(datas));
    }

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    @Deprecated
    public void setSelectedPositions(int... poses) {
        Set<Integer> set = new HashSet<>();
        for (int pos : poses) {
            set.add(pos);
        }
        setSelectedPositions(set);
    }


    @Deprecated
    public void setSelectedPositions(Set<Integer> poses) {
        // The selection is replaced wholesale: a null set clears it, and the listener is notified
        // in either case.
        selectedPositions.clear();
        if (poses != null)
            selectedPositions.addAll(poses);

        notifyDataChanged();
    }


    @Deprecated
    HashSet<Integer> getSelectedPositions() {
        // Returns the live set, not a copy, so changes a caller makes alter this adapter's
        // selection.
        return selectedPositions;
    }

    public abstract View getView(TagViewHolder viewHolder, int position, T t);


    public int getCount() {
        // A null list counts as zero items.
        return datas == null ? 0 : datas.size();
    }

    public void notifyDataChanged() {
        if (listener != null)
            listener.onDataChanged();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public void onSelected(int position, View view) {
        Log.d("zhy", "onSelected " + position);
    }

    public void onUnselected(int position, View view) {
        Log.d("zhy", "unSelected " + position);
    }

    public boolean canSelect(int position, T item) {
        return false;
    }

}
