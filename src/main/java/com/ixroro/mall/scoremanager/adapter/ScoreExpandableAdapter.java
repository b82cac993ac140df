/*
 * Feeds an ExpandableListView with monthly score bills: each group is one ScoreBillList, and its
 * children are the entries in that bill's matter list. setData replaces the list and a display
 * mode together, then refreshes the view. getGroupView picks the monthly summary text according to
 * that mode, and getChildView formats the date, amount and description of each entry. Both views
 * reuse the convertView and keep a holder object in its tag, so findViewById runs only when a row
 * is first inflated.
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
import com.ixroro.mall.core.location.PriceFormatter;
import com.ixroro.util.Logger;

import hxqc.mall.R;

import java.util.ArrayList;

public class ScoreExpandableAdapter extends BaseExpandableListAdapter {

    private final String LOG_TAG = "Log.J";

    private Context context;
    /**
     * Stays null until setData is called; getGroupCount then reports 0, so no other callback is
     * reached.
     */
    private ArrayList<ScoreBillList> bills;
    private LayoutInflater inflater;

    //默认显示的是详单全部
    private int displayMode = 0;

    public ScoreExpandableAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * displayMode 0 shows both spent and earned, 1 shows earned only, and 2 shows spent only.
     */
    public void setData(ArrayList<ScoreBillList> bills,int displayMode){
        this.bills = bills;
        this.displayMode = displayMode;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return bills == null ? 0 : bills.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose matter is null reports no children, so getChild and getChildView are never
        // asked for that group.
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
        // Both ids are plain positions, and hasStableIds below returns false to match.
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
        GroupViewHolder groupHolder;
        // A row is inflated only when there is no recycled view; otherwise its holder is read back
        // from the tag set here.
        if(convertView == null){
            groupHolder = new GroupViewHolder();
            convertView = inflater.inflate(R.layout.item_score_parent, parent, false);
            groupHolder.rootLayout = (RelativeLayout) convertView.findViewById(R.id.score_parent_root);
            groupHolder.monthView = (TextView) convertView.findViewById(R.id.score_parent_month);
            groupHolder.contentView = (TextView) convertView.findViewById(R.id.score_parent_content);
            convertView.setTag(groupHolder);
        }else{
            groupHolder = (GroupViewHolder) convertView.getTag();
        }

        Logger.debug(LOG_TAG, "month: " + DateFormatUtils.formatCurrentDate("yyyy-MM") + "-----" + bills.get(groupPosition).month);
        // A bill whose month string equals the current date formatted as yyyy-MM is labelled "本月"
        // (this month); any other month shows its raw string.
        if (bills.get(groupPosition).month.equals(DateFormatUtils.formatCurrentDate("yyyy-MM"))) {
            groupHolder.monthView.setText("本月");
        } else {
            groupHolder.monthView.setText(bills.get(groupPosition).month);
        }

        // A mode other than 0, 1 or 2 leaves the content text untouched, so a recycled row keeps
        // the text it showed before.
        if(displayMode == 0){
            groupHolder.contentView.setText("消费￥" + bills.get(groupPosition).expendMonth + "/ 获得￥" + bills.get(groupPosition).obtainMonth);
        }else if(displayMode == 1){
            groupHolder.contentView.setText("获得￥" + bills.get(groupPosition).obtainMonth);
        }else if(displayMode == 2){
            groupHolder.contentView.setText("消费￥" + bills.get(groupPosition).expendMonth);
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childHolder;
        if (convertView == null) {
            childHolder = new ChildViewHolder();
            // Inflated with a null parent, unlike the group row, which passes parent with
            // attachToRoot set to false.
            convertView = inflater.inflate(R.layout.item_score_child, null);
            childHolder.weekView = (TextView) convertView.findViewById(R.id.score_child_week);
            childHolder.monthView = (TextView) convertView.findViewById(R.id.score_child_month);
            childHolder.integralView = (TextView) convertView.findViewById(R.id.score_child_integral);
            childHolder.explainView = (TextView) convertView.findViewById(R.id.score_child_explain);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildViewHolder) convertView.getTag();
        }
        // An empty payTime clears both date fields, so a recycled row does not show the previous
        // entry's dates.
        if (!TextUtils.isEmpty(bills.get(groupPosition).matter.get(childPosition).payTime)) {
            String weekDate = DateFormatUtils.getWeek(bills.get(groupPosition).matter.get(childPosition).payTime);
            childHolder.weekView.setText(weekDate);
            // Turns a full timestamp in "yyyy-MM-dd HH:mm:ss" form into just its "MM-dd" part for
            // the month column.
            String monthDate = DateFormatUtils.convertFormat(bills.get(groupPosition).matter.get(childPosition).payTime,"yyyy-MM-dd HH:mm:ss", "MM-dd");
            childHolder.monthView.setText(monthDate);
        } else {
            childHolder.weekView.setText("");
            childHolder.monthView.setText("");
        }
        // Both branches format the amount the same way; only the colour differs. A positive number
        // gets the title colour, while zero or a negative number gets red.
        if (bills.get(groupPosition).matter.get(childPosition).number > 0) {
            childHolder.integralView.setText(PriceFormatter.formatPrice(bills.get(groupPosition).matter.get(childPosition).number, true));
            childHolder.integralView.setTextColor(context.getResources().getColor(R.color.text_color_title));
        } else {
            childHolder.integralView.setText(PriceFormatter.formatPrice(bills.get(groupPosition).matter.get(childPosition).number, true));
            childHolder.integralView.setTextColor(context.getResources().getColor(R.color.text_color_red));
        }
        childHolder.explainView.setText(bills.get(groupPosition).matter.get(childPosition).description);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Caches the group row's views; it is stored in the row's tag by getGroupView.
     */
    class GroupViewHolder {
        //整体布局
        public RelativeLayout rootLayout;
        //月份
        public TextView monthView;
        //积分数
        public TextView contentView;
    }

    /**
     * Caches the child row's views; it has the same fields as ScoreChildViewHolder, but it is a
     * plain object stored in the row's tag.
     */
    class ChildViewHolder {
        //周
        public TextView weekView;
        //月
        public TextView monthView;
        //积分数
        public TextView integralView;
        //说明
        public TextView explainView;
    }

}
