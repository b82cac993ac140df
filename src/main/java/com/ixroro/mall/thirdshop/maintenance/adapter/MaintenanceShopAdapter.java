/*
 * Feeds a RecyclerView from one flat list of MaintenanceShop entries. An entry whose headType is
 * set becomes a section header row. Every other entry becomes a shop cell with photo, brand logo,
 * name, a frequently-used marker and an optional distance. getItemViewType picks the row kind,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it from the same
 * list. addShops and clearShops change that list and send range notifications so the RecyclerView
 * can animate only what changed.
 */
package com.ixroro.mall.thirdshop.maintenance.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixroro.mall.core.location.ImageLoader;
import com.ixroro.mall.core.location.PriceFormatter;
import com.ixroro.mall.core.model.MaintenanceShop;
import com.ixroro.mall.thirdshop.R;

import java.util.ArrayList;
import java.util.List;

public class MaintenanceShopAdapter extends RecyclerView.Adapter {

    private static final String TAG = MaintenanceShopAdapter.class.getSimpleName();

    private Context context;
    /**
     * Header rows use type 1; shop rows use type 0.
     */
    private static final int TYPE_HEADER = 1;

    /**
     * Public and mutable. addShops may replace it with the caller's own list when it is null.
     */
    public List<MaintenanceShop> shops = new ArrayList<>();

    private boolean showDistance = false;

    /**
     * Only the field is stored; rows already on screen change only when they are next bound.
     */
    public void setShowDistance(boolean showDistance) {
        this.showDistance = showDistance;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final RecyclerView.ViewHolder holder;
        // Holder type follows the view type, and onBindViewHolder then picks a branch with
        // instanceof checks.
        if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.maintance_appiontment_gird_item_header, parent, false);
            holder = new HeaderViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.maintance_appiontment_gird_item, parent, false);
            holder = new ShopViewHolder(view);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Any non-null headType, even an empty one, makes the entry a header.
        return getShop(position).headType != null ? TYPE_HEADER : 0;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int pos) {
        if (holder instanceof ShopViewHolder) {
            final ShopViewHolder shopHolder = (ShopViewHolder) holder;
            MaintenanceShop maintenanceShop = shops.get(pos);

            // An entry with no shopID becomes a blank cell. INVISIBLE keeps its space in the
            // layout, while GONE would collapse it.
            if (TextUtils.isEmpty(maintenanceShop.shopID)) {
                shopHolder.contentView.setVisibility(View.INVISIBLE);
            } else {
                shopHolder.contentView.setVisibility(View.VISIBLE);
                final Context context = shopHolder.itemView.getContext();
                if (maintenanceShop != null && context != null) {
                    ImageLoader.display(context, shopHolder.shopImage, maintenanceShop.shopPhoto);
                    ImageLoader.displayThumb(context, shopHolder.brandLogo, maintenanceShop.brandThumb);
                    // Only the value 1 shows the marker; any other value removes it with GONE.
                    if (maintenanceShop.used == 1) {
                        shopHolder.oftenImage.setVisibility(View.VISIBLE);
                    } else {
                        shopHolder.oftenImage.setVisibility(View.GONE);
                    }
                    shopHolder.nameView.setText(maintenanceShop.shopTitle);

                    //单位为km
                    if (!"0.0km".equals("" + maintenanceShop.distance) && !"0km".equals("" + maintenanceShop.distance) && !"0".equals("" + maintenanceShop.distance) && showDistance) {
                        // Reached only when showDistance is on and the distance, turned to text by
                        // concatenation, is none of "0.0km", "0km" or "0". A distance printing as
                        // "2.5" passes and is shown as 距离 followed by PriceFormatter's output.
                        shopHolder.distanceView.setVisibility(View.VISIBLE);
                        shopHolder.distanceView.setText("距离 " + PriceFormatter.format(Double.valueOf(maintenanceShop.distance), true));
                    } else {
                        // Only the text is cleared here; visibility stays as it was, so a recycled
                        // view keeps whatever visibility an earlier bind gave it.
                        shopHolder.distanceView.setText("");
                    }
                }
            }
        } else if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            MaintenanceShop maintenanceShop = getShop(pos);
            // Header rows show headType as their title.
            headerViewHolder.titleView.setText(maintenanceShop.headType);
        }
    }

    @Override
    public int getItemCount() {
        return shops.size();
    }

    public void addShops(List<MaintenanceShop> shops) {
        // the new items start right after the current ones
        int start = this.shops != null ? this.shops.size() : 0;
        // When there is no list yet, the caller's list becomes the backing list directly. Either
        // way, the inserted range is the incoming list's size starting at start.
        if (this.shops != null) {
            this.shops.addAll(shops);
        } else {
            this.shops = shops;
        }
        notifyItemRangeInserted(start, shops.size());
    }

    public void clearShops() {
        // The removal notice is sent while the items are still present, so getItemCount gives the
        // old count; with a null or empty list nothing is sent.
        if (shops != null && !shops.isEmpty()) {
            notifyItemRangeRemoved(0, getItemCount());
            shops.clear();
        }
    }

    public MaintenanceShop getShop(int pos) {
        // Returns null only when there is no backing list; a bad position still throws from
        // List.get.
        return shops != null ? shops.get(pos) : null;
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public HeaderViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.text);
        }
    }

    /**
     * Views are looked up once per inflated row and reused on every later bind.
     */
    public static class ShopViewHolder extends RecyclerView.ViewHolder {
        public ImageView shopImage, oftenImage, brandLogo;
        public TextView nameView, distanceView;
        public Button maintainButton;
        public View contentView;

        public ShopViewHolder(View view) {
            super(view);
            shopImage = (ImageView) view.findViewById(R.id.shop_image);
            oftenImage = (ImageView) view.findViewById(R.id.maintenance_often_img);
            brandLogo = (ImageView) view.findViewById(R.id.shop_brand);
            nameView = (TextView) view.findViewById(R.id.shop_name);
            distanceView = (TextView) view.findViewById(R.id.shop_distance);
            maintainButton = (Button) view.findViewById(R.id.maintain_btn);

            // The content container is what gets hidden for shops with no id, while itemView
            // itself stays in place.
            contentView = view.findViewById(R.id.content);
        }

    }
}
