/*
 * Adapter for an expandable brand list that has a pinned header. Each BrandGroup is a header row
 * showing groupTag, and its children are Brand rows with a logo and a name. The same group layout
 * is inflated once more as the pinned header. updatePinnedHeader treats firstVisiblePosition as a
 * group index and copies that group's tag into it. setGroups swaps the data and refreshes the
 * list.
 */
package com.ixroro.mall.core.adapter;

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
import com.ixroro.mall.core.R;
import com.ixroro.mall.core.location.ImageLoader;
import com.ixroro.widget.PinnedHeaderExpandableListView;

import java.util.ArrayList;

/**
 * 品牌视图的适配器
 */
public class BrandExpandableAdapter extends BaseExpandableListAdapter implements PinnedHeaderExpandableListView.PinnedHeaderListener {

    ArrayList<BrandGroup> groups;
    LayoutInflater inflater;
    Context context;

    /**
     * 构造
     */
    public BrandExpandableAdapter(Context context, ArrayList<BrandGroup> groups) {
        this.groups = groups;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setGroups(ArrayList<BrandGroup> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        // A null list means zero groups, so the other getters, which read groups directly, are
        // only reached when groups exist.
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return this.getBrandGroup(groupPosition).group.size();
    }

    public BrandGroup getBrandGroup(int groupPosition) {
        return groups.get(groupPosition);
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
        // Group and child ids are all 0, and hasStableIds returns false, so the ids carry no
        // identity.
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
        if (convertView == null) convertView = inflater.inflate(R.layout.item_brandexpandable_group, parent, false);
        // A clickable row handles the touch itself, so tapping a group header does not reach the
        // list's expand and collapse handling.
        convertView.setClickable(true);
        ((TextView) convertView.findViewById(R.id.auto_brand_group_name)).setText(getBrandGroup(groupPosition).groupTag);
        return convertView;
    }

    /**
     * An inner, non-static class, so bind can use the adapter's context to load the logo.
     */
    class BrandChildViewHolder {
        ImageView logo;
        TextView name;

        BrandChildViewHolder(ImageView logo, TextView name) {
            this.logo = logo;
            this.name = name;
        }

        public void bind(Brand brand) {
            name.setText(brand.brandName);
            ImageLoader.display(context, logo, brand.brandThumb);
        }
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        BrandChildViewHolder holder;
        // New rows get a holder stored in their tag, and recycled rows reuse it, so findViewById
        // runs only once per row.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_brandexpandable_child, parent, false);

            ImageView logo = (ImageView) convertView.findViewById(R.id.item_auto_logo);
            TextView name = (TextView) convertView.findViewById(R.id.item_auto_name);
            holder = new BrandChildViewHolder(logo, name);
            convertView.setTag(holder);
        } else {
            holder = (BrandChildViewHolder) convertView.getTag();
        }
        holder.bind(getBrand(groupPosition, childPosition));
        return convertView;
    }

    public Brand getBrand(int groupPosition, int childPosition) {
        return getBrandGroup(groupPosition).group.get(childPosition);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    //PinnedHeadListener
    @Override
    public View getPinnedHeader() {
        // With a null parent, the layout params from the XML are dropped, so MATCH_PARENT width
        // and WRAP_CONTENT height are set explicitly on the next line.
        View view = inflater.inflate(R.layout.item_brandexpandable_group, null);
        view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        view.setClickable(true);
        return view;
    }

    @Override
    public void updatePinnedHeader(View header, int firstVisiblePosition) {
        // -1 means there is no valid position, and the header keeps its previous text.
        if (firstVisiblePosition != -1)
            ((TextView) header.findViewById(R.id.auto_brand_group_name)).setText(getBrandGroup(firstVisiblePosition).groupTag);
    }
}
