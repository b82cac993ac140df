/*
 * Lists price-range choices read from the installment_price string array and reports the tapped
 * index to a listener. Labels come partly from the array and partly from fixed text chosen by
 * position, and the item count follows the array length.
 */
package com.ixroro.mall.thirdshop.installment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixroro.mall.thirdshop.R;

/**
 * 价格适配器
 */
public class PriceRangeAdapter extends RecyclerView.Adapter{
    private LayoutInflater inflater;
    private String[] prices;
    private PriceRangeAdapter.OnPriceClickListener listener;

    public PriceRangeAdapter(Context context){
        // The array is read once here; its length sets the item count and which position counts as
        // last.
        prices = context.getResources().getStringArray(R.array.installment_price);
        inflater = LayoutInflater.from(context);
    }

    /**
     * Must be set before any tap, since onClick calls the listener without a null check.
     */
    public void setListener (PriceRangeAdapter.OnPriceClickListener listener) {
        this.listener = listener;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPriceViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPriceText((PriceViewHolder)holder,position);
    }

    public PriceViewHolder createPriceViewHolder(ViewGroup parent, int viewType){
        View root = inflater.inflate(R.layout.item_car_series_recyclerview, parent, false);
        return new PriceViewHolder(root);
    }

    public void bindPriceText(PriceViewHolder holder,final int position){
        // Position 0 shows its array entry as is, 1 is fixed to 5万以下, middle entries get 万
        // appended, and the last is fixed to 70万以上. With five entries, positions 2 and 3 show
        // their entries plus 万; with only two, position 1 matches first and shows 5万以下 instead of
        // the last label.
        if(position ==0){
            holder.nameText.setText(prices[position]);
        }else if(position == 1){
            holder.nameText.setText("5万以下");
        }else if(position > 1 && position < prices.length-1){
            holder.nameText.setText(prices[position]+"万");
        }else if(position == prices.length-1){
            holder.nameText.setText("70万以上");
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured at bind time, not the label text.
                listener.onPriceClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return prices.length;
    }

    class PriceViewHolder extends RecyclerView.ViewHolder {
        private TextView nameText;
        public PriceViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.car_series_name);
        }
    }

    public interface OnPriceClickListener {
        void onPriceClick(int position);
    }

}
