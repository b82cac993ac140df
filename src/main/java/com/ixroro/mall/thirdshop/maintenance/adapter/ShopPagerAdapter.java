/*
 * Pages through maintenance shops in a pager, one page per shop with a numbered name, a distance
 * and an address. setShops rebuilds the cached list of page views, inflating exactly one per shop,
 * and getCount reports that cache's size. instantiateItem attaches the cached view for a position,
 * binds its text and click handler, and returns the view as the page key. destroyItem only
 * detaches the view, so the same view is reused when the page comes back. A tap on a page reports
 * its position to the listener if one is set.
 */
package com.ixroro.mall.thirdshop.maintenance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixroro.mall.core.adapter.SelectablePagerAdapter;
import com.ixroro.mall.core.location.PriceFormatter;
import com.ixroro.mall.core.model.MaintenanceShop;
import com.ixroro.mall.thirdshop.R;

import java.util.ArrayList;

/**
 * 适用于预约维修门店列表地图模式
 */
public class ShopPagerAdapter extends SelectablePagerAdapter {

    private static final String TAG = ShopPagerAdapter.class.getSimpleName();
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<MaintenanceShop> shops = new ArrayList<>();
    /**
     * Runs parallel to shops: page i shows shops.get(i), and setShops refills both lists together.
     */
    private ArrayList<View> pageViews;
    private OnShopClickListener shopClickListener;

    public void setOnShopClickListener(OnShopClickListener listener) {
        this.shopClickListener = listener;
    }

    public ShopPagerAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        pageViews = new ArrayList<View>();
    }

    public void setShops(ArrayList<MaintenanceShop> shops) {
        if (this.shops.size() > 0) {
            this.shops.clear();
        }
        if (pageViews.size() > 0) {
            pageViews.clear();
        }
        for (int i = 0; i < shops.size(); i++) {
            // Inflated with no parent; the view is attached later in instantiateItem.
            View view = inflater.inflate(R.layout.item_shop_list_on_map_repair_viewpager, null);
            pageViews.add(view);
        }
        this.shops.addAll(shops);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return pageViews.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        MaintenanceShop shop = shops.get(position);

        // The view returned below must be this same view, because destroyItem casts the key back
        // to a View to remove it.
        container.addView(pageViews.get(position));

        View view = pageViews.get(position);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shopClickListener != null) {
                    shopClickListener.onShopClick(position);
                }
            }
        });

        // The holder is built afresh on each instantiate and is not kept; it only groups the view
        // lookups.
        ShopPagerViewHolder holder = new ShopPagerViewHolder();
        holder.nameView = (TextView) view.findViewById(R.id.shop_name);
        holder.distanceView = (TextView) view.findViewById(R.id.shop_distance);
        holder.addressView = (TextView) view.findViewById(R.id.shop_address);

        // Position 0 shows "1." and then the title, because the int sum runs before the string
        // join.
        holder.nameView.setText(position + 1 + "." + shop.shopTitle);
        holder.distanceView.setText(PriceFormatter.formatDistance(shop.distance, true));
        holder.addressView.setText(shop.address);

        return pageViews.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Detaches only; the view stays in pageViews for reuse.
        container.removeView((View) object);
    }

    public interface OnShopClickListener {
        void onShopClick(int position);
    }

    class ShopPagerViewHolder {
        TextView nameView;
        TextView distanceView;
        TextView addressView;
    }
}
