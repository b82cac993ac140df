/*
 * Shows a scored bill as a header row, one row per matter taken from the monthly lists, and one
 * last row. buildRows flattens the monthly lists into the parallel lists monthMaps and matters.
 * Each position from 1 to matters.size() reads index position - 1 from both lists. getHeaderId
 * groups rows by month, so each month gets one sticky summary header.
 */
package com.ixroro.bill.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.ixroro.bill.model.ScoreBill;
import com.ixroro.bill.model.ScoreBillList;
import com.ixroro.bill.model.ScoreBillMatter;
import com.ixroro.mall.core.location.OrderListNavigator;
import com.ixroro.mall.core.views.recyclerview.LoadMoreFooterView;
import com.ixroro.util.Logger;

import hxqc.mall.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ScoreBillAdapter extends BillSectionAdapter {
    private ScoreBill scoreBill;
    /**
     * The constructor stores the caller's own list here, not a copy, so buildRows and updateData
     * also change the caller's list.
     */
    private ArrayList<ScoreBillList> billLists = new ArrayList<>();
    /**
     * Index i here describes the month of matters index i. Both lists are rebuilt together, so
     * they always have the same length.
     */
    private ArrayList<HashMap<String, String>> monthMaps;//月份信息
    private ArrayList<ScoreBillMatter> matters;//中间消费流水和收入流水

    public ScoreBillAdapter(LoadMoreFooterView loadMoreView, ScoreBill scoreBill, ArrayList<ScoreBillList> billList, Context context) {
        super(loadMoreView);
        this.scoreBill = scoreBill;
        this.billLists = billList;
        this.context = context;
        buildRows();
    }

    public void updateData(ScoreBill scoreBill, ArrayList<ScoreBillList> billList) {
        this.scoreBill = scoreBill;
        // Copying first is needed when billList is the very list held here: clearing it before
        // copying would leave nothing to add back.
        ArrayList<ScoreBillList> newLists = new ArrayList<>(billList);
        this.billLists.clear();
        this.billLists.addAll(newLists);
        buildRows();
        notifyDataSetChanged();

    }

    private void buildRows() {
        monthMaps = new ArrayList<>();
        matters = new ArrayList<>();

        if (billLists != null && billLists.size() > 0) {
            for (int i = 0; i < billLists.size(); i++) {
                ScoreBillList billList = billLists.get(i);
                // An empty month takes the previous list's month, so its rows fall under the same
                // header. billList is that same object, so the maps below store the copied month.
                if (i > 0 && TextUtils.isEmpty(billList.month)) {
                    billLists.get(i).month = billLists.get(i - 1).month;
                }
                if (billList.matter.size() > 0) {
                    for (ScoreBillMatter matter : billList.matter) {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("month", billList.month);
                        map.put("subtotal", billList.subtotal);
                        map.put("expendMonth", billList.expendMonth);
                        map.put("prepaidMonth", billList.obtainMonth);
                        monthMaps.add(map);
                        matters.add(matter);
                    }
                }
            }
        }
    }

    @Override
    public long getHeaderId(int position) {
        // Position 0 and the last position get -1, which the sticky-headers library treats as
        // having no header.
        if (position == 0)
            return -1;

        if (position == getItemCount() - 1)
            return -1;

        String month;
        // The id is the index of the first list whose month matches the row's month. For months M1
        // with 2 matters and M2 with 3, positions 1–2 get id 0 and positions 3–5 get id 1. An
        // empty month at index i returns i - 1.
        for (int i = 0; i < billLists.size(); i++) {
            month = billLists.get(i).month;

            if (TextUtils.isEmpty(month))
                return i - 1;
            if (month.equals(monthMaps.get(position - 1).get("month"))) {
                Logger.debug("getHeaderId", "month:" + month + "\n" + "i:" + i);
                return i;
            }
        }
        Logger.error("getHeaderId", "return -1");
        return -1;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only positions before the last are bound. Each uses the month map at index position - 1
        // together with the score label.
        if (position < getItemCount() - 1) {
            FooterHolder footerHolder = (FooterHolder) holder;
            HashMap<String, String> monthMap = monthMaps.get(position - 1);
            footerHolder.footerView.bindMonth(monthMap, context.getString(R.string.score));
        }
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        ScoreBillMatter matter;
        switch (getItemViewType(position)) {
            case 1:
                MatterHolder matterHolder = (MatterHolder) holder;
                matter = matters.get(position - 1);
                matterHolder.matterView.bindMatter(matter);
                matterHolder.matterView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is captured at bind time, but matters is read when the row is
                        // clicked, so the detail uses the list from the latest buildRows.
                        OrderListNavigator.toBillDetail(context, "" + matters.get(position - 1).billID);
                    }
                });
                break;
            case VIEW_TYPE_HEADER:
                HeaderHolder headerHolder = (HeaderHolder) holder;
                headerHolder.headerView.setBill(scoreBill);
                break;

        }
    }

    @Override
    public int getItemCount() {
        // The count is one header row, plus the matters, plus one last row. With no matters it is
        // 2.
        return matters == null ? 0 : matters.size() + 2;
    }
}
