/*
 * Backs the order-type filter list with six fixed entries, each pairing a Chinese title with a
 * filter code, and marks the selected one with an orange title and a check icon. Callers select an
 * entry through setSelectedValue, which stores the code and redraws all rows. getView compares
 * each entry's code, taken from OrderTypeItem.toString, with the stored value, so matching is by
 * code rather than by title.
 */
package com.ixroro.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import hxqc.mall.R;

import java.util.ArrayList;

public class OrderTypeAdapter extends BaseAdapter {

    private ArrayList<OrderTypeItem> items;
    private Context context;
    /**
     * Starts as the empty string, which equals the code of the first entry, "全部" (all), so that
     * entry shows as selected before any call to setSelectedValue.
     */
    private String selectedValue = "";

    public OrderTypeAdapter(Context context) {
        this.context = context;
        initTypes();
    }

    /**
     * Rebuilds the list from scratch in display order. Codes run "", "10", "20", "30", "70", "60",
     * so list order and code order differ at the last two entries. It does not notify the list, so
     * calling it after creation redraws nothing until the next notify.
     */
    public void initTypes() {
        items = new ArrayList<>();
        items.add(new OrderTypeItem("全部", ""));
        items.add(new OrderTypeItem("买车", "10"));
        items.add(new OrderTypeItem("修车", "20"));
        items.add(new OrderTypeItem("车服务", "30"));
        items.add(new OrderTypeItem("维保查询", "70"));
        items.add(new OrderTypeItem("积分商城", "60"));
    }

    /**
     * The value must be non-null, since getView calls equals on it. notifyDataSetChanged makes
     * every visible row check itself against the new value.
     */
    public void setSelectedValue(String value) {
        this.selectedValue = value;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    /**
     * Typed version of getItem, so callers can read an entry without a cast.
     */
    public OrderTypeItem getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderTypeViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_myorder_simple_list_item, parent, false);
            holder = new OrderTypeViewHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.myorder_pop_orderType);
            holder.checkView = (ImageView) convertView.findViewById(R.id.myorder_pop_check);
            convertView.setTag(holder);
        } else {
            holder = (OrderTypeViewHolder) convertView.getTag();
        }
        holder.titleView.setText(getItemAt(position).title);
        // toString returns the entry's code, so with a selected value of "20" only the "修车" row is
        // highlighted and every other row is reset to the secondary colour with its check hidden.
        if (selectedValue.equals(getItemAt(position).toString())) {
            holder.titleView.setTextColor(context.getResources().getColor(R.color.cursor_orange));
            holder.checkView.setVisibility(View.VISIBLE);
        } else {
            holder.titleView.setTextColor(context.getResources().getColor(R.color.straight_matter_and_secondary_text));
            holder.checkView.setVisibility(View.GONE);
        }
        return convertView;
    }


    /**
     * toString returns the code, not the title, so printing or comparing an entry through toString
     * uses its code.
     */
    public class OrderTypeItem {
        String title;
        String value;

        public OrderTypeItem(String title, String value) {
            this.title = title;
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }
    }


    class OrderTypeViewHolder {
        public TextView titleView;
        public ImageView checkView;
    }
}
