/*
 * Feeds an expandable list of car-model groups: each group row shows its groupTag, and its
 * children are the group's models with name and price. setGroups replaces the data and notifies
 * the list; the counts report 0 until then, so no row is requested against a null list. As the
 * list's pinned-header listener, it creates one floating header from the group layout and titles
 * it with the group reaching the top. Child rows are recycled through a binding stored in the view
 * tag, while group rows are inflated fresh on every call.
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

import com.ixroro.mall.extendedwarranty.model.EWAutoModel;
import com.ixroro.mall.extendedwarranty.model.EWAutoModelGroup;
import com.ixroro.mall.usedcar.R;
import com.ixroro.mall.usedcar.databinding.ItemAutoExpandableChildBinding;
import com.ixroro.mall.usedcar.databinding.ItemAutoExpandableGroupBinding;
import com.ixroro.widget.PinnedHeaderExpandableListView;

import java.util.ArrayList;

/** 保险车型
 */
public class EWAutoModelAdapter extends BaseExpandableListAdapter implements PinnedHeaderExpandableListView.PinnedHeaderListener {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<EWAutoModelGroup> groups;

    public EWAutoModelAdapter(Context context) {
        super();
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setGroups(ArrayList<EWAutoModelGroup> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups == null ? 0 : groups.get(groupPosition).models.size();
    }

    public EWAutoModelGroup getGroupModel(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getGroupModel(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getModel(groupPosition,childPosition);
    }

    /**
     * Every group and child id is 0 and hasStableIds() is false, so the list cannot match rows by
     * id across data changes.
     */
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
        // convertView is ignored here, so each call inflates a new group row; the root is
        // clickable, so the row takes taps itself.
        ItemAutoExpandableGroupBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_auto_expandable_group, parent, false);
        binding.getRoot().setClickable(true);
        binding.title.setText(groups.get(groupPosition).groupTag);
        return binding.getRoot();
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ItemAutoExpandableChildBinding binding;
        if (convertView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.item_auto_expandable_child, parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            // The tag set when the row was first inflated holds its binding, so a recycled row
            // needs no new inflation.
            binding = (ItemAutoExpandableChildBinding) convertView.getTag();
        }
        binding.name.setText(getModel(groupPosition, childPosition).modelName);
        // Visibility is set on every bind because a recycled row keeps whatever state its last use
        // left.
        binding.logo.setVisibility(View.GONE);
        binding.price.setVisibility(View.VISIBLE);
        // Concatenating with an empty string turns originalPrice into its text form.
        binding.price.setText(getModel(groupPosition, childPosition).originalPrice + "");
        return convertView;
    }

    public EWAutoModel getModel(int groupPosition, int childPosition) {
        return groups.get(groupPosition).models.get(childPosition);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * 浮层显示title
     */
    @Override
    public View getPinnedHeader() {
        // Inflated without a parent, so layout params are set by hand: full width, with height
        // wrapping the content.
        ItemAutoExpandableGroupBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_auto_expandable_group, null, false);
        View layout = binding.getRoot();
        layout.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.setClickable(true);
        return layout;
    }

    /**
     * 浮层显示title
     */
    @Override
    public void updatePinnedHeader(View layout, int groupPosition) {
        // A position of -1 leaves the header's current text unchanged.
        if (groupPosition != -1) {
            ((TextView) layout.findViewById(R.id.auto_brand_group_name)).setText(groups.get(groupPosition).groupTag);
        }
    }
}
