/*
 * Backs an expandable list of provinces, where each province is a group and its children are the
 * entries in its areaGroup list. Group rows show provinceName using item_position_province, and
 * child rows show each child's province field using item_position_city; both reuse convertView
 * when one is given. A null list at construction becomes an empty one, so the counts always have a
 * list to read. Every group and child id is 0, and hasStableIds is false.
 */
package com.ixroro.mall.thirdshop.views.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.ixroro.mall.core.model.LocationAreaModel;
import com.ixroro.mall.thirdshop.R;

import java.util.ArrayList;

public class LocationExpandableAdapter extends BaseExpandableListAdapter {

    private static final int[] EMPTY_STATE = new int[]{
    };

    private static final int[] STATE_EXPANDED = new int[]{
            android.R.attr.state_expanded
    };

    private static final int[] STATE_EMPTY = new int[]{
            android.R.attr.state_empty
    };

    private static final int[] STATE_EXPANDED_EMPTY = new int[]{
            android.R.attr.state_expanded, android.R.attr.state_empty
    };

    /**
     * Index 0 to 3 maps to a combination of states: 0 none, 1 expanded, 2 empty, 3 expanded and
     * empty. So bit 0 of the index stands for expanded and bit 1 for empty.
     */
    private static final int[][] STATE_SETS = {
            EMPTY_STATE, STATE_EXPANDED, STATE_EMPTY, STATE_EXPANDED_EMPTY
    };

    ArrayList<LocationAreaModel> provinces;

    private void reset() {

    }

    public LocationExpandableAdapter(ArrayList<LocationAreaModel> provinces) {
        if (provinces != null) this.provinces = provinces;
        else this.provinces = new ArrayList<>();
    }

    @Override
    public int getGroupCount() {
        return provinces.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Reads the group's areaGroup list, so groupPosition must lie between 0 and
        // getGroupCount() - 1.
        return provinces.get(groupPosition).areaGroup.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return provinces.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return provinces.get(groupPosition).areaGroup.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Every group gets id 0, and with hasStableIds false the list tracks rows by position
        // rather than by id.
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
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_position_province, parent, false);
        }

        TextView textView = (TextView) convertView.findViewById(R.id.text1);
        textView.setText(this.provinces.get(groupPosition).provinceName);

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_position_city, parent, false);
        }

        TextView textView = (TextView) convertView.findViewById(R.id.text2);
        // A child row is labeled with the child's own province field, while group rows use
        // provinceName.
        textView.setText(this.provinces.get(groupPosition).areaGroup.get(childPosition).province);

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child rows take clicks, so a child click listener set on the list
        // fires for every child row.
        return true;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        super.onGroupExpanded(groupPosition);
    }
}
