/*
 * Lays out a car's parameters as an expandable list. Each AutoParmeterGroup is a header with a
 * label and an up or down arrow, and its chileParameter entries are label/value rows. The adapter
 * also gives PinnedHeaderExpandableListView a header view that stays on top and mirrors the
 * current group. That header reads the expanded state from the hosting ParameterActivity's
 * parameterListView, so the adapter's context must be that activity.
 */
package com.ixroro.mall.thirdshop.views.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.activity.ParameterActivity;
import com.ixroro.mall.thirdshop.model.AutoParmeterGroup;
import com.ixroro.widget.PinnedHeaderExpandableListView;

import java.util.ArrayList;

public class ParameterExpandableAdapter extends BaseExpandableListAdapter implements PinnedHeaderExpandableListView.PinnedHeaderListener {
    ArrayList<AutoParmeterGroup> groups;
    Context context;


    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getChildItem(groupPosition, childPosition);
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getGroupItem(groupPosition);
    }

    public ParameterExpandableAdapter(Context context, ArrayList<AutoParmeterGroup> groups) {
        this.groups = groups;
        this.context = context;
    }

    @Override
    public int getGroupCount() {
        // The group list must be non-null; it is used by reference.
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null group or null parameter list gives zero children, so getChildItem is never asked
        // for rows in such groups.
        return groups.get(groupPosition) == null ? 0 : groups.get(groupPosition).chileParameter == null ? 0 : groups.get(groupPosition).chileParameter.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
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
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(R.layout.item_parameter_group, parent, false);
        ((TextView) convertView.findViewById(R.id.parameter_group_label)).setText(getGroupItem(groupPosition).groupLabel);
        ImageView expand = (ImageView) convertView.findViewById(R.id.parameter_group_expand);
        // The arrow points up for an expanded group and down for a collapsed one; it is set on
        // every bind because a recycled header may still show another group's state.
        if (isExpanded) expand.setImageResource(R.drawable.ic_cbb_arrow_up);
        else expand.setImageResource(R.drawable.ic_cbb_arrow_down);
        return convertView;
    }

    public AutoParmeterGroup getGroupItem(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // No holder is kept, so both text views are looked up again on every bind, new or
        // recycled.
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(R.layout.item_parameter_child, null);
        TextView labelView = (TextView) convertView.findViewById(R.id.parameter_child_label);
        TextView valueView = (TextView) convertView.findViewById(R.id.parameter_child_value);
        AutoParmeterGroup.AutoParameter parameter = getChildItem(groupPosition, childPosition);
        labelView.setText(parameter.label);
        valueView.setText(parameter.value);
        return convertView;
    }

    public AutoParmeterGroup.AutoParameter getChildItem(int groupPosition, int childPosition) {
        // Needs a non-null group and chileParameter list; getChildrenCount reports zero rows when
        // either is null.
        return getGroupItem(groupPosition).chileParameter.get(childPosition);
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }


    @Override
    public View getPinnedHeader() {
        // Inflates a fresh group layout on each call; inflating with a null parent leaves it
        // without layout params, so full-width, content-height AbsListView params are set
        // explicitly.
        View headerGroup = LayoutInflater.from(context).inflate(R.layout.item_parameter_group, null);
        headerGroup.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT));
        return headerGroup;
    }

    @Override
    public void updatePinnedHeader(View headerView, int groupPosition) {
        // A position of -1 means no group is under the header, and the header then keeps whatever
        // it last showed.
        if (groupPosition != -1) {
            ((TextView) headerView.findViewById(R.id.parameter_group_label)).setText(getGroupItem(groupPosition).groupLabel);
            ImageView expand = (ImageView) headerView.findViewById(R.id.parameter_group_expand);
            // The expanded state comes from the activity's list rather than the adapter, so this
            // cast fails unless the context is a ParameterActivity.
            if (((ParameterActivity) context).parameterListView.isGroupExpanded(groupPosition))
                expand.setImageResource(R.drawable.ic_cbb_arrow_up);
            else
                expand.setImageResource(R.drawable.ic_cbb_arrow_down);
        }
    }
}
