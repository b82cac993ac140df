/*
 * Shows maintenance shops in a RecyclerView list. Each row has shop and brand images, the name, an
 * optional distance and up to three promotion titles. The shops list backs getItemCount, bindShop
 * and getShop. addShops, setShops and clearShops change that list and send matching RecyclerView
 * range notices, so rows update by range instead of the whole list reloading. onCreateViewHolder
 * and onBindViewHolder forward to createShopHolder and bindShop, which callers can also use
 * directly. Distance display is off until setShowDistance(true), and the flag is read on every
 * bind.
 */
package com.ixroro.mall.thirdshop.maintenance.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixroro.mall.core.location.ImageLoader;
import com.ixroro.mall.core.location.PriceFormatter;
import com.ixroro.mall.core.model.MaintenancePriceOrTitle;
import com.ixroro.mall.core.model.MaintenanceShop;
import com.ixroro.mall.thirdshop.R;

import java.util.ArrayList;

public class AppointmentShopAdapter extends RecyclerView.Adapter {
    private static final String TAG = MaintenanceShopAdapter.class.getSimpleName();


    /**
     * Public and mutable, so edits made directly through this field send none of the notices that
     * addShops, setShops and clearShops send.
     */
    public ArrayList<MaintenanceShop> shops = new ArrayList<>();
    /**
     * setShowDistance sends no refresh, so a new value only shows on rows bound after the change.
     */
    private boolean showDistance = false;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns holders built by
        // createShopHolder.
        bindShop((ShopViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createShopHolder(parent, viewType);
    }

    public void setShowDistance(boolean showDistance) {
        this.showDistance = showDistance;
    }

    public ShopViewHolder createShopHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The parent supplies layout params, but attachToRoot is false because RecyclerView
        // attaches the row itself.
        View itemView = inflater.inflate(R.layout.item_maintenance_appointment, parent, false);
        return new ShopViewHolder(itemView);
    }

    public void bindShop(ShopViewHolder holder, int position) {
        MaintenanceShop shop = shops.get(position);
        Context context = holder.itemView.getContext();
        // With a null shop or context the holder keeps whatever it showed for its previous
        // position.
        if (shop != null && context != null) {
            ImageLoader.loadImage(context, holder.shopImage, shop.shopPhoto);
            ImageLoader.loadImage(context, holder.brandImage, shop.brandThumb);
            holder.shopName.setText(shop.shopTitle);
            // The distance is turned into text and compared with three zero spellings. It is shown
            // only when it matches none of them and showDistance is true. Visibility is set in
            // both branches because a recycled holder may carry the other state.
            if (!("0.0km".equals(shop.distance + "")) && !"0km".equals(shop.distance + "") && !"0".equals(shop.distance + "") && showDistance) {
                holder.distanceView.setVisibility(View.VISIBLE);
                holder.distanceView.setText(PriceFormatter.formatDistance(shop.distance, true));
            } else {
                holder.distanceView.setVisibility(View.GONE);
            }
            ArrayList<MaintenancePriceOrTitle> promotionList = shop.promotionList;
            // Up to three promotion titles fill three fixed views. A missing index blanks its view,
            // so shorter lists leave the rest empty. A null list blanks all three.
            if (promotionList != null) {
                try {
                    holder.contentView1.setText(promotionList.get(0).title);
                } catch (IndexOutOfBoundsException e) {
                    holder.contentView1.setText("");
                }
                try {
                    holder.contentView2.setText(promotionList.get(1).title);
                } catch (IndexOutOfBoundsException e) {
                    holder.contentView2.setText("");
                }
                try {
                    holder.contentView3.setText(promotionList.get(2).title);
                } catch (IndexOutOfBoundsException e) {
                    holder.contentView3.setText("");
                }
            } else {
                holder.contentView1.setText("");
                holder.contentView2.setText("");
                holder.contentView3.setText("");
            }
        }
    }

    @Override
    public int getItemCount() {
        return shops.size();
    }

    public static class ShopViewHolder extends RecyclerView.ViewHolder {

        public ImageView shopImage;
        public ImageView brandImage;
        public TextView shopName;
        public TextView distanceView;
        public TextView contentView1;
        public TextView contentView2;
        public TextView contentView3;
        public Button appointmentButton;

        public ShopViewHolder(View itemView) {
            super(itemView);
            // Below API 21 the row gets an explicit background drawable; on 21 and above the
            // layout's own background stays.
            if (android.os.Build.VERSION.SDK_INT < 21) {
                itemView.setBackgroundResource(R.drawable.t_bg_item);
            }
            shopImage = (ImageView) itemView.findViewById(R.id.shop_image);
            brandImage = (ImageView) itemView.findViewById(R.id.brands_image);
            shopName = (TextView) itemView.findViewById(R.id.shop_name);
            distanceView = (TextView) itemView.findViewById(R.id.shop_distance);
            contentView1 = (TextView) itemView.findViewById(R.id.shop_content_1);
            contentView2 = (TextView) itemView.findViewById(R.id.shop_content_2);
            contentView3 = (TextView) itemView.findViewById(R.id.shop_content_3);
            appointmentButton = (Button) itemView.findViewById(R.id.make_appointment);
        }


    }

    public void addShops(ArrayList<MaintenanceShop> shops) {
        // 新增项插入在原有数据之后
        int positionStart = this.shops != null ? this.shops.size() : 0;
        if (this.shops != null) {
            this.shops.addAll(shops);
        } else {
            // With no list yet, the caller's list object becomes the backing list itself.
            this.shops = shops;
        }
        notifyItemRangeInserted(positionStart, shops.size());

    }

    /**
     * A null or empty current list adopts the given list and reloads everything. Otherwise the
     * items are copied into the existing list, and the notices describe the size change. Going
     * from 5 to 3 shops removes range (3, 2) and changes (0, 3). Going from 3 to 5 changes (0, 3)
     * and inserts (3, 2).
     */
    public void setShops(ArrayList<MaintenanceShop> shops) {
        if (this.shops == null || this.shops.isEmpty()) {
            this.shops = shops;
            notifyDataSetChanged();
        } else {
            if (this.shops.size() > shops.size()) {
                // Sent before the clear, while getItemCount still returns the old size, so the
                // removed count is old minus new.
                notifyItemRangeRemoved(shops.size(), getItemCount() - shops.size());
                this.shops.clear();
                this.shops.addAll(shops);
                notifyItemRangeChanged(0, shops.size());
            } else {
                int oldSize = this.shops.size();
                this.shops.clear();
                this.shops.addAll(shops);
                notifyItemRangeChanged(0, oldSize);
                notifyItemRangeInserted(oldSize, shops.size() - oldSize);
            }
        }
    }

    public void clearShops() {
        if (shops != null && !shops.isEmpty()) {
            // Notified before clearing so that getItemCount still reports the full count being
            // removed.
            notifyItemRangeRemoved(0, getItemCount());
            shops.clear();
        }
    }

    public MaintenanceShop getShop(int position) {
        // Returns null only when the list itself is null; an out-of-range index still throws.
        return shops != null ? shops.get(position) : null;
    }
}
