/*
 * Fills a ListView with the parts of one maintenance item, one row per part showing its name,
 * price, quantity and an optional thumbnail. MaintenanceItemAdapter creates one of these for each
 * item row and hands it the item's goods list, which must be non-null because getCount calls size
 * on it. Rows are recycled through a holder kept in the view tag.
 */
package com.ixroro.order.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixroro.mall.core.location.ImageLoader;
import com.ixroro.mall.core.location.PriceFormatter;
import com.ixroro.order.model.MaintenanceOrderDetailBean;

import hxqc.mall.R;

import java.util.ArrayList;

public class MaintenanceGoodsAdapter extends BaseAdapter {

    /**
     * Held by reference, not copied, so changes to the caller's list show up after the next notify
     * or redraw.
     */
    private ArrayList<MaintenanceOrderDetailBean.MaintenanceItem.MaintenanceItemGoods> goods;
    private LayoutInflater inflater;
    private Context context;

    public MaintenanceGoodsAdapter(ArrayList<MaintenanceOrderDetailBean.MaintenanceItem.MaintenanceItemGoods> goods, Context context) {
        this.goods = goods;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return goods.size();
    }

    @Override
    public Object getItem(int position) {
        return goods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GoodsViewHolder holder;
        if (convertView == null) {
            // A holder is built only when a fresh row is inflated; recycled rows reuse the one
            // stored in their tag, so the findViewById lookups run once per row view.
            convertView = inflater.inflate(R.layout.activity_my_order_details_maintain_good_item, parent, false);
            holder = new GoodsViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.myorder_details_maintenance_goods_name);
            holder.priceView = (TextView) convertView.findViewById(R.id.myorder_details_maintenance_goods_price);
            holder.thumbView = (ImageView) convertView.findViewById(R.id.myorder_details_maintenance_goods_thumb);
            holder.countView = (TextView) convertView.findViewById(R.id.myorder_details_maintenance_goods_count);

            convertView.setTag(holder);
        } else {
            holder = (GoodsViewHolder) convertView.getTag();
        }
        holder.nameView.setText(goods.get(position).name);
        // The price passes through PriceFormatter with true as its second argument, and the count
        // is formatted with %s, so any count type prints through its string form.
        holder.priceView.setText(String.format("配件价格：%s", PriceFormatter.formatPrice(goods.get(position).price, true)));
        holder.countView.setText(String.format("数量：%s", goods.get(position).count));
        // When the thumb URL is null or empty the image is cleared explicitly; otherwise a
        // recycled row would keep the previous part's picture.
        if (!TextUtils.isEmpty(goods.get(position).thumb)) {
            ImageLoader.loadImage(context, holder.thumbView, goods.get(position).thumb);
        } else {
            holder.thumbView.setImageDrawable(null);
        }
        return convertView;
    }


    /**
     * Caches the four child views of a row so getView only has to set their contents.
     */
    class GoodsViewHolder {
        TextView nameView;
        TextView priceView;
        ImageView thumbView;
        TextView countView;
    }
}
