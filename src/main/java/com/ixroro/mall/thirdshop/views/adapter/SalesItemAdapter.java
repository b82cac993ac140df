/*
 * Lists promotional SalesItem entries as cards built from t_fragment_cartype_item, the same card
 * layout CarTypeCardAdapter uses. Each card shows the item's name, its price, its original price
 * and a promotion mark. Both prices are turned into strings and passed through PriceFormatter.
 * Tapping a card's content area reports the item to the SalesItemListener set with setListener,
 * which must be set before any tap. The item list is kept by reference.
 */
package com.ixroro.mall.thirdshop.views.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixroro.mall.core.location.PriceFormatter;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.model.promotion.SalesItem;

import java.util.ArrayList;

/**
 * 类别优惠列表适配器
 */
public class SalesItemAdapter extends RecyclerView.Adapter {

    ArrayList<SalesItem> items = new ArrayList<>();
    Context context;

    SalesItemListener listener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public SalesItemAdapter(ArrayList<SalesItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    public SalesItemViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the layout params on the card's XML root are not applied.
        View itemView = LayoutInflater.from(context).inflate(R.layout.t_fragment_cartype_item, null);
        return new SalesItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final SalesItem salesItem = items.get(position);
        ((SalesItemViewHolder) holder).nameView.setText(salesItem.baseInfo.itemName);
        ((SalesItemViewHolder) holder).priceView.setText(formatPrice(salesItem.baseInfo.itemPrice + ""));
        ((SalesItemViewHolder) holder).originalPriceView.setText(formatPrice(salesItem.baseInfo.itemOrigPrice + ""));
        // Only the value 1 shows the mark. Any other value hides it with GONE, so a recycled card
        // does not keep a mark from an earlier item.
        if (salesItem.baseInfo.isInPromotion == 1) {
            ((SalesItemViewHolder) holder).markView.setVisibility(View.VISIBLE);
        } else {
            ((SalesItemViewHolder) holder).markView.setVisibility(View.GONE);
        }
        ((SalesItemViewHolder) holder).contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSalesItemSelected(salesItem);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public  void setListener(SalesItemListener listener){
        this.listener = listener;
    }

    /**
     * Passes the work to PriceFormatter.format, and both prices on each card go through here.
     */
    public String formatPrice(String price){
        return PriceFormatter.format(price);
    }

    class SalesItemViewHolder extends RecyclerView.ViewHolder {

        LinearLayout contentView;

        TextView nameView; //类别名称标签
        TextView priceView;//类别裸车价格标签
        TextView originalPriceView;//类别原始价格标签
        ImageView markView;//优惠标签

        public SalesItemViewHolder(View itemView) {
            super(itemView);
            // The click listener goes on contentView, not on the whole item view, so taps outside
            // the view with id content do nothing.
            contentView = (LinearLayout) itemView.findViewById(R.id.content);
            nameView = (TextView) itemView.findViewById(R.id.cartype_item_name);
            markView = (ImageView) itemView.findViewById(R.id.cartype_item_mark);
            priceView = (TextView) itemView.findViewById(R.id.cartype_item_nakedPrice);
            originalPriceView = (TextView) itemView.findViewById(R.id.cartype_item_manufacturerPrice);
        }

    }

    public interface SalesItemListener {
        void onSalesItemSelected(SalesItem salesItem);
    }

}
