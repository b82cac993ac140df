/*
 * Backs an expandable list for choosing a car model. Groups are labelled with BrandGroup.groupTag,
 * and each child row shows a Brand's name and thumbnail icon. It also supplies and updates the
 * header that PinnedHeaderExpandableListView keeps pinned, filling it with the tag of a given
 * group position. Every lookup reads the groups list, which setGroups replaces before triggering a
 * refresh. No inflater is cached: each inflate call builds one from the stored context.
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
 * 此类为车款选择Adapter
 */
public class CarModelExpandableAdapter extends BaseExpandableListAdapter
        implements PinnedHeaderExpandableListView.PinnedHeaderListener {
    /**
     * May be null; getGroupCount then returns zero, so no group or child position is ever
     * requested.
     */
    private ArrayList<BrandGroup> groups;
    private Context context;

    public CarModelExpandableAdapter(ArrayList<BrandGroup> groups, Context context) {
        this.groups = groups;
        this.context = context;
    }

    /**
     * Keeps a reference to the caller's list, not a copy, then notifies the list so counts and
     * rows are requested again.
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
        // Comes from the size of the group's inner group list of Brand entries.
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
        // An out-of-range position makes ArrayList.get throw IndexOutOfBoundsException.
        return groups.get(groupPosition);
    }

    public Brand getChildBrand(int groupPosition, int childPosition) {
        return getBrandGroup(groupPosition).group.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The id is just the position. With hasStableIds false, ids are not expected to survive
        // data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups, for example child 0 of groups 0 and 1 both return 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(R.layout.item_select_car_group, parent, false);
        // Applied on every bind so that recycled rows also carry the flag.
        convertView.setClickable(true);
        TextView select_car_model_group = (TextView) convertView.findViewById(R.id.select_car_model_group);
        select_car_model_group.setText(getBrandGroup(groupPosition).groupTag);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Standard holder pattern: the holder is built once per inflated row, kept in the view's
        // tag, and read back when the row is recycled.
        CarModelChildHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_select_car_child, parent, false);
            TextView nameView = (TextView) convertView.findViewById(R.id.select_car_model_child);
            ImageView iconView = (ImageView) convertView.findViewById(R.id.icon);
            holder = new CarModelChildHolder(nameView, iconView);
            convertView.setTag(holder);
        } else {
            holder = (CarModelChildHolder) convertView.getTag();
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
        // The pinned header uses a different layout from the group rows. Both layouts must contain
        // select_car_model_group, because updatePinnedHeader looks it up.
        View view = LayoutInflater.from(context).inflate(R.layout.item_select_car_model_group, null);
        // Inflated without a parent, so list layout params are set explicitly: full width, height
        // wrapped to content.
        view.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT));
        view.setClickable(true);
        return view;
    }

    @Override
    public void updatePinnedHeader(View view, int groupPosition) {
        // -1 stands for no group position; in that case the header's text is left as it was.
        if (groupPosition != -1) {
            TextView select_car_model_group = (TextView) view.findViewById(R.id.select_car_model_group);
            select_car_model_group.setText(getBrandGroup(groupPosition).groupTag);
        }
    }

    class CarModelChildHolder {
        TextView nameView;
        ImageView iconView;

        CarModelChildHolder(TextView nameView, ImageView iconView) {
            this.nameView = nameView;
            this.iconView = iconView;
        }

        /**
         * Fills the name and loads brandThumb into the icon through ImageLoader with the adapter's
         * context.
         */
        public void bind(Brand brandCard) {
            nameView.setText(brandCard.brandName);
            ImageLoader.display(context, iconView, brandCard.brandThumb);
        }
    }
}
