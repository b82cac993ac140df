/*
 * Renders shipment tracking entries as a vertical timeline, one ExpressInfo per row in list order.
 * Rows reuse views through a holder kept in the tag. getView toggles the connecting lines by
 * position so the line starts at the first entry and ends at the last.
 */
package com.ixroro.mall.obd.adapter;

import android.content.Context;
import android.support.v4.widget.Space;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixroro.mall.core.location.PriceFormatter;
import com.ixroro.mall.obd.model.ExpressInfo;
import com.ixroro.obd.R;

import java.util.ArrayList;

/**
 * 快递详情 Adapter
 */

public class ExpressDetailAdapter extends BaseAdapter {

    private Context context;

    private ArrayList<ExpressInfo> expressList = new ArrayList<ExpressInfo>();




    public ExpressDetailAdapter(Context context, ArrayList<ExpressInfo> expressList) {
        this.context = context;
        // The caller's list is used directly and must not be null, since getCount reads its size.
        this.expressList = expressList;
    }

    @Override
    public int getCount() {
        return expressList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ExpressInfo express = expressList.get(position);

        ExpressViewHolder viewHolder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_express_detail, parent, false);
            viewHolder = new ExpressViewHolder();
            viewHolder.topBlank = (Space) convertView.findViewById(R.id.top_blank);
            viewHolder.topLine = convertView.findViewById(R.id.top_line);
            viewHolder.tagView = (TextView) convertView.findViewById(R.id.express_tag);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.title);
            viewHolder.timeView = (TextView) convertView.findViewById(R.id.time);
            viewHolder.dotLine = convertView.findViewById(R.id.dot_line);
            viewHolder.bottomLine = convertView.findViewById(R.id.bottom_line);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ExpressViewHolder) convertView.getTag();
        }
        // The first row shows a blank spacer instead of the line above it; every other row draws
        // that line to join the row before.
        PriceFormatter.setVisible(viewHolder.topBlank, position == 0);
        PriceFormatter.setVisible(viewHolder.topLine, position != 0);

        viewHolder.tagView.setText(express.tag);
        viewHolder.titleView.setText(express.title);
        viewHolder.timeView.setText(express.time);

        // The last row hides both lines below it. With three entries, rows 0 and 1 keep them and
        // row 2 drops them. A single entry gets the spacer on top and no lines below.
        PriceFormatter.setVisible(viewHolder.dotLine, position != getCount() - 1);
        PriceFormatter.setVisible(viewHolder.bottomLine, !(position == getCount() - 1));

        return convertView;
    }


    class ExpressViewHolder {
        Space topBlank;
        View topLine;
        TextView tagView;
        TextView titleView;
        TextView timeView;
        View dotLine;
        View bottomLine;
    }



}
