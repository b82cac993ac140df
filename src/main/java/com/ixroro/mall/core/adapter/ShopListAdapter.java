/*
 * Binds MaintenanceShop entries into item_shop_list rows. Each row gets shopPhoto passed to
 * ImageLoader.loadImage, name, address and the distance from PriceFormatter.formatDistance. Its
 * button shows the constructor's label and passes shopTel to PriceFormatter.callPhone. In select
 * mode a row tap records that row and rebinds all rows so only it shows as selected; outside
 * select mode rows get no click handler.
 */
package com.ixroro.mall.core.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixroro.mall.core.R;
import com.ixroro.mall.core.location.ImageLoader;
import com.ixroro.mall.core.location.PriceFormatter;
import com.ixroro.mall.core.model.MaintenanceShop;

import java.util.ArrayList;

/**
 * 门店列表：照片、名称、地址、距离，按钮拨打门店电话；选择模式下点击选中一家
 */
public class ShopListAdapter extends RecyclerView.Adapter<ShopListAdapter.ShopHolder> {
    /**
     * The caller's list reference is kept, so edits to it show after the next notify call; null
     * counts as empty.
     */
    private final ArrayList<MaintenanceShop> shops;
    private final Context context;
    private final String actionText;
    private boolean selectMode;
    /**
     * -1 means no shop chosen; it is read only while selectMode is true.
     */
    private int selectedPosition = -1;

    public ShopListAdapter(ArrayList<MaintenanceShop> shops, Context context, String actionText) {
        this.shops = shops;
        this.context = context;
        this.actionText = actionText;
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    @Override
    public ShopHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShopHolder(LayoutInflater.from(context).inflate(R.layout.item_shop_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final ShopHolder holder, int position) {
        final MaintenanceShop shop = shops.get(position);
        ImageLoader.loadImage(context, holder.photo, shop.shopPhoto);
        holder.name.setText(shop.shopTitle);
        holder.address.setText(shop.address);
        holder.distance.setText(PriceFormatter.formatDistance(shop.distance, true));
        holder.action.setText(actionText);
        holder.action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PriceFormatter.callPhone(context, shop.shopTel);
            }
        });
        // Recycled views keep the state of their previous row, so selected is set on every bind,
        // not just for the chosen row.
        holder.itemView.setSelected(selectMode && position == selectedPosition);
        // Passing null clears a listener left over from an earlier bind in select mode.
        holder.itemView.setOnClickListener(selectMode ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Takes the row's current index; the full rebind then clears the old highlight and
                // marks the new one.
                selectedPosition = holder.getAdapterPosition();
                notifyDataSetChanged();
            }
        } : null);
    }

    @Override
    public int getItemCount() {
        return shops == null ? 0 : shops.size();
    }

    static class ShopHolder extends RecyclerView.ViewHolder {
        final ImageView photo;
        final TextView name;
        final TextView address;
        final TextView distance;
        final Button action;

        ShopHolder(View itemView) {
            super(itemView);
            photo = (ImageView) itemView.findViewById(R.id.shop_photo);
            name = (TextView) itemView.findViewById(R.id.shop_name);
            address = (TextView) itemView.findViewById(R.id.shop_address);
            distance = (TextView) itemView.findViewById(R.id.shop_distance);
            action = (Button) itemView.findViewById(R.id.shop_action);
        }
    }
}
