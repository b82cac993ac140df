/*
 * Supplies a two-level brand list to an expandable list view: groups headed by a tag, each holding
 * brands. The same adapter also keeps the current group's header pinned at the top of the list.
 * Group and child rows are read directly from the groups list passed to the constructor, and child
 * rows cache their views in a holder stored as the view tag. The pinned header reuses the group
 * row layout, and updatePinnedHeader fills it with the same groupTag text that a group row shows.
 */
package com.ixroro.mall.usedcar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixroro.mall.core.location.ImageLoader;
import com.ixroro.mall.core.location.PriceFormatter;
import com.ixroro.mall.usedcar.R;
import com.ixroro.mall.usedcar.model.Brand;
import com.ixroro.mall.usedcar.model.BrandGroup;
import com.ixroro.widget.PinnedHeaderExpandableListView;

import java.util.ArrayList;

public class BrandExpandableAdapter extends BaseExpandableListAdapter implements PinnedHeaderExpandableListView.PinnedHeaderListener {

    private Context context;
    private ArrayList<BrandGroup> groups;
    private LayoutInflater inflater;
    /**
     * Passed to PriceFormatter.setImageStyle as the flag mode != 1 for every brand icon drawn.
     */
    private int mode;

    public BrandExpandableAdapter(Context context, ArrayList<BrandGroup> groups, int mode) {
        this.context = context;
        this.groups = groups;
        this.mode = mode;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group's child count is the size of its group list; a groupPosition outside groups
        // throws IndexOutOfBoundsException from ArrayList.get.
        return groups.get(groupPosition).group.size();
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
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, so child ids repeat in every group; hasStableIds returning
        // false stops the list from treating these ids as lasting identities.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Group rows reuse convertView but look up the title view on every call, because no holder
        // is kept for them.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_choose_group, parent, false);
        }

        TextView titleText = (TextView) convertView.findViewById(R.id.list_head);
        titleText.setText(getBrandGroup(groupPosition).groupTag);

        return convertView;
    }

    public BrandGroup getBrandGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        Brand currentBrand = getBrand(groupPosition, childPosition);
        BrandViewHolder viewHolder;
        // A freshly inflated row gets a holder stored as its tag and a recycled row reuses it, so
        // findViewById runs once per inflated row.
        if (convertView == null) {
            viewHolder = new BrandViewHolder();
            convertView = inflater.inflate(R.layout.item_choose_brand_child, parent, false);
            viewHolder.brandName = (TextView) convertView.findViewById(R.id.brand_name);
            viewHolder.brandIcon = (ImageView) convertView.findViewById(R.id.brand_icon);
            viewHolder.divider = convertView.findViewById(R.id.line);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (BrandViewHolder) convertView.getTag();
        }
        viewHolder.brandName.setText(currentBrand.brand_name);
        PriceFormatter.setImageStyle(viewHolder.brandIcon, mode != 1);
        ImageLoader.loadLogo(context, viewHolder.brandIcon, currentBrand.brand_logurl);
        // The divider is hidden under the last brand of each group and has to be shown again
        // otherwise, because a recycled row may arrive with it hidden.
        if (isLastChild) {
            viewHolder.divider.setVisibility(View.GONE);
        } else {
            viewHolder.divider.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    public Brand getBrand(int groupPosition, int childPosition) {
        return groups.get(groupPosition).group.get(childPosition);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getPinnedHeader() {
        // Uses the group row layout so the pinned header looks like a group row. With no parent at
        // inflate time the root's layout params are not applied, so width and height are set
        // explicitly here.
        View headerView = inflater.inflate(R.layout.item_choose_group, null);
        headerView.setLayoutParams(new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        headerView.setClickable(false);
        return headerView;
    }

    @Override
    public void updatePinnedHeader(View header, int position) {
        // Position -1 is skipped and leaves the header text unchanged; any other value must be a
        // valid group index, or getBrandGroup throws.
        if (position != -1) {
            TextView titleText = (TextView) header.findViewById(R.id.list_head);
            titleText.setText(getBrandGroup(position).groupTag);
        }
    }

    private class BrandViewHolder {
        TextView brandName;
        ImageView brandIcon;
        View divider;
    }
}
