/*
 * Shows grouped point bills in the sectioned base with the same header-and-children layout.
 * Headers and child amounts are written in points (积分, 分) rather than with a currency sign, the
 * weekday label is shortened, and tapping a child opens the point-bill detail screen. Data enters
 * through setData, whose notifyDataSetChanged lets the base rebuild its position map. The base
 * then asks getGroupCount and getChildCount for sizes and calls the bind methods for each row.
 */
package com.ixroro.mall.scoremanager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixroro.bill.model.ScoreBillList;
import com.ixroro.mall.auto.util.DateFormatUtils;
import com.ixroro.mall.core.location.OrderListNavigator;

import hxqc.mall.R;

import java.util.ArrayList;

public class ScoreBillWeekRecyclerAdapter extends ScoreSectionRecyclerAdapter {
    private Context context;
    private ArrayList<ScoreBillList> bills;
    private LayoutInflater inflater;
    private int displayMode = 0;

    public ScoreBillWeekRecyclerAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * The display mode affects headers only; child rows look the same in every mode.
     */
    public void setData(ArrayList<ScoreBillList> bills, int displayMode) {
        this.bills = bills;
        this.displayMode = displayMode;
        notifyDataSetChanged();
    }

    @Override
    protected int getGroupCount() {
        return bills == null ? 0 : bills.size();
    }

    @Override
    protected int getChildCount(int groupIndex) {
        // A group with a null matter list contributes only its header row.
        return bills.get(groupIndex).matter == null ? 0 : bills.get(groupIndex).matter.size();
    }

    @Override
    protected boolean hasFooter(int groupIndex) {
        // Footers are disabled, so the null returned by createFooter is never used.
        return false;
    }

    protected ScoreParentViewHolder createParentHolder(ViewGroup parent, int viewType) {
        return new ScoreParentViewHolder(inflater.inflate(R.layout.item_score_parent, parent, false));
    }

    @Override
    protected void bindFooter(RecyclerView.ViewHolder view, int groupIndex) {
    }

    @Override
    protected RecyclerView.ViewHolder createFooter(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected void bindChild(RecyclerView.ViewHolder view, int groupIndex, int childIndex) {
        // The cast relies on createChild always returning a ScoreChildViewHolder.
        bindChild((ScoreChildViewHolder) view, groupIndex, childIndex);

    }

    @Override
    protected RecyclerView.ViewHolder createChild(ViewGroup parent, int viewType) {
        return createChildHolder(parent, viewType);
    }

    @Override
    protected RecyclerView.ViewHolder createHeader(ViewGroup parent, int viewType) {
        return createParentHolder(parent, viewType);
    }

    protected ScoreChildViewHolder createChildHolder(ViewGroup parent, int viewType) {
        return new ScoreChildViewHolder(inflater.inflate(R.layout.item_score_child, parent, false));
    }

    @Override
    protected void bindHeader(RecyclerView.ViewHolder view, int groupIndex) {
        bindHeader((ScoreParentViewHolder) view, groupIndex);
    }

    protected void bindHeader(ScoreParentViewHolder holder, int position) {

        // This is exact string equality against yyyy-MM, so a month stored in any other format is
        // never labelled 本月.
        if (bills.get(position).month.equals(DateFormatUtils.formatCurrentDate("yyyy-MM"))) {
            holder.monthView.setText("本月");
        } else {
            holder.monthView.setText(bills.get(position).month);
        }

        // Mode 0 shows both totals, 1 earned only, 2 spent only; other values leave the text
        // unchanged.
        if (displayMode == 0) {
            holder.contentView.setText("使用" + bills.get(position).expendMonth + "积分 / 获得" + bills.get(position).obtainMonth + "积分");
        } else if (displayMode == 1) {
            holder.contentView.setText(" 获得" + bills.get(position).obtainMonth + "积分");
        } else if (displayMode == 2) {
            holder.contentView.setText("使用" + bills.get(position).expendMonth + "积分");
        }
    }

    protected void bindChild(ScoreChildViewHolder holder, final int groupIndex, final int childIndex) {
        if (!TextUtils.isEmpty(bills.get(groupIndex).matter.get(childIndex).payTime)) {
            // The weekday's 星期 prefix is replaced with 周 for a shorter label. The date is read as
            // yyyy-MM-dd HH:mm:ss and shown as MM-dd, and an empty payTime clears both views.
            String week = DateFormatUtils.getWeekday(bills.get(groupIndex).matter.get(childIndex).payTime).replace("星期", "周");
            holder.weekView.setText(week);

            String month = DateFormatUtils.convertFormat(bills.get(groupIndex).matter.get(childIndex).payTime, "yyyy-MM-dd HH:mm:ss", "MM-dd");
            holder.monthView.setText(month);
        } else {
            holder.weekView.setText("");
            holder.monthView.setText("");
        }

        // Amounts above zero get a plus sign and the title color, so 5 becomes +5分. Zero or less
        // keeps its own sign in red, so -5 becomes -5分.
        if (bills.get(groupIndex).matter.get(childIndex).number > 0) {
            holder.integralView.setText("+" + bills.get(groupIndex).matter.get(childIndex).number + "分");
            holder.integralView.setTextColor(context.getResources().getColor(R.color.text_color_title));
        } else {
            holder.integralView.setText(bills.get(groupIndex).matter.get(childIndex).number + "分");
            holder.integralView.setTextColor(context.getResources().getColor(R.color.text_color_red));
        }
        holder.explainView.setText(bills.get(groupIndex).matter.get(childIndex).description);
        // The listener is replaced on every bind so a reused row opens the bill it now displays.
        // billID is passed in its string form.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderListNavigator.openScoreBillDetail(context, "" + bills.get(groupIndex).matter.get(childIndex).billID);
            }
        });
    }
}
