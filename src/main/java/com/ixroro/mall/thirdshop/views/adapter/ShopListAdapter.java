/*
 * Lists shops through BaseHolderAdapter, one row per ShopInfo showing title, phone, address and
 * promotion. Tapping a row opens that shop's detail screen. Rows are built in createViewHolder and
 * filled in bindViewHolder, which is handed the ShopInfo to show.
 */
package com.ixroro.mall.thirdshop.views.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.model.ShopInfo;
import com.ixroro.mall.thirdshop.navigation.ShopNavigator;

public class ShopListAdapter extends BaseHolderAdapter<ShopInfo, BaseHolderAdapter.ViewHolder> {
    Context context;

    public ShopListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected ViewHolder createViewHolder(int viewType, ViewGroup parent) {
        return new ShopViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_newcarmodellist_shop, parent, false));
    }

    @Override
    protected void bindViewHolder(ViewHolder holder, View convertView, int childPosition, final ShopInfo shop) {
        // The cast holds because createViewHolder only creates ShopViewHolder instances.
        ShopViewHolder shopViewHolder = (ShopViewHolder) holder;
        shopViewHolder.shopTitle.setText(shop.getShopTitle());
        shopViewHolder.phone.setText(shop.getShopTel());
        // The address is read from the shop's location object, so each shop must carry one.
        shopViewHolder.address.setText(shop.getShopLocation().address);
        shopViewHolder.promotion.setText(shop.getPromotion());
        // Set again on every bind so a recycled row opens the shop it now shows, not the one it
        // showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopNavigator.toShopDetail(context, shop.getShopID());
            }
        });
    }


    private class ShopViewHolder extends ViewHolder {
        private TextView shopTitle;
        private TextView phone;
        private TextView address;
        private TextView promotion;

        public ShopViewHolder(View itemView) {
            super(itemView);
            shopTitle = (TextView) findViewById(R.id.shop_title);
            phone = (TextView) findViewById(R.id.phone);
            address = (TextView) findViewById(R.id.address);
            promotion = (TextView) findViewById(R.id.promotion);
        }
    }
}
