/*
 * Feeds a two-level expandable list of car series grouped by brand, and supplies the pinned group
 * header for PinnedHeaderExpandableListView. setGroups replaces the data and refreshes the list.
 * Group rows show the brand, and child rows show the series name with the logo hidden. The pinned
 * header view comes from getPinnedHeader and is refilled with the brand of the group position
 * passed to updatePinnedHeader.
 */
package com.ixroro.mall.extendedwarranty.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.ixroro.mall.extendedwarranty.model.EWSeries;
import com.ixroro.mall.extendedwarranty.model.EWSeriesGroup;
import com.ixroro.mall.usedcar.R;
import com.ixroro.mall.usedcar.databinding.ItemAutoExpandableChildBinding;
import com.ixroro.mall.usedcar.databinding.ItemAutoExpandableGroupBinding;
import com.ixroro.widget.PinnedHeaderExpandableListView;

import java.util.ArrayList;

/** 保险车系：按品牌分组
 */
public class EWSeriesAdapter extends BaseExpandableListAdapter implements PinnedHeaderExpandableListView.PinnedHeaderListener {
    private LayoutInflater inflater;
    /**
     * Null until setGroups is called. Only getGroupCount checks for null, so before data arrives
     * the list reports no groups and asks for nothing else.
     */
    private ArrayList<EWSeriesGroup> groups;

    public EWSeriesAdapter(Context context) {
        super();
        inflater = LayoutInflater.from(context);
    }

    public void setGroups(ArrayList<EWSeriesGroup> groups) {
        this.groups = groups;
        // The list is held by reference, and notifyDataSetChanged redraws from it.
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group's seriesGroup list must be non-null.
        return getGroup(groupPosition).seriesGroup.size();
    }

    @Override
    public EWSeriesGroup getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public EWSeries getChild(int groupPosition, int childPosition) {
        return getGroup(groupPosition).seriesGroup.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Every id is 0 and hasStableIds is false, so the list cannot track rows by id across data
        // changes.
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A fresh binding is inflated on each call and convertView is ignored. The clickable root
        // takes the touch, so the list's own group click, which would expand or collapse the
        // group, does not receive it.
        ItemAutoExpandableGroupBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_auto_expandable_group, parent, false);
        binding.getRoot().setClickable(true);
        binding.title.setText(getGroup(groupPosition).brand);
        return binding.getRoot();
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ItemAutoExpandableChildBinding binding;
        // Recycled child views carry their binding in the tag, which is set here on first
        // inflation.
        if (convertView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.item_auto_expandable_child, parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (ItemAutoExpandableChildBinding) convertView.getTag();
        }
        // The logo is hidden for every series row.
        binding.logo.setVisibility(View.GONE);
        binding.name.setText(getChild(groupPosition, childPosition).seriesName);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are selectable, so child clicks reach the list's child click listener.
        return true;
    }

    @Override
    public View getPinnedHeader() {
        // Inflated with a null parent, so full-width, wrap-height layout params are set
        // explicitly.
        View layout = inflater.inflate(R.layout.item_brandexpandable_group, null);
        layout.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.setClickable(true);
        return layout;
    }

    @Override
    public void updatePinnedHeader(View layout, int groupPosition) {
        // A position of -1 leaves the header text unchanged.
        if (groupPosition != -1) {
            ((TextView) layout.findViewById(R.id.auto_brand_group_name)).setText(getGroup(groupPosition).brand);
        }
    }
}
