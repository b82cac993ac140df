/*
 * Feeds an expandable list that groups vehicle models under year headings and keeps the current
 * heading pinned at the top. Each AutoModelGroup becomes a group row showing its year, and each
 * AutoModel in its autoModel list becomes a child row with a name and thumbnail. getPinnedHeader
 * inflates the pinned header view, and updatePinnedHeader refills it with the year of whichever
 * group position the list reports. setGroups swaps the whole data set and refreshes. getGroupCount
 * copes with a null list, but every other accessor indexes groups directly and so expects it to be
 * set.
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

import com.ixroro.mall.auto.model.AutoModel;
import com.ixroro.mall.auto.model.AutoModelGroup;
import com.ixroro.mall.core.location.ImageLoader;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.widget.PinnedHeaderExpandableListView;

import java.util.ArrayList;

public class CarModelAdapter extends BaseExpandableListAdapter implements PinnedHeaderExpandableListView.PinnedHeaderListener {
    private Context context;
    /**
     * Backing data; may be null, in which case the list shows zero groups.
     */
    private ArrayList<AutoModelGroup> groups;
    public CarModelAdapter(ArrayList<AutoModelGroup> groups, Context context) {
        this.groups = groups;
        this.context = context;
    }

    /**
     * Keeps the caller's list by reference rather than copying it, so later edits to that list
     * appear on the next refresh.
     */
    public void setGroups(ArrayList<AutoModelGroup> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The child count is the size of the group's autoModel list, so that list must be
        // non-null.
        return getGroupAt(groupPosition).autoModel.size();
    }

    public AutoModelGroup getGroupAt(int groupPosition) {
        return groups.get(groupPosition);
    }

    public AutoModel getChildAt(int groupPosition, int childPosition) {
        return getGroupAt(groupPosition).autoModel.get(childPosition);
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getGroupAt(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getChildAt(groupPosition, childPosition);
    }

    /**
     * Ids are plain positions and hasStableIds returns false, so the list cannot follow rows
     * across data changes by id.
     */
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_select_car_group, parent, false);
        }
        // Set on every bind, recycled rows included, so the group row itself takes its touches.
        convertView.setClickable(true);
        TextView textView = (TextView) convertView.findViewById(R.id.select_car_model_group);
        AutoModelGroup model = getGroupAt(groupPosition);
        textView.setText(model.year);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ModelChildHolder holder;
        // Only a freshly inflated row gets a holder and a hidden icon. Recycled rows carry the
        // holder in their tag, so the icon stays hidden on reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_select_car_child, parent, false);
            TextView childTv = (TextView) convertView.findViewById(R.id.select_car_model_child);
            ImageView icon = (ImageView) convertView.findViewById(R.id.icon);
            icon.setVisibility(View.GONE);
            holder = new ModelChildHolder(childTv, icon);
            convertView.setTag(holder);
        } else {
            holder = (ModelChildHolder) convertView.getTag();
        }
        // bind still loads the thumbnail into the hidden icon as well as setting the model name.
        holder.bind(getChildAt(groupPosition, childPosition));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getPinnedHeader() {
        // Inflated without a parent, so the full-width, wrap-content layout params are set by
        // hand. This layout differs from the group rows but must contain the
        // select_car_model_group TextView that updatePinnedHeader writes into.
        View groupView = LayoutInflater.from(context).inflate(R.layout.item_select_car_model_group, null);
        groupView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        groupView.setClickable(true);
        return groupView;
    }

    @Override
    public void updatePinnedHeader(View view, int position) {
        // -1 means the list has no group under the header; any other value is used directly as a
        // group index.
        if (position != -1) {//判断是否越界
            TextView firstView = (TextView) view.findViewById(R.id.select_car_model_group);
            firstView.setText(getGroupAt(position).year);
        }
    }

    /**
     * Caches the child row's views in the row tag so that rebinding a recycled row skips
     * findViewById.
     */
    class ModelChildHolder {
        TextView nameView;
        ImageView iconView;

        ModelChildHolder(TextView nameView, ImageView iconView) {
            this.nameView = nameView;
            this.iconView = iconView;
        }

        public void bind(AutoModel model) {
            ImageLoader.loadImage(context, iconView, model.autoModelThumb);
            nameView.setText(model.autoModel);
        }
    }

}
