/*
 * Binds monthly point-bill groups to an ExpandableListView. Each ScoreBillList is one group row
 * showing its month and monthly totals, and each entry of its matter list is a child row with
 * weekday, date, signed points and description. setData replaces the list and the mode and
 * triggers a redraw, after which the framework calls the count, getGroupView and getChildView
 * methods against the new list. Group and child rows reuse inflated views through view holders
 * stored in each view's tag.
 */
package com.ixroro.mall.scoremanager.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixroro.bill.model.ScoreBillList;
import com.ixroro.mall.auto.util.DateFormatUtils;
import com.ixroro.util.Logger;

import hxqc.mall.R;

import java.util.ArrayList;

/**
 * 积分流水管理记录适配器
 */
public class ScoreBillExpandableAdapter extends BaseExpandableListAdapter {

    private final String logTag = "Log.J";
    /**
     * Kept for resolving the color resources used on child rows.
     */
    private Context context;

    private LayoutInflater inflater;
    /**
     * Null until setData is called, in which case getGroupCount reports no groups.
     */
    private ArrayList<ScoreBillList> bills;

    /**
     * 显示模式：0所有记录；1获取；2消耗
     */
    private int displayMode = 0;

    public ScoreBillExpandableAdapter(Context context) {
        this.context = context;

        inflater = LayoutInflater.from(context);
    }

    /**
     * Swaps in a new bill list and mode together so the next redraw uses both. The list is held by
     * reference, so later changes to it show up on the following notify.
     */
    public void setData(ArrayList<ScoreBillList> bills, int displayMode) {
        this.bills = bills;
        this.displayMode = displayMode;
        notifyDataSetChanged();
    }

    /**
     * 获取组数量
     */
    @Override
    public int getGroupCount() {
        return bills == null ? 0 : bills.size();
    }

    /**
     * 获取子Item数量
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose matter list is null counts as having no children, so it shows only its
        // header row.
        return bills.get(groupPosition).matter == null ? 0 : bills.get(groupPosition).matter.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return bills.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return bills.get(groupPosition).matter.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // IDs are plain positions, which is why hasStableIds reports false: the same id can point
        // to a different bill after setData.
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
        ParentViewHolder holder;
        // A null convertView means no recycled row is available, so a layout is inflated and its
        // views are cached in a holder kept in the tag. Otherwise the holder already attached to
        // the recycled view is reused.
        if (convertView == null) {
            holder = new ParentViewHolder();

            convertView = inflater.inflate(R.layout.item_score_parent, parent, false);
            holder.rootLayout = (RelativeLayout) convertView.findViewById(R.id.score_parent_root);
            holder.monthView = (TextView) convertView.findViewById(R.id.score_parent_month);
            holder.contentView = (TextView) convertView.findViewById(R.id.score_parent_content);

            convertView.setTag(holder);
        } else {
            holder = (ParentViewHolder) convertView.getTag();
        }

        Logger.debug(logTag, "month: " + DateFormatUtils.formatCurrentDate("yyyy-MM") + "-----" + bills.get(groupPosition).month);
        // The group's month string is compared with today formatted as yyyy-MM. Only an exact
        // match shows 本月; any other value is shown as stored.
        if (bills.get(groupPosition).month.equals(DateFormatUtils.formatCurrentDate("yyyy-MM"))) {
            holder.monthView.setText("本月");
        } else {
            holder.monthView.setText(bills.get(groupPosition).month);
        }

        // Mode 0 shows spent and earned totals, 1 shows only earned, and 2 shows only spent. Any
        // other mode leaves whatever text the recycled view last had.
        if (displayMode == 0) {
            holder.contentView.setText("使用" + bills.get(groupPosition).expendMonth + "积分 / 获得" + bills.get(groupPosition).obtainMonth + "积分");
        } else if (displayMode == 1) {
            holder.contentView.setText(" 获得" + bills.get(groupPosition).obtainMonth + "积分");
        } else if (displayMode == 2) {
            holder.contentView.setText("使用" + bills.get(groupPosition).expendMonth + "积分");
        }

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            holder = new ChildViewHolder();
            convertView = inflater.inflate(R.layout.item_score_child, null);

            holder.weekView = (TextView) convertView.findViewById(R.id.score_child_week);
            holder.monthView = (TextView) convertView.findViewById(R.id.score_child_month);
            holder.integralView = (TextView) convertView.findViewById(R.id.score_child_integral);
            holder.explainView = (TextView) convertView.findViewById(R.id.score_child_explain);

            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        // An empty or null payTime clears the weekday and date so a recycled row does not keep
        // another entry's values. Otherwise the time is read as yyyy-MM-dd HH:mm:ss and shown as
        // MM-dd.
        if (!TextUtils.isEmpty(bills.get(groupPosition).matter.get(childPosition).payTime)) {
            String week = DateFormatUtils.getWeekday(bills.get(groupPosition).matter.get(childPosition).payTime);
            holder.weekView.setText(week);

            String month = DateFormatUtils.convertFormat(bills.get(groupPosition).matter.get(childPosition).payTime, "yyyy-MM-dd HH:mm:ss", "MM-dd");
            holder.monthView.setText(month);
        } else {
            holder.weekView.setText("");
            holder.monthView.setText("");
        }

        // Positive amounts get a plus sign and the title color, so 20 shows +20分. Zero and
        // negatives keep their own sign and turn red, so -15 shows -15分 and 0 shows 0分.
        if (bills.get(groupPosition).matter.get(childPosition).number > 0) {
            holder.integralView.setText("+" + bills.get(groupPosition).matter.get(childPosition).number + "分");
            holder.integralView.setTextColor(context.getResources().getColor(R.color.text_color_title));
        } else {
            holder.integralView.setText(bills.get(groupPosition).matter.get(childPosition).number + "分");
            holder.integralView.setTextColor(context.getResources().getColor(R.color.text_color_red));
        }
        holder.explainView.setText(bills.get(groupPosition).matter.get(childPosition).description);

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    /**
     * 父控件
     */
    class ParentViewHolder {
        public RelativeLayout rootLayout;
        public TextView monthView;
        public TextView contentView;
    }

    /**
     * 子控件
     */
    class ChildViewHolder {
        public TextView weekView;
        public TextView monthView;
        public TextView integralView;
        public TextView explainView;
    }
}
