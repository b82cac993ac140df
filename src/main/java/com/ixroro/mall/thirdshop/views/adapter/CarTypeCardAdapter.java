/*
 * Shows AutoBaseInfoThirdShop entries as cards in a RecyclerView, each with the item name, its
 * price and original price as formatted by the shop object, and a promotion mark.
 * onCreateViewHolder inflates t_fragment_cartype_item into a CarTypeCardViewHolder, and
 * onBindViewHolder fills that holder from the list entry at the same position. The constructor
 * keeps the caller's list by reference, so changes to it show only after the adapter is notified.
 */
package com.ixroro.mall.thirdshop.views.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.model.AutoBaseInfoThirdShop;

import java.util.ArrayList;

/**
 * "类别卡"列表适配器
 */
public class CarTypeCardAdapter extends RecyclerView.Adapter {

    ArrayList<AutoBaseInfoThirdShop> shops = new ArrayList<>();
    Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public CarTypeCardAdapter(ArrayList<AutoBaseInfoThirdShop> shops, Context context) {
        this.shops = shops;
        this.context = context;
    }

    public CarTypeCardViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the layout params on the XML root are not applied, and the
        // RecyclerView gives the card default ones instead.
        View itemView = LayoutInflater.from(context).inflate(R.layout.t_fragment_cartype_item, null);
        return new CarTypeCardViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AutoBaseInfoThirdShop shop = shops.get(position);
        ((CarTypeCardViewHolder) holder).nameView.setText(shop.itemName);
        ((CarTypeCardViewHolder) holder).priceView.setText(shop.getItemPriceString());
        ((CarTypeCardViewHolder) holder).originalPriceView.setText(shop.getItemOrigPriceString());
        // Only the value 1 shows the promotion mark. Any other value, including 0, hides it with
        // GONE, so the row keeps no space for it and a recycled holder drops a mark left from an
        // earlier item.
        if (shop.isInPromotion == 1) {
            ((CarTypeCardViewHolder) holder).markView.setVisibility(View.VISIBLE);
        } else {
            ((CarTypeCardViewHolder) holder).markView.setVisibility(View.GONE);
        }
        // The shop is stored as the item view's tag, so code holding only the view can read back
        // the bound entry with getTag().
        holder.itemView.setTag(shop);
    }

    @Override
    public int getItemCount() {
        return shops.size();
    }

    class CarTypeCardViewHolder extends RecyclerView.ViewHolder {

        TextView nameView; //类别名称标签
        TextView priceView;//类别裸车价格标签
        TextView originalPriceView;//类别原始价格标签
        ImageView markView;//优惠标签

        public CarTypeCardViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.cartype_item_name);
            markView = (ImageView) itemView.findViewById(R.id.cartype_item_mark);
            priceView = (TextView) itemView.findViewById(R.id.cartype_item_nakedPrice);
            originalPriceView = (TextView) itemView.findViewById(R.id.cartype_item_manufacturerPrice);
        }

    }

}
