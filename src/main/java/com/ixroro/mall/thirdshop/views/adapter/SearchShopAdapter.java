/*
 * Lists shops found by a search in a RecyclerView, one row per ShopSearchShop. Each row has a shop
 * photo, a brand thumbnail, the title, an optional distance and up to three promotion titles.
 * addShops, setShops and clear edit the shops list and send range notifications that match each
 * change. bindHolder reads the showDistance flag each time it binds a row. onCreateViewHolder and
 * onBindViewHolder only delegate to the public inflateViewHolder and bindHolder.
 */
package com.ixroro.mall.thirdshop.views.adapter;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixroro.mall.core.location.ImageLoader;
import com.ixroro.mall.core.location.PriceFormatter;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.model.ShopSearchShop;
import com.ixroro.mall.thirdshop.model.promotion.SalesPModel;

import java.util.ArrayList;

public class SearchShopAdapter extends RecyclerView.Adapter<SearchShopAdapter.ShopViewHolder> {
    private final static String TAG = "SearchShopAdapter";
    public ArrayList<ShopSearchShop> shops = new ArrayList<>();
    /**
     * Off by default, so distance appears only after setShowDistance(true).
     */
    private boolean showDistance = false;

    @Override
    public ShopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    /**
     * 是否显示距离
     */
    public void setShowDistance(boolean showDistance) {
        // Sends no notification, so rows already on screen keep their old distance state until
        // they are bound again.
        this.showDistance = showDistance;
    }

    public ShopViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.t_item_search_shop, parent, false);
        return new ShopViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ShopViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    public void bindHolder(ShopViewHolder holder, int position) {
        ShopSearchShop shopSearchShop = shops.get(position);
        // The context comes from the row view, so the adapter needs no constructor argument.
        Context context = holder.itemView.getContext();
        if (shopSearchShop != null && context != null) {
            ImageLoader.default_loading(context, holder.shopImage, shopSearchShop.shopPhoto);
            ImageLoader.default_loading(context, holder.brandImage, shopSearchShop.brandThumb);
            holder.shopName.setText(shopSearchShop.shopTitle);
            // The distance shows only when it is non-empty and the flag is set. In every other
            // case the view is set to GONE, which also hides a distance left over from the row's
            // previous bind.
            if (!TextUtils.isEmpty(shopSearchShop.distance) && showDistance) {
                holder.shopDistance.setVisibility(View.VISIBLE);
                holder.shopDistance.setText(PriceFormatter.formatDistance((Object) shopSearchShop.distance, true));

            } else {
                holder.shopDistance.setVisibility(View.GONE);
            }
            // The three promotion slots are filled by index. A missing index blanks its slot, so a
            // two-item list leaves promotion3 empty. When promotionList is null, all three slots
            // are blanked.
            ArrayList<SalesPModel> activeBeans = shopSearchShop.promotionList;
            if (activeBeans != null) {
                try{
                    holder.promotion1.setText(activeBeans.get(0).title);
                }catch (IndexOutOfBoundsException e){
                    holder.promotion1.setText("");
                }

                try{
                    holder.promotion2.setText(activeBeans.get(1).title);
                }catch (IndexOutOfBoundsException e){
                    holder.promotion2.setText("");
                }

                try{
                    holder.promotion3.setText(activeBeans.get(2).title);
                }catch (IndexOutOfBoundsException e){
                    holder.promotion3.setText("");
                }
            } else {
                holder.promotion1.setText("");
                holder.promotion2.setText("");
                holder.promotion3.setText("");
            }

        }
    }

    @Override
    public int getItemCount() {
        return shops.size();
    }

    /**
     * 添加店铺
     *
     * @param shops 店铺
     */
    public void addShops(ArrayList<ShopSearchShop> shops) {
        // start is the size before appending. With 20 shops and 10 new ones, positions 20 to 29
        // are reported as inserted.
        int start = this.shops == null ? 0 : this.shops.size();
        if (this.shops != null) {
            this.shops.addAll(shops);
        } else {
            this.shops = shops;
        }
        notifyItemRangeInserted(start, shops.size());
    }

    /**
     * 设置店铺
     * <p>data做数据引用 局部数据变更时，注意使用
     *
     * @param shops 店铺
     */
    public void setShops(ArrayList<ShopSearchShop> shops) {
        // An empty or null list is replaced by the caller's list reference and all rows are
        // redrawn. Otherwise the new entries are copied into the existing list.
        if (this.shops == null || this.shops.isEmpty()) {
            this.shops = shops;
            notifyDataSetChanged();
        } else {
            // When the list shrinks, the tail removal is sent first. With 6 old and 4 new shops
            // this gives removed(4, 2) and then changed(0, 4).
            if (this.shops.size() > shops.size()) {
                notifyItemRangeRemoved(shops.size(), getItemCount() - shops.size());
                this.shops.clear();
                this.shops.addAll(shops);
                notifyItemRangeChanged(0, shops.size());
            } else {
                // When the list grows or keeps its size, 4 old and 6 new shops give changed(0, 4)
                // and then inserted(4, 2).
                int oldSize = this.shops.size();
                this.shops.clear();
                this.shops.addAll(shops);
                notifyItemRangeChanged(0, oldSize);
                notifyItemRangeInserted(oldSize, shops.size() - oldSize);
            }
        }
    }

    /**
     * 清除
     */
    public void clear() {
        if (shops == null || shops.isEmpty()) return;
        // getItemCount is read before clearing, so the removed range covers every old row.
        notifyItemRangeRemoved(0, getItemCount());
        shops.clear();
    }

    /**
     * 获取项
     *
     * @param position 项位置
     * @return 项
     */
    public ShopSearchShop getItem(int position) {
        // This guards only against a null list. A position outside the list still throws.
        return shops == null ? null : shops.get(position);
    }

    public static class ShopViewHolder extends RecyclerView.ViewHolder {
        public ImageView brandImage;
        public ImageView shopImage;
        public TextView shopName;
        public TextView shopDistance;
        public TextView promotion1;
        public TextView promotion2;
        public TextView promotion3;

        public ShopViewHolder(View itemView) {
            super(itemView);

            // Below Lollipop the row gets the t_bg_item drawable as its background. On Lollipop
            // and later the layout's own background stays.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                itemView.setBackgroundResource(R.drawable.t_bg_item);
            }

            shopImage = (ImageView) itemView.findViewById(R.id.shop_image);
            brandImage = (ImageView) itemView.findViewById(R.id.brands_image);
            shopName = (TextView) itemView.findViewById(R.id.shop_name);
            shopDistance = (TextView) itemView.findViewById(R.id.shop_distance);
            promotion1 = (TextView) itemView.findViewById(R.id.shop_content_1);
            promotion2 = (TextView) itemView.findViewById(R.id.shop_content_2);
            promotion3 = (TextView) itemView.findViewById(R.id.shop_content_3);

        }
    }
}
