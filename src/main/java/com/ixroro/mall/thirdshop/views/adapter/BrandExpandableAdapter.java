/*
 * Feeds brand groups to a pinned-header expandable list. Each BrandGroup becomes a group row
 * showing its groupTag, and each Brand in its group list becomes a child row with a name and a
 * thumbnail. Child rows reuse recycled views through a BrandChildHolder kept in the view tag,
 * while group rows look up their text view on every call. As the pinned-header listener, it
 * supplies one extra header view and rewrites its text to the tag of the group position the list
 * passes in. setGroups swaps in a new list and redraws, and all group and child lookups index
 * straight into that list.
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

import com.ixroro.mall.auto.model.Brand;
import com.ixroro.mall.auto.model.BrandGroup;
import com.ixroro.mall.core.location.ImageLoader;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.util.Logger;
import com.ixroro.widget.PinnedHeaderExpandableListView;

import java.util.ArrayList;

/**
 * 按分组展示品牌的Adapter，支持悬浮组头
 */


public class BrandExpandableAdapter extends BaseExpandableListAdapter implements PinnedHeaderExpandableListView.PinnedHeaderListener {
    ArrayList<BrandGroup> groups;
    Context context;
    LayoutInflater inflater;

    public BrandExpandableAdapter(Context context, ArrayList<BrandGroup> groups) {
        this.groups = new ArrayList<>();
        this.context = context;
        this.groups = groups;
        inflater = LayoutInflater.from(context);
    }

    public void setGroups(ArrayList<BrandGroup> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        // A null list reads as zero groups. The other lookups assume a non-null list and in-range
        // positions, and they throw otherwise.
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return getBrandGroup(groupPosition).group.size();
    }

    public BrandGroup getBrandGroup(int position) {
        return groups.get(position);
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getBrandGroup(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getBrand(groupPosition, childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Every id is 0, which matches hasStableIds returning false, so the list cannot track rows
        // by id across data changes.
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
        // Logs each group row bind with its position under the app_log tag.
        Logger.log("app_log", "getGroupView  ---- position : " + groupPosition);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_brandexpandable_group, parent, false);
        }
        // A clickable group view handles its own touches, so taps on it do not reach the list's
        // own group click handling.
        convertView.setClickable(true);

        ((TextView) convertView.findViewById(R.id.auto_brand_group_name)).setText(getBrandGroup(groupPosition).groupTag);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        BrandChildHolder brandChildHolder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_brandexpandable_child, parent, false);
            ImageView logo = (ImageView) convertView.findViewById(R.id.item_auto_logo);
            TextView name = (TextView) convertView.findViewById(R.id.item_auto_name);
            brandChildHolder = new BrandChildHolder(logo, name);
            convertView.setTag(brandChildHolder);
        } else {
            brandChildHolder = (BrandChildHolder) convertView.getTag();
        }
        brandChildHolder.bind(getBrand(groupPosition, childPosition));

        return convertView;
    }

    public Brand getBrand(int groupPosition, int childPosition) {
        return getBrandGroup(groupPosition).group.get(childPosition);
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getPinnedHeader() {
        // Inflated with no parent, so the XML root's size parameters are dropped; setting
        // match-parent width and wrap-content height here gives the header a size the list can
        // measure.
        View v = inflater.inflate(R.layout.item_brandexpandable_group, null);
        v.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        v.setClickable(true);
        return v;
    }

    @Override
    public void updatePinnedHeader(View v, int position) {
        // A position of -1 is skipped, and the header keeps the text it already shows.
        if (position != -1) {
            TextView textView = ((TextView) v.findViewById(R.id.auto_brand_group_name));
            textView.setText(getBrandGroup(position).groupTag);
        }
    }

    /**
     * An inner class rather than a static one, so bind can use the adapter's context for image
     * loading.
     */
    class BrandChildHolder {
        ImageView logo;
        TextView name;

        BrandChildHolder(ImageView logo, TextView name) {
            this.logo = logo;
            this.name = name;
        }

        public void bind(Brand brand) {
            name.setText(brand.brandName);
            ImageLoader.loadThumb(context, logo, brand.brandThumb);
        }
    }

}
