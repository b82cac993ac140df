/*
 * Feeds an expandable list of brand groups: each group row shows its groupTag, and its children
 * are brands with a name and a logo loaded through ImageLoader from brandThumb. setGroups replaces
 * the data and notifies the list; the group count is 0 while groups is null, so no child count or
 * view is requested before data arrives. As the pinned-header listener, it builds the floating
 * header from item_brandexpandable_group and retitles it for the group at the top. Child rows
 * reuse a binding stored in the view tag; group rows are inflated fresh each time.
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

import com.ixroro.mall.core.location.ImageLoader;
import com.ixroro.mall.extendedwarranty.model.EWBrand;
import com.ixroro.mall.extendedwarranty.model.EWBrandGroup;
import com.ixroro.mall.usedcar.R;
import com.ixroro.mall.usedcar.databinding.ItemAutoExpandableChildBinding;
import com.ixroro.mall.usedcar.databinding.ItemAutoExpandableGroupBinding;
import com.ixroro.widget.PinnedHeaderExpandableListView;

import java.util.ArrayList;

/** 保险品牌
 */
public class EWBrandAdapter extends BaseExpandableListAdapter implements PinnedHeaderExpandableListView.PinnedHeaderListener {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<EWBrandGroup> groups;

    public EWBrandAdapter(Context context) {
        super();
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setGroups(ArrayList<EWBrandGroup> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Reached only for positions below getGroupCount(), which is 0 while groups is null.
        return getBrandGroup(groupPosition).group.size();
    }

    public EWBrandGroup getBrandGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getBrandGroup(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getBrand(groupPosition,childPosition);
    }

    /**
     * Ids are all 0 and not stable, so rows are matched by position only.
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
        // convertView is not reused: each call inflates a new, clickable group row.
        ItemAutoExpandableGroupBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_auto_expandable_group, parent, false);
        binding.getRoot().setClickable(true);
        binding.title.setText(getBrandGroup(groupPosition).groupTag);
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
            // A recycled row carries its binding in its tag, set when the row was first inflated.
            binding = (ItemAutoExpandableChildBinding)convertView.getTag();
        }
        binding.name.setText(getBrand(groupPosition,childPosition).brandName);
        // The logo is loaded on every bind, since a recycled row still holds the previous brand's
        // image until then.
        ImageLoader.loadImage(context, binding.logo, getBrand(groupPosition, childPosition).brandThumb);
        return convertView;
    }

    public EWBrand getBrand(int groupPosition, int childPosition) {
        return getBrandGroup(groupPosition).group.get(childPosition);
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
        // Inflated with no parent, so full-width, wrap-content params are set by hand; it is
        // clickable, so the header consumes its own taps.
        View layout = inflater.inflate(R.layout.item_brandexpandable_group, null);
        layout.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.setClickable(true);
        return layout;
    }

    /**
     * 浮层显示title
     */
    @Override
    public void updatePinnedHeader(View layout, int groupPosition) {
        // A position of -1 skips the update and leaves the previous title.
        if (groupPosition != -1) {
            ((TextView) layout.findViewById(R.id.auto_brand_group_name)).setText(getBrandGroup(groupPosition).groupTag);
        }
    }
}
