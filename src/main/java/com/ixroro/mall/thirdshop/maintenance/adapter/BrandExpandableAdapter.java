/*
 * Shows brands in an expandable list, one group per tag with that tag's brands as children, and
 * also supplies the pinned header for PinnedHeaderExpandableListView. Group rows and the pinned
 * header use the same layout and both show BrandGroup.groupTag. Child rows show the brand name and
 * a thumbnail loaded through ImageLoader. All lookups go through the shared groups list. setGroups
 * swaps that list and tells the list to rebuild its rows.
 */
package com.ixroro.mall.thirdshop.maintenance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixroro.mall.auto.model.Brand;
import com.ixroro.mall.auto.model.BrandGroup;
import com.ixroro.mall.core.location.ImageLoader;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.widget.PinnedHeaderExpandableListView;

import java.util.ArrayList;

/**
 * 品牌列表适配器,可折叠Adapter
 */
public class BrandExpandableAdapter extends BaseExpandableListAdapter
        implements PinnedHeaderExpandableListView.PinnedHeaderListener {

    /**
     * May be null; getGroupCount then returns zero, so the list requests no groups or children.
     */
    ArrayList<BrandGroup> groups;
    Context context;
    LayoutInflater inflater;

    /**
     * The inflater is built once from the context here and reused for every row and for the pinned
     * header.
     */
    public BrandExpandableAdapter(Context context, ArrayList<BrandGroup> groups) {
        this.groups = groups;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Stores the given list itself rather than a copy. notifyDataSetChanged makes the list ask
     * again for counts and views.
     */
    public void setGroups(ArrayList<BrandGroup> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    @Override

    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The child count is the size of the group's inner brand list.
        return getBrandGroup(groupPosition).group.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getBrandGroup(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getChildBrand(groupPosition, childPosition);
    }

    public BrandGroup getBrandGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    public Brand getChildBrand(int groupPosition, int childPosition) {
        return getBrandGroup(groupPosition).group.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Every group and child reports id 0. Because hasStableIds returns false, these ids are
        // not used to identify rows.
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
        // A recycled row is reused as is. Passing parent with attach set to false gives the row
        // layout params without adding it to the parent.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.item_brandexpandable_group, parent, false);
        // The flag is set again on every bind, so recycled views keep it.
        convertView.setClickable(true);
        TextView auto_brand_group_name = (TextView) convertView.findViewById(R.id.auto_brand_group_name);
        auto_brand_group_name.setText(getBrandGroup(groupPosition).groupTag);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // On first inflate, the looked-up views are kept in a holder stored as the row's tag.
        // Recycled rows read the holder back and skip findViewById.
        BrandChildHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_brandexpandable_child, parent, false);
            ImageView logoView = (ImageView) convertView.findViewById(R.id.item_auto_logo);
            TextView nameView = (TextView) convertView.findViewById(R.id.item_auto_name);
            holder = new BrandChildHolder(logoView, nameView);
            convertView.setTag(holder);
        } else {
            holder = (BrandChildHolder) convertView.getTag();
        }
        holder.bind(getChildBrand(groupPosition, childPosition));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getPinnedHeader() {
        // There is no parent here, so the layout params are set by hand: full width, height
        // wrapped to content.
        View view = inflater.inflate(R.layout.item_brandexpandable_group, null);
        view.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT));
        view.setClickable(true);
        return view;
    }

    @Override
    public void updatePinnedHeader(View header, int groupPosition) {
        // Position -1 means no group applies, and the header keeps its old text.
        if (groupPosition != -1) {
            TextView auto_brand_group_name = (TextView) header.findViewById(R.id.auto_brand_group_name);
            auto_brand_group_name.setText(getBrandGroup(groupPosition).groupTag);
        }
    }

    class BrandChildHolder {
        ImageView logoView;
        TextView nameView;

        BrandChildHolder(ImageView logoView, TextView nameView) {
            this.logoView = logoView;
            this.nameView = nameView;
        }

        /**
         * Sets the brand name and starts loading brandThumb into the logo, using the adapter's
         * context.
         */
        public void bind(Brand brandCard) {
            nameView.setText(brandCard.brandName);
            ImageLoader.display(context, logoView, brandCard.brandThumb);
        }
    }

}
