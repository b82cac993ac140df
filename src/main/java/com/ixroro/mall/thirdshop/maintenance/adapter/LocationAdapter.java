/*
 * Feeds an expandable list of provinces. Each group row shows a LocationAreaModel's provinceName,
 * and each child row shows the province field of one entry in that model's areaGroup list. A null
 * list passed to the constructor is replaced by an empty one, so the top-level counts never see
 * null. Group and child ids are all 0 and are not stable.
 */
package com.ixroro.mall.thirdshop.maintenance.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.ixroro.mall.core.model.LocationAreaModel;
import com.ixroro.mall.thirdshop.R;

import java.util.ArrayList;

public class LocationAdapter extends BaseExpandableListAdapter {

    // Drawable state sets for group indicators
    private static final int[] EMPTY_INT_ARRAY = new int[0];
    private static final int[] STATE_EXPANDED_SET = {android.R.attr.state_expanded};
    private static final int[] STATE_EMPTY_SET = {android.R.attr.state_empty};
    private static final int[] STATE_EXPANDED_EMPTY_SET = {android.R.attr.state_expanded, android.R.attr.state_empty};
    /**
     * Four state combinations, ordered so index 0 has no state, 1 adds expanded, 2 adds empty and
     * 3 has both.
     */
    private static final int[][] DRAWABLE_STATE_SETS = {EMPTY_INT_ARRAY, STATE_EXPANDED_SET, STATE_EMPTY_SET, STATE_EXPANDED_EMPTY_SET};

    /**
     * Never null after construction, and held by reference, so edits to the caller's list show up
     * once the list redraws.
     */
    ArrayList<LocationAreaModel> areas;

    public LocationAdapter(ArrayList<LocationAreaModel> areas) {
        if (areas != null) {
            this.areas = areas;
        } else {
            this.areas = new ArrayList<>();
        }
    }

    @Override
    public int getGroupCount() {
        return areas.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The child count is the size of that province's areaGroup list.
        return areas.get(groupPosition).areaGroup.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return areas.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the province entry at groupPosition, the same object getGroup gives;
        // childPosition does not take part.
        return areas.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Every group and child reports id 0, so ids cannot tell rows apart.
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
        if (convertView == null) {
            // Inflates with the parent's context because this adapter stores no context of its
            // own.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_position_province, parent, false);
        }
        TextView textView = (TextView) convertView.findViewById(R.id.text1);
        textView.setText(areas.get(groupPosition).provinceName);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_position_city, parent, false);
        }
        TextView textView = (TextView) convertView.findViewById(R.id.text2);
        // Child rows show the province field of the area entry, read straight from areaGroup on
        // each bind.
        textView.setText(areas.get(groupPosition).areaGroup.get(childPosition).province);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        super.onGroupExpanded(groupPosition);
    }

    private void placeholder() {
    }
}
