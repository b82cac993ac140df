/*
 * Lists maintenance shops in a RecyclerView. Each row shows a photo, a brand logo, the name and an
 * optional distance, plus a navigation button that opens the map at the shop's point and a tap
 * target that opens the shop's home page. The public shops list is edited through appendShops,
 * replaceShops and clearShops. Each of these sends the RecyclerView range notifications that match
 * its change, so rows update by range instead of all at once. formatPrice and formatPackageTitle
 * are text helpers for callers; the binding here does not use them.
 */
package com.ixroro.mall.thirdshop.maintenance.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixroro.mall.amap.utils.AMapSwitchUtils;
import com.ixroro.mall.core.location.ImageLoader;
import com.ixroro.mall.core.location.PriceFormatter;
import com.ixroro.mall.core.model.MaintenanceShop;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.navigation.ShopNavigator;
import com.ixroro.util.Logger;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class ShopAdapter extends RecyclerView.Adapter {
    private static final String LOG_TAG = ShopAdapter.class.getSimpleName();
    /**
     * Starts empty; appendShops and replaceShops may swap in the caller's own list instead of
     * copying it.
     */
    public ArrayList<MaintenanceShop> shops = new ArrayList<>();

    private Context context;

    /**
     * When false, the distance label is hidden on every row, whatever the shop's distance.
     */
    private boolean showDistance = true;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindShopViewHolder((ShopViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createShopViewHolder(parent, viewType);
    }

    public ShopAdapter(Context context) {
        this.context = context;
    }

    public void setShowDistance(boolean showDistance) {
        this.showDistance = showDistance;
    }

    public ShopViewHolder createShopViewHolder(ViewGroup parent, int viewType) {
        View shopView = LayoutInflater.from(parent.getContext()).inflate(R.layout.emergency_rescue_grid_item, parent, false);
        return new ShopViewHolder(shopView);
    }

    public void bindShopViewHolder(ShopViewHolder holder, int position) {
        final MaintenanceShop shop = shops.get(position);
        // Image loading uses the row's own context, while the click handlers below use the
        // adapter's stored context.
        final Context context = holder.itemView.getContext();

        if (shop != null && context != null) {
            ImageLoader.loadImage(context, holder.shopImage, shop.shopPhoto);       //店铺照片

            ImageLoader.loadBrandImage(context, holder.brandImage, shop.brandThumb);     //品牌标识


            holder.shopName.setText(shop.shopTitle);                        //店铺名称

            //店铺距离
            if ("0.0km".equals(shop.distance + "") || "0km".equals(shop.distance + "")
                    || "0".equals(shop.distance + "") || !showDistance) {
                // Reached when the distance's text form is "0.0km", "0km" or "0", or when
                // showDistance is off.
                holder.shopDistance.setVisibility(View.GONE);
            } else {
                holder.shopDistance.setVisibility(View.VISIBLE);
                // Otherwise the distance is parsed as a double and passed through PriceFormatter
                // behind a "距离 " prefix.
                holder.shopDistance.setText("距离 " + PriceFormatter.format(Double.valueOf(shop.distance), true));               //店铺距离
            }
            //导航
            holder.navigationButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Opens the map at the shop's point; the 0 argument is passed through as is.
                    AMapSwitchUtils.toOperateAMap(ShopAdapter.this.context, shop.shopPoint, 0);

                }
            });
            //店铺首页
            holder.content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShopNavigator.toShopHome(shop.shopID, ShopAdapter.this.context);
                }
            });
        }
    }

    /**
     * Formats to two decimals and then drops trailing zeros: "12.5" becomes "12.50", then "12.5",
     * and "12" becomes "12.00", then "12.0", then "12". Empty or null input returns "0".
     * Unparseable input is logged, and the trimming below still runs on the raw text.
     */
    protected String formatPrice(String price) {
        if (TextUtils.isEmpty(price)) {
            price = "0";
        } else {
            DecimalFormat df = new DecimalFormat("######0.00");
            try {
                price = df.format(Double.valueOf(price));
            } catch (Exception e) {
                Logger.error(LOG_TAG, "classCastException");
            }
            if (price.endsWith("0")) {
                price = price.substring(0, price.length() - 1);  //去除00
                if (price.endsWith("0")) {
                    price = price.substring(0, price.length() - 2);  //去除00
                }
            }
        }
        return price;
    }


    public SpannableString formatPackageTitle(String title, String extra) {
        if (TextUtils.isEmpty(title)) {
            title = "套餐";
        }
        // Styles a slice that starts two characters into extra and ends two characters before the
        // end of the combined text. For example, title "套餐" with an 8-character extra gives a span
        // from 4 to 8. The trailing 256 is the span flag, passed as is.
        SpannableString priceStr = new SpannableString(title + extra);
        priceStr.setSpan(new TextAppearanceSpan(context, R.style.RedText13), (title.length() + 2), title.length() + extra.length() - 2, 256);
        return priceStr;
    }

    @Override
    public int getItemCount() {
        return shops.size();
    }

    public void appendShops(ArrayList<MaintenanceShop> moreShops) {
        if (shops != null) {
            shops.addAll(moreShops);
        } else {
            shops = moreShops;
        }
        // The inserted range starts at the old count; for example, 10 shops plus 5 more notifies
        // an insert of 5 at position 10.
        notifyItemRangeInserted(getItemCount() - moreShops.size(), moreShops.size());
    }

    public void replaceShops(ArrayList<MaintenanceShop> shops) {
        // An empty or null current list is replaced by the caller's list itself and fully
        // refreshed.
        if (this.shops == null || this.shops.isEmpty()) {
            this.shops = shops;
            notifyDataSetChanged();
        } else if (this.shops.size() > shops.size()) {
            // When the list shrinks, the tail beyond the new size is reported removed before the
            // contents change, and then the kept range is reported changed. For example, 5 old and
            // 3 new removes 2 at position 3, then changes 3 rows from position 0.
            notifyItemRangeRemoved(shops.size(), getItemCount() - shops.size());
            this.shops.clear();
            this.shops.addAll(shops);
            notifyItemRangeChanged(0, shops.size());
        } else {
            // When the list grows or keeps its size, the old range is reported changed and the
            // extra rows are inserted after it. For example, 3 old and 5 new changes 3 rows at 0
            // and inserts 2 at position 3.
            int oldSize = this.shops.size();
            this.shops.clear();
            this.shops.addAll(shops);
            notifyItemRangeChanged(0, oldSize);
            notifyItemRangeInserted(oldSize, shops.size() - oldSize);
        }
    }

    public void clearShops() {
        if (shops != null && !shops.isEmpty()) {
            // The removal is notified first, while getItemCount still returns the old size.
            notifyItemRangeRemoved(0, getItemCount());
            this.shops.clear();
        }
    }

    /**
     * Returns null only when the list reference is null; an out-of-range position still throws.
     */
    public MaintenanceShop getShop(int position) {
        return shops != null ? shops.get(position) : null;
    }

    /**
     * Looks up every row view once at creation, so binding only sets data and listeners.
     */
    public static class ShopViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout content;
        public ImageView shopImage;
        public ImageView brandImage;
        public TextView shopName;
        public TextView shopDistance;
        public Button navigationButton;

        public ShopViewHolder(View itemView) {
            super(itemView);
            content = (LinearLayout) itemView.findViewById(R.id.content);
            shopImage = (ImageView) itemView.findViewById(R.id.shop_image);
            brandImage = (ImageView) itemView.findViewById(R.id.shop_brand);
            shopName = (TextView) itemView.findViewById(R.id.shop_name);
            shopDistance = (TextView) itemView.findViewById(R.id.shop_distance);
            navigationButton = (Button) itemView.findViewById(R.id.shop_navigation_btn);
        }
    }
}
