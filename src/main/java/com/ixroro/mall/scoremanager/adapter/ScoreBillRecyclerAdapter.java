/*
 * Feeds grouped ScoreBillList data into the sectioned RecyclerView base, which flattens each month
 * into a header row followed by one row per matter entry, with no footers. Headers show the month
 * and monthly totals with a ￥ prefix. Child rows show a date, a formatted amount colored by sign
 * and a description, and open the bill's detail screen when tapped. setData replaces list and mode
 * and calls notifyDataSetChanged, which makes the base rebuild its position maps before rows are
 * rebound.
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
import com.ixroro.mall.core.location.PriceFormatter;

import hxqc.mall.R;

import java.util.ArrayList;

public class ScoreBillRecyclerAdapter extends ScoreSectionRecyclerAdapter {
    private final String logTag = "Log.J";
    private Context context;
    private ArrayList<ScoreBillList> bills;
    private LayoutInflater inflater;
    private int displayMode = 0;

    public ScoreBillRecyclerAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * The list is stored by reference, so changing it later needs another notifyDataSetChanged for
     * the base to recount rows.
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
        // A null matter list yields a header-only group.
        return bills.get(groupIndex).matter == null ? 0 : bills.get(groupIndex).matter.size();
    }

    @Override
    protected boolean hasFooter(int groupIndex) {
        // No group has a footer, so the base never reaches createFooter or bindFooter.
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

    /**
     * The base passes a plain RecyclerView.ViewHolder. The cast holds because createChild builds a
     * ScoreChildViewHolder for every row that is neither header nor footer.
     */
    @Override
    protected void bindChild(RecyclerView.ViewHolder view, int groupIndex, int childIndex) {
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
        // Header holders always come from createParentHolder, so this cast holds the same way.
        bindHeader((ScoreParentViewHolder) view, groupIndex);
    }

    protected void bindHeader(ScoreParentViewHolder holder, int position) {

        // Only a month string equal to the current date formatted as yyyy-MM is shown as 本月.
        if (bills.get(position).month.equals(DateFormatUtils.formatCurrentDate("yyyy-MM"))) {
            holder.monthView.setText("本月");
        } else {
            holder.monthView.setText(bills.get(position).month);
        }

        // Mode 0 shows both spent and earned totals, 1 only earned, 2 only spent. Any other value
        // leaves the recycled header's previous text.
        if (displayMode == 0) {
            holder.contentView.setText("消费￥" + bills.get(position).expendMonth + "/ 获得￥" + bills.get(position).obtainMonth);
        } else if (displayMode == 1) {
            holder.contentView.setText("获得￥" + bills.get(position).obtainMonth);
        } else if (displayMode == 2) {
            holder.contentView.setText("消费￥" + bills.get(position).expendMonth);
        }
    }

    protected void bindChild(ScoreChildViewHolder holder, final int groupIndex, final int childIndex) {
        // payTime is parsed as "yyyy-MM-dd HH:mm:ss". When it is empty, the weekday and date views
        // are cleared.
        if (!TextUtils.isEmpty(bills.get(groupIndex).matter.get(childIndex).payTime)) {
            String week = DateFormatUtils.getWeekday(bills.get(groupIndex).matter.get(childIndex).payTime);
            holder.weekView.setText(week);

            String month = DateFormatUtils.convertFormat(bills.get(groupIndex).matter.get(childIndex).payTime, "yyyy-MM-dd HH:mm:ss", "MM-dd");
            holder.monthView.setText(month);
        } else {
            holder.weekView.setText("");
            holder.monthView.setText("");
        }

        // Both branches format the amount the same way; the sign only picks the color, title color
        // above zero and red for zero or below.
        if (bills.get(groupIndex).matter.get(childIndex).number > 0) {
            holder.integralView.setText(PriceFormatter.format(bills.get(groupIndex).matter.get(childIndex).number, true));
            holder.integralView.setTextColor(context.getResources().getColor(R.color.text_color_title));
        } else {
            holder.integralView.setText(PriceFormatter.format(bills.get(groupIndex).matter.get(childIndex).number, true));
            holder.integralView.setTextColor(context.getResources().getColor(R.color.text_color_red));
        }
        holder.explainView.setText(bills.get(groupIndex).matter.get(childIndex).description);
        // A new listener is set on each bind so a recycled row opens the bill it currently shows.
        // The captured indexes are looked up in the bills field when the click happens.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderListNavigator.openBillDetail(context, "" + bills.get(groupIndex).matter.get(childIndex).billID);
            }
        });
    }
}
