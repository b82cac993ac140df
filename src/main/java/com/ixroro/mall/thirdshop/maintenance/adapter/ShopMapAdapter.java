/*
 * Feeds a list of maintenance shops shown alongside a map, one row per shop with a numbered name,
 * a distance and an address. It extends PickupPointAdapter and reads that class's selectedPosition
 * to tint the selected row. Other rows are painted white so that a recycled row loses an old
 * highlight. setShops copies the given shops into an internal list and triggers a full redraw.
 */
package com.ixroro.mall.thirdshop.maintenance.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixroro.mall.core.adapter.PickupPointAdapter;
import com.ixroro.mall.core.location.PriceFormatter;
import com.ixroro.mall.core.model.MaintenanceShop;
import com.ixroro.mall.thirdshop.R;

import java.util.ArrayList;

/**
 * 适用于预约维修网点列表地图模式
 */
public class ShopMapAdapter extends PickupPointAdapter {

    private static final String TAG = ShopMapAdapter.class.getSimpleName();
    private Context context;
    /**
     * Never replaced, only cleared and refilled, so getCount always has a list to measure.
     */
    private ArrayList<MaintenanceShop> shops = new ArrayList<>();


    public ShopMapAdapter(Context context) {
        this.context = context;
    }

    public void setShops(ArrayList<MaintenanceShop> shops) {
        if (this.shops.size() > 0) {
            this.shops.clear();
        }
        // The items are copied into the internal list, so later edits to the caller's list do not
        // show until setShops runs again.
        this.shops.addAll(shops);
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return this.shops.size();
    }

    @Override
    public Object getItem(int position) {
        return getShop(position);
    }

    public MaintenanceShop getShop(int location) {
        // An out-of-range position throws from the list.
        return shops.get(location);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MaintenanceShop shop = getShop(position);
        ShopMapViewHolder holder;
        if (convertView == null) {
            // Views are looked up once per inflated row and cached through the tag.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shop_list_on_map_repair, null);
            holder = new ShopMapViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.shop_name);
            holder.distanceView = (TextView) convertView.findViewById(R.id.shop_distance);
            holder.addressView = (TextView) convertView.findViewById(R.id.shop_address);
            convertView.setTag(holder);
        } else {
            holder = (ShopMapViewHolder) convertView.getTag();
        }

        if (position == selectedPosition) {
            convertView.setBackgroundColor(Color.parseColor("#E6F3F9"));
        } else {
            convertView.setBackgroundColor(Color.WHITE);
        }

        // Integer addition runs before the string join, so position 0 shows "1." followed by the
        // title.
        holder.nameView.setText(position + 1 + "." + shop.shopTitle);
        holder.distanceView.setText(PriceFormatter.formatDistance(shop.distance, true));
        holder.addressView.setText(shop.address);
        return convertView;
    }

    class ShopMapViewHolder {
        TextView nameView;
        TextView distanceView;
        TextView addressView;
    }
}
