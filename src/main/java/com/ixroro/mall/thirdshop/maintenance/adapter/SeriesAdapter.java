/*
 * Feeds a pinned-header expandable list that groups car series under brand headings. Each
 * SeriesGroup becomes a group row showing its brandName, and each Series in its series list
 * becomes a child row with the series name and a thumbnail. getPinnedHeader inflates the pinned
 * header, and updatePinnedHeader retitles it with the brand of the group position the list passes
 * in. setGroups replaces the data and refreshes; only getGroupCount copes with a null list, while
 * the other lookups index it directly.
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

import com.ixroro.mall.auto.model.Series;
import com.ixroro.mall.auto.model.SeriesGroup;
import com.ixroro.mall.core.location.ImageLoader;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.widget.PinnedHeaderExpandableListView;

import java.util.ArrayList;

public class SeriesAdapter extends BaseExpandableListAdapter implements PinnedHeaderExpandableListView.PinnedHeaderListener {
    private Context context;
    /**
     * May be null before data arrives, in which case the list reports zero groups.
     */
    private ArrayList<SeriesGroup> seriesGroups;

    public SeriesAdapter(ArrayList<SeriesGroup> seriesGroups, Context context) {
        this.seriesGroups = seriesGroups;
        this.context = context;
    }

    /**
     * Keeps the caller's list by reference and asks the list to redraw.
     */
    public void setGroups(ArrayList<SeriesGroup> seriesGroups) {
        this.seriesGroups = seriesGroups;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return seriesGroups == null ? 0 : seriesGroups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Reads the size of the group's series list, which must be non-null.
        return getGroupAt(groupPosition).series.size();
    }

    public SeriesGroup getGroupAt(int groupPosition) {
        return seriesGroups.get(groupPosition);
    }

    public Series getChildAt(int groupPosition, int childPosition) {
        return getGroupAt(groupPosition).series.get(childPosition);
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getGroupAt(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getChildAt(groupPosition, childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Positions double as ids and hasStableIds is false, so ids carry no identity across data
        // changes.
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_select_car_group, parent, false);
        }
        // Set on every bind, recycled rows included, so the group row handles its own touches.
        convertView.setClickable(true);
        TextView textView = (TextView) convertView.findViewById(R.id.select_car_model_group);
        SeriesGroup group = getGroupAt(groupPosition);
        textView.setText(group.brandName);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        SeriesChildHolder holder;
        // Only fresh rows get a holder and a hidden icon; recycled rows reuse both through the
        // view tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_select_car_child, parent, false);
            TextView childTv = (TextView) convertView.findViewById(R.id.select_car_model_child);
            ImageView icon = (ImageView) convertView.findViewById(R.id.icon);
            icon.setVisibility(View.GONE);
            holder = new SeriesChildHolder(childTv, icon);
            convertView.setTag(holder);
        } else {
            holder = (SeriesChildHolder) convertView.getTag();
        }
        holder.bind(getChildAt(groupPosition, childPosition));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getPinnedHeader() {
        // Uses a layout separate from the group rows and attaches it to no parent, so full-width,
        // wrap-content params are given explicitly. It needs the select_car_model_group TextView
        // that updatePinnedHeader writes into.
        View groupView = LayoutInflater.from(context).inflate(R.layout.item_select_car_model_group, null);
        groupView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        groupView.setClickable(true);
        return groupView;
    }

    @Override
    public void updatePinnedHeader(View view, int position) {
        // Skips the update when the list passes -1, meaning no group sits under the header.
        if (position != -1) {//判断是否越界
            TextView firstView = (TextView) view.findViewById(R.id.select_car_model_group);
            firstView.setText(getGroupAt(position).brandName);
        }
    }

    /**
     * Holds the child row's name and icon views so rebinding avoids view lookups.
     */
    class SeriesChildHolder {
        TextView nameView;
        ImageView iconView;

        SeriesChildHolder(TextView nameView, ImageView iconView) {
            this.nameView = nameView;
            this.iconView = iconView;
        }

        public void bind(Series series) {
            nameView.setText(series.seriesName);
            // The thumbnail still loads even though the icon was hidden when the row was created.
            ImageLoader.loadThumbnail(context, iconView, series.seriesThumb);
        }
    }

}
