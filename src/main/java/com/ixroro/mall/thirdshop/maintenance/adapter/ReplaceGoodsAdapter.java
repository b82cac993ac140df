/*
 * RecyclerView adapter for replacement goods that reuses the child goods card layout, showing each
 * item's name, its own price field and a checked look from its isSelect flag. When built as
 * selectable, a tap sets isSelect true on the tapped item and false on every other item, refreshes
 * the whole list and hands the chosen goods object to an optional listener. Unlike
 * ChildGoodsAdapter, the price is read straight from the item rather than requested, zero is
 * formatted like any other price, and the name width subtracts 64 dp instead of 80.
 */
package com.ixroro.mall.thirdshop.maintenance.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.maintenance.model.maintenance.MaintenanceReplaceGoods;
import com.ixroro.util.Logger;
import com.ixroro.util.PriceUtil;
import com.ixroro.util.ScreenUtils;

import java.util.ArrayList;

public class ReplaceGoodsAdapter extends RecyclerView.Adapter {

    private Context context;

    /**
     * The caller's list reference is kept, so selection writes change the caller's objects.
     */
    private ArrayList<MaintenanceReplaceGoods> goodsList;

    private DisplayMetrics metrics;

    private boolean selectable;

    private OnGoodsSelectedListener listener;

    public interface OnGoodsSelectedListener {
        void onGoodsSelected(MaintenanceReplaceGoods goods);
    }

    public ReplaceGoodsAdapter(Context context, ArrayList<MaintenanceReplaceGoods> goodsList, boolean selectable) {
        this.context = context;
        this.selectable = selectable;
        metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        this.goodsList = goodsList;
        Logger.d("TAG", "" + goodsList.size());
    }

    public void setOnGoodsSelectedListener(OnGoodsSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_4s_shop_first_child_item, parent, false);
        return new ReplaceGoodsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ViewGroup.LayoutParams params = ((ReplaceGoodsViewHolder) holder).nameView.getLayoutParams();
        // Example: a 1080 px screen with 64 dp converting to 192 px gives a name width of (1080 -
        // 192) / 2 = 444 px.
        params.width = (metrics.widthPixels - ScreenUtils.dpToPx(context, 64.0F)) / 2;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        ((ReplaceGoodsViewHolder) holder).nameView.setLayoutParams(params);

        ((ReplaceGoodsViewHolder) holder).nameView.setText(goodsList.get(position).name);
        ((ReplaceGoodsViewHolder) holder).priceView.setText(PriceUtil.formatPrice(goodsList.get(position).price, true));
        ((ReplaceGoodsViewHolder) holder).lineView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // Both branches set background and icon, so a recycled card never keeps the previous row's
        // look.
        if (goodsList.get(position).isSelect) {
            ((ReplaceGoodsViewHolder) holder).rootLayout.setBackgroundResource(R.drawable.shape_maintance_4s_shop_check);
            ((ReplaceGoodsViewHolder) holder).checkIcon.setVisibility(View.VISIBLE);
        } else {
            ((ReplaceGoodsViewHolder) holder).rootLayout.setBackgroundResource(R.drawable.shape_maintance_4s_shop_no_check);
            ((ReplaceGoodsViewHolder) holder).checkIcon.setVisibility(View.INVISIBLE);
        }

        Logger.d("TAG", position + ": " + goodsList.get(position).isSelect);
        // Without selection, no click listener is set on the card.
        if (selectable) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 0; i < goodsList.size(); i++) {
                        // Single selection: tapping position 1 of three leaves isSelect false,
                        // true, false.
                        goodsList.get(i).isSelect = i == position;
                    }
                    // A full refresh redraws both the newly selected card and the previously
                    // selected one.
                    notifyDataSetChanged();
                    if (listener != null) {
                        // The listener receives the goods object at the captured position, not the
                        // index.
                        listener.onGoodsSelected(goodsList.get(position));
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    class ReplaceGoodsViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout rootLayout;
        private TextView nameView;
        private ImageView checkIcon;
        private TextView priceView;
        private View lineView;

        public ReplaceGoodsViewHolder(View itemView) {
            super(itemView);

            rootLayout = (LinearLayout) itemView.findViewById(R.id.rl_parent);
            nameView = (TextView) itemView.findViewById(R.id.goods_name);
            checkIcon = (ImageView) itemView.findViewById(R.id.gou);
            priceView = (TextView) itemView.findViewById(R.id.goods_price);
            lineView = itemView.findViewById(R.id.line);
        }
    }
}
