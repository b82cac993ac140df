/*
 * Lists car offers from a search in a RecyclerView, one row per ShopSearchAuto. Each row shows the
 * car name, current price, struck-through MSRP, price fall, a decrease text and the shop title.
 * addAutos, setAutos and clear change the autos list, and each sends range notifications that
 * match the change so RecyclerView updates only the affected rows. getItemCount and bindHolder
 * both read that list. onCreateViewHolder and onBindViewHolder only delegate to the public
 * inflateViewHolder and bindHolder.
 */
package com.ixroro.mall.thirdshop.views.adapter;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixroro.mall.core.location.PriceFormatter;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.model.ShopSearchAuto;

import java.util.ArrayList;

public class SearchCarBrandsAdapter extends RecyclerView.Adapter<SearchCarBrandsAdapter.CarBrandViewHolder> {
    private final static String TAG = "SearchCarBrandsAdapter";
    public ArrayList<ShopSearchAuto> autos = new ArrayList<>();
    @Override
    public CarBrandViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public CarBrandViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.t_item_search_car_brands, parent, false);
        return new CarBrandViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CarBrandViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    public void bindHolder(CarBrandViewHolder holder, int position) {
        ShopSearchAuto shopSearchAuto = autos.get(position);
        // A null entry is skipped, so the recycled row keeps the values from its previous item.
        if (shopSearchAuto != null) {
            holder.title.setText(shopSearchAuto.autoInfo.itemName);

            // Each price is parsed in its own try block. A value that does not parse blanks only
            // that view, and the other prices are still set.
            try{
                float price = Float.parseFloat(shopSearchAuto.autoInfo.itemPrice);
                holder.price.setText(PriceFormatter.formatPrice(price, true));
            }catch (NumberFormatException e){
                e.printStackTrace();
                holder.price.setText("");
            }

            try{
                // MSRP.(Manufacturer’s Suggested Retail Price) 厂商建议零售价
                float price = Float.parseFloat(shopSearchAuto.autoInfo.itemOrigPrice);
                holder.origPrice.setText(PriceFormatter.formatPrice(price, true));
            }catch (NumberFormatException e){
                e.printStackTrace();
                holder.origPrice.setText("");
            }

            try{
                float price = Float.parseFloat(shopSearchAuto.autoInfo.getItemFall()); 
                holder.priceFall.setText(PriceFormatter.formatPrice(price, false));
            }catch (NumberFormatException e){
                e.printStackTrace();
                holder.priceFall.setText("");
            }

            // The strike-through flag is OR-ed into the current paint flags, so binding a recycled
            // row again keeps it set and never turns it off.
            holder.origPrice.setPaintFlags(holder.origPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);// 删除线

            holder.decrease.setText(shopSearchAuto.autoInfo.decrease);

            holder.shopName.setText(shopSearchAuto.shopInfo.getShopTitle());
        }
    }

    /**
     * 获取项
     *
     * @param position 项位置
     * @return 项
     */
    public ShopSearchAuto getItem(int position) {
        return autos == null ? null : autos.get(position);
    }

    /**
     * 添加汽车品牌
     *
     * @param shops 汽车品牌
     */
    public void addAutos(ArrayList<ShopSearchAuto> shops) {
        // The start index is taken before adding, so the notification covers only the new rows.
        // With 10 existing items and 5 new ones, positions 10 to 14 are reported as inserted.
        int start = this.autos == null ? 0 : this.autos.size();
        if (this.autos != null) {
            this.autos.addAll(shops);
        } else {
            // When the list was null, the caller's list is kept by reference instead of being
            // copied into a new one.
            this.autos = shops;
        }
        notifyItemRangeInserted(start, shops.size());
    }

    /**
     * 设置汽车品牌
     * <p>data做数据引用 局部数据变更时，注意使用
     *
     * @param shops 汽车品牌
     */
    public void setAutos(ArrayList<ShopSearchAuto> shops) {
        // Here the caller's list itself is stored and all rows are redrawn. Both other branches
        // copy entries into the existing list.
        if (this.autos == null || this.autos.isEmpty()) {
            this.autos = shops;
            notifyDataSetChanged();
        } else {
            // When the list shrinks, the surplus tail is reported removed first and the remaining
            // rows are reported changed. With 8 old and 5 new items this sends removed(5, 3) and
            // then changed(0, 5).
            if (this.autos.size() > shops.size()) {
                notifyItemRangeRemoved(shops.size(), getItemCount() - shops.size());
                this.autos.clear();
                this.autos.addAll(shops);
                notifyItemRangeChanged(0, shops.size());
            } else {
                // When the list grows or keeps its size, the old rows are reported changed and the
                // extra rows inserted. With 5 old and 8 new items this sends changed(0, 5) and
                // then inserted(5, 3). With equal sizes the insert count is zero.
                int oldSize = this.autos.size();
                this.autos.clear();
                this.autos.addAll(shops);
                notifyItemRangeChanged(0, oldSize);
                notifyItemRangeInserted(oldSize, shops.size() - oldSize);
            }
        }
    }

    /**
     * 清除
     */
    public void clear() {
        if (autos == null || autos.isEmpty()) return;
        // The removal range uses the count from before the list is emptied.
        notifyItemRangeRemoved(0, getItemCount());
        autos.clear();
    }

    @Override
    public int getItemCount() {
        return autos.size();
    }

    /**
     * The car_content_N ids do not follow the field order. content_1 is the price, 2 the price
     * fall, 3 the decrease text, 4 the MSRP and 5 the shop name. bindHolder sets no text on dial
     * or askPrice.
     */
    public static class CarBrandViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView price;
        public TextView origPrice;
        public TextView priceFall;
        public TextView decrease;
        public TextView shopName;
        public TextView askPrice;
        public TextView dial;

        public CarBrandViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.car_title);
            price = (TextView) itemView.findViewById(R.id.car_content_1);
            priceFall = (TextView) itemView.findViewById(R.id.car_content_2);
            decrease = (TextView) itemView.findViewById(R.id.car_content_3);
            origPrice = (TextView) itemView.findViewById(R.id.car_content_4);
            shopName = (TextView) itemView.findViewById(R.id.car_content_5);
            dial = (TextView) itemView.findViewById(R.id.car_dial);
            askPrice = (TextView) itemView.findViewById(R.id.ask_price);

        }
    }
}
