/*
 * Feeds a pinned-header expandable list of cities. Each CityGroup supplies a header text
 * (groupTag) and a child list whose city_name values fill the rows. Group and child ids are plain
 * positions, so hasStableIds returns false. One header layout serves both the group rows and the
 * pinned header. getPinnedHeader builds that header view, and updatePinnedHeader relabels it with
 * the groupTag of the given group position.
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

import com.ixroro.mall.usedcar.R;
import com.ixroro.mall.usedcar.model.CityGroup;
import com.ixroro.widget.PinnedHeaderExpandableListView;

import java.util.ArrayList;

public class CityGroupAdapter extends BaseExpandableListAdapter implements PinnedHeaderExpandableListView.PinnedHeaderListener {
    /**
     * Outer list of groups. getGroupCount reads it without a null check, so it must be non-null
     * when the adapter is used.
     */
    private ArrayList<CityGroup> cityGroups;
    private LayoutInflater inflater;

    public CityGroupAdapter(Context context, ArrayList<CityGroup> cityGroups) {
        this.cityGroups = cityGroups;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getGroupCount() {
        return cityGroups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return cityGroups.get(groupPosition).group.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getCityGroup(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getCityName(groupPosition, childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_choose_group, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.list_head)).setText(getCityGroup(groupPosition).groupTag);
        return convertView;
    }

    /**
     * View holder stored in each child row's tag, so recycled rows skip the findViewById lookups.
     */
    class CityChildHolder {
        TextView cityName;
        ImageView locationIcon;
        View divider;
    }

    public CityGroup getCityGroup(int groupPosition) {
        return cityGroups.get(groupPosition);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // The name is resolved before the view is prepared. getCityName indexes the group and then
        // the child, so both positions must be valid.
        String cityName = getCityName(groupPosition, childPosition);
        CityChildHolder holder;
        if (convertView == null) {
            holder = new CityChildHolder();
            convertView = inflater.inflate(R.layout.item_choose_city_child, parent, false);
            holder.cityName = (TextView) convertView.findViewById(R.id.city_name);
            holder.locationIcon = (ImageView) convertView.findViewById(R.id.loc_icon);
            holder.divider = convertView.findViewById(R.id.line);
            convertView.setTag(holder);
        } else {
            holder = (CityChildHolder) convertView.getTag();
        }
        holder.cityName.setText(cityName);
        // Only rows of the first group show the location icon. Rows of every other group hide it
        // with GONE, so a recycled row does not carry the icon over.
        if (groupPosition == 0) {
            holder.locationIcon.setVisibility(View.VISIBLE);
        } else {
            holder.locationIcon.setVisibility(View.GONE);
        }
        // The divider under the final row of each group is hidden. In a group of 5 children,
        // childPosition 4 gets GONE and positions 0 to 3 get VISIBLE.
        if (childPosition == cityGroups.get(groupPosition).group.size() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    public String getCityName(int groupPosition, int childPosition) {
        return cityGroups.get(groupPosition).group.get(childPosition).city_name;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getPinnedHeader() {
        // The view is inflated with no parent, so list-style layout params are set by hand: full
        // width, and height wrapped to the content.
        View layout = inflater.inflate(R.layout.item_choose_group, null);
        layout.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT));
        layout.setClickable(false);
        return layout;
    }

    @Override
    public void updatePinnedHeader(View header, int position) {
        // A position of -1 leaves the header text unchanged. Any other value is used as a group
        // index and must be valid.
        if (position != -1) {
            ((TextView) header.findViewById(R.id.list_head)).setText(getCityGroup(position).groupTag);
        }
    }
}
