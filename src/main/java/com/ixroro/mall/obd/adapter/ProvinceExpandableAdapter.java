/*
 * Backs an expandable list of provinces drawn as single-level rows. Group views show each
 * province's name with the down arrow hidden, and every group reports zero children. getProvince
 * and getCity give callers direct access to a province, and to a city in its areaGroup, by
 * position. Group and child ids are their positions, and hasStableIds reports false, which fits
 * ids that shift whenever the list changes.
 */
package com.ixroro.mall.obd.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.ixroro.mall.core.db.area.TCity;
import com.ixroro.mall.core.model.Province;
import com.ixroro.obd.R;

import java.util.ArrayList;

public class ProvinceExpandableAdapter extends BaseExpandableListAdapter {

    private static final String TAG = ProvinceExpandableAdapter.class.getSimpleName();

    private static final int[] EMPTY_STATE_SET = {};
    private static final int[] EXPANDED_STATE_SET = {android.R.attr.state_expanded};
    private static final int[] STATE_EMPTY_SET = {android.R.attr.state_empty};
    private static final int[] EXPANDED_EMPTY_STATE_SET =
            {android.R.attr.state_expanded, android.R.attr.state_empty};
    private static final int[][] STATE_SETS = {
            EMPTY_STATE_SET,
            EXPANDED_STATE_SET,
            STATE_EMPTY_SET,
            EXPANDED_EMPTY_STATE_SET
    };

    private ArrayList<Province> provinces;

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getCity(groupPosition, childPosition);
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getProvince(groupPosition);
    }

    public ProvinceExpandableAdapter(ArrayList<Province> provinces) {
        // A null list becomes an empty one, so getGroupCount returns 0 instead of throwing.
        if (provinces != null) {
            this.provinces = provinces;
        } else {
            this.provinces = new ArrayList<>();
        }
    }

    @Override
    public int getGroupCount() {
        return provinces.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // With zero children for every group, the list never builds child rows, and expanding a
        // group shows nothing beneath it.
        return 0;
    }

    public Province getProvince(int groupPosition){
        return provinces.get(groupPosition);
    }

    /**
     * Reads through areaGroup whatever getChildrenCount says; a group or child index out of range
     * throws.
     */
    public TCity getCity(int groupPosition, int childPosition) {
        return provinces.get(groupPosition).areaGroup.get(childPosition);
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
        // Only a null convertView is inflated; a recycled view is refilled. The arrow is hidden
        // every time so no recycled row shows it.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_position_province, parent, false);
        }
        TextView contentView = (TextView) convertView.findViewById(R.id.text1);
        contentView.setText(getProvince(groupPosition).provinceName);
        View pointerView = convertView.findViewById(R.id.arrow_down);
        pointerView.setVisibility(View.GONE);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        super.onGroupExpanded(groupPosition);
    }
}
