/*
 * Lists service items in a BaseAdapter and pads the list with blank ServiceItem entries until its
 * length is a multiple of three, so the last row of three is filled. Padding happens once in the
 * constructor, directly on the list passed in, and count is fixed at that point; later changes to
 * the list do not change getCount.
 */
package com.ixroro.mall.thirdshop.maintenance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.maintenance.model.maintenance.ServiceItem;

import java.util.ArrayList;

public class ServiceItemAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<ServiceItem> items;

    /**
     * Row count after padding; for example, 7 items gives 7 % 3 = 1, so two blanks are added and
     * the count is 9, while 8 items gives one blank and a count of 9.
     */
    private int count = 0;
    private Context context;

    public ServiceItemAdapter(Context context, ArrayList<ServiceItem> items) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;
        // A null or empty list gives zero rows, and a null list is never touched.
        if (items == null || items.isEmpty()) {
            count = 0;
        } else {
            //补空白
            if (items.size() % 3 == 0) {
                count = items.size();
            } else if (items.size() % 3 == 1) {
                count = items.size() + 2;
                for (int i = 0; i < 2; i++) {
                    // The blanks are appended to the caller's own list.
                    items.add(new ServiceItem());
                }
            } else if (items.size() % 3 == 2) {
                count = items.size() + 1;
                items.add(new ServiceItem());
            }

        }
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder;
        // A new view is inflated and its TextView cached in the tag; a recycled view reuses that
        // holder.
        if (convertView == null) {
            holder = new ItemViewHolder();
            convertView = inflater.inflate(R.layout.item_service_type_child, parent, false);
            holder.content = (TextView) convertView.findViewById(R.id.service_type_repair_item_content);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }

        //设置值
        holder.content.setText(items.get(position).itemName);

        return convertView;
    }

    class ItemViewHolder {
        TextView content;
    }

}
