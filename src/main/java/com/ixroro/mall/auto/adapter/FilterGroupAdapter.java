/*
 * Feeds a list of filter groups to a list view as one FilterFactorView per group. Each view shows
 * the group's label and either the default filter's label or "不限" when the group has none.
 */
package com.ixroro.mall.auto.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixroro.mall.auto.model.FilterGroup;
import com.ixroro.mall.core.views.FilterFactorView;
import com.ixroro.util.Logger;

import java.util.ArrayList;

public class FilterGroupAdapter extends BaseAdapter {
    Context context;

    public FilterGroupAdapter(Context context, ArrayList<FilterGroup> filterGroups) {
        this.filterGroups = filterGroups;
        this.context = context;
    }

    /**
     * Held by reference and must not be null, since getCount and getFilterGroup read it directly.
     */
    ArrayList<FilterGroup> filterGroups;

    @Override
    public int getCount() {
        return filterGroups.size();
    }

    @Override
    public Object getItem(int i) {
        return getFilterGroup(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View itemView = view;
        // A recycled view is reused as is; the cast below assumes any convert view was created
        // here as a FilterFactorView.
        if (view == null) {
            itemView = new FilterFactorView(context);
        }
        FilterGroup filterGroup = getFilterGroup(i);
        FilterFactorView filterFactorView = (FilterFactorView) itemView;
        filterFactorView.setLabelString(filterGroup.filterLabel);
        // The second argument to setValue is true only when a default filter exists.
        if (filterGroup.getDefaultFilter() != null) {
            filterFactorView.setValue(filterGroup.getDefaultFilter().getLabel(), true);
            Logger.info("FilterAutoAdapter", filterGroup.getDefaultFilter().getLabel());
        } else {
            filterFactorView.setValue("不限", false);
        }

        return itemView;
    }

    public FilterGroup getFilterGroup(int position) {
        return filterGroups.get(position);
    }
}
