/*
 * Backs an expandable list of site groups, each headed by its groupTag, with the entries of its
 * areaCategories as children showing areaName. getGroup and getChild forward to getSiteGroup and
 * getSiteCategory, which return the typed objects, so callers can use them without casting. Group
 * rows inflate item_position_province_for_site and child rows item_position_city, reusing
 * convertView when one is given. A null list becomes an empty one, and ids are the plain group and
 * child positions.
 */
package com.ixroro.mall.thirdshop.views.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.ixroro.mall.core.model.AreaCategory;
import com.ixroro.mall.core.model.SiteGroupBean;
import com.ixroro.mall.thirdshop.R;

import java.util.ArrayList;

public class SiteExpandableAdapter extends BaseExpandableListAdapter {

    private ArrayList<SiteGroupBean> siteGroups;

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getSiteCategory(groupPosition, childPosition);
    }


    @Override
    public Object getGroup(int groupPosition) {
        return getSiteGroup(groupPosition);
    }


    public SiteExpandableAdapter(ArrayList<SiteGroupBean> siteGroups) {
        if (siteGroups != null) this.siteGroups = siteGroups;
        else this.siteGroups = new ArrayList<>();
    }

    @Override
    public int getGroupCount() {
        return siteGroups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group's child count is the size of its areaCategories list, and groupPosition must be
        // in range.
        return siteGroups.get(groupPosition).areaCategories.size();
    }

    public SiteGroupBean getSiteGroup(int groupPosition) {
        return siteGroups.get(groupPosition);
    }

    public AreaCategory getSiteCategory(int groupPosition, int childPosition) {
        return siteGroups.get(groupPosition).areaCategories.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are positions, so they shift whenever the list changes, which matches hasStableIds
        // returning false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The child id is the child position alone, so children at the same index in different
        // groups share an id: child 0 of group 1 and child 0 of group 2 both get id 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_position_province_for_site, parent, false);
        }

        TextView textView = (TextView) convertView.findViewById(R.id.text1);
        textView.setText(this.siteGroups.get(groupPosition).groupTag);

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_position_city, parent, false);
        }

        TextView textView = (TextView) convertView.findViewById(R.id.text2);
        textView.setText(this.siteGroups.get(groupPosition).areaCategories.get(childPosition).areaName);

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child accepts clicks, so a child click listener on the list gets each area row.
        return true;
    }
}
