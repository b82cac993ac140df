/*
 * Lists the maintenance items of an order detail, each as a numbered row with three money totals
 * and a nested list of its parts. Every row gets a new MaintenanceGoodsAdapter for its own goods
 * list, which is set on the ListViewNoSlide inside that row. Rows are recycled through an
 * ItemViewHolder stored in the view tag, and the item list is read by reference, so it must be
 * non-null.
 */
package com.ixroro.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixroro.mall.core.location.PriceFormatter;
import com.ixroro.order.model.MaintenanceOrderDetailBean;
import com.ixroro.widget.ListViewNoSlide;

import hxqc.mall.R;

import java.util.ArrayList;

public class MaintenanceItemAdapter extends BaseAdapter {

    private ArrayList<MaintenanceOrderDetailBean.MaintenanceItem> items;
    private LayoutInflater inflater;
    private Context context;

    public MaintenanceItemAdapter(ArrayList<MaintenanceOrderDetailBean.MaintenanceItem> items, Context context) {
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids are only stable while the list keeps its
        // order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder;
        // New rows get their holder from the constructor below; recycled rows fetch it back from
        // the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.activity_my_order_details_maintain_item, parent, false);
            holder = new ItemViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }
        // position + 1 is added as ints before the string join, so position 0 gives the prefix
        // "1." and not "01.".
        holder.nameView.setText(position + 1 + "." + items.get(position).name);
        // The accessories figure is derived rather than stored: amount minus workCost, e.g. an
        // amount of 500 with a work cost of 120 shows 380. The amount itself is shown below as the
        // item total.
        holder.accessoriesView.setText(PriceFormatter.formatPrice(items.get(position).amount - items.get(position).workCost, true));
        holder.workCostView.setText(PriceFormatter.formatPrice(items.get(position).workCost, true));
        holder.projectView.setText(PriceFormatter.formatPrice(items.get(position).amount, true));
        // A new goods adapter is built on every bind, so a recycled row always shows the parts of
        // the item now at this position.
        holder.goodsList.setAdapter(new MaintenanceGoodsAdapter(items.get(position).goods, context));
        return convertView;
    }


    /**
     * Looks up the row's child views once, when the row is first inflated.
     */
    class ItemViewHolder {

        TextView nameView;
        ListViewNoSlide goodsList;
        TextView workCostView;
        TextView accessoriesView;
        TextView projectView;

        public ItemViewHolder(View view) {
            nameView = (TextView) view.findViewById(R.id.myorder_details_maintenanceItems_name);
            goodsList = (ListViewNoSlide) view.findViewById(R.id.myorder_details_maintenanceItems_goods);
            workCostView = (TextView) view.findViewById(R.id.myorder_details_maintenanceItems_workCost_subtotal);
            accessoriesView = (TextView) view.findViewById(R.id.myorder_details_maintenanceItems_accessories_subtotal);
            projectView = (TextView) view.findViewById(R.id.myorder_details_maintenanceItems_project_subtotal);
        }
    }

}
