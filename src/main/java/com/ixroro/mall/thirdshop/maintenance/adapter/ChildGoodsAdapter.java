/*
 * Shows child goods as RecyclerView cards, each with a name, a price requested per bind from the
 * shared MaintenanceDataManager instance, and a chosen look driven by the item's choose flag. When
 * built as selectable, tapping a card sets choose to 1 on that item and 0 on every other item in
 * the list, redraws all cards and reports the tapped position to an optional listener. The
 * constructor stores the caller's list reference, so those choose writes land in the caller's
 * objects.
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
import com.ixroro.mall.thirdshop.maintenance.data.MaintenanceDataManager;
import com.ixroro.mall.thirdshop.maintenance.model.maintenance.MaintenanceChildGoodsN;
import com.ixroro.util.Logger;
import com.ixroro.util.PriceUtil;
import com.ixroro.util.ScreenUtils;

import java.util.ArrayList;

public class ChildGoodsAdapter extends RecyclerView.Adapter {

    private Context context;

    /**
     * Shared singleton used on every bind to fetch the price of the goods being shown.
     */
    private MaintenanceDataManager shopQuoteManager;

    private ArrayList<MaintenanceChildGoodsN> goodsList;

    private DisplayMetrics metrics;

    private boolean selectable;

    private OnItemSelectedListener listener;

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    public ChildGoodsAdapter(Context context, ArrayList<MaintenanceChildGoodsN> goodsList, boolean selectable) {
        this.context = context;
        this.selectable = selectable;
        shopQuoteManager = MaintenanceDataManager.getInstance();
        metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        this.goodsList = goodsList;
        Logger.d("TAG", "" + goodsList.size());
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_4s_shop_first_child_item, parent, false);
        return new ChildGoodsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ViewGroup.LayoutParams params = ((ChildGoodsViewHolder) holder).nameView.getLayoutParams();
        // The name gets half of the screen width left after subtracting 80 dp, e.g. 1080 px wide
        // with 80 dp converting to 240 px gives (1080 - 240) / 2 = 420 px.
        params.width = (metrics.widthPixels - ScreenUtils.dpToPx(context, 80.0F)) / 2;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        ((ChildGoodsViewHolder) holder).nameView.setLayoutParams(params);

        MaintenanceChildGoodsN goods = goodsList.get(position);
        ((ChildGoodsViewHolder) holder).nameView.setText(goods.name);
        // The price text is written only when the callback runs, into the holder captured at bind
        // time.
        shopQuoteManager.requestGoodsPrice(goods, new MaintenanceDataManager.GoodsPriceCallback() {
            @Override
            public void onPriceLoaded(float basePrice, float increasedPrice) {
                // A base price of exactly zero shows a fixed label instead of a formatted number;
                // increasedPrice is not used here.
                if (basePrice == 0) {
                    ((ChildGoodsViewHolder) holder).priceView.setText("免费");
                } else {
                    ((ChildGoodsViewHolder) holder).priceView.setText(PriceUtil.formatPrice(basePrice, true));
                }
            }
        });
        ((ChildGoodsViewHolder) holder).lineView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // choose == 1 marks the chosen item, and the checked background and icon are applied to it
        // only when the adapter is selectable.
        if (goods.choose == 1) {
            if (selectable) {
                ((ChildGoodsViewHolder) holder).rootLayout.setBackgroundResource(R.drawable.shape_maintance_4s_shop_check);
                ((ChildGoodsViewHolder) holder).checkIcon.setVisibility(View.VISIBLE);
            }
        } else {
            ((ChildGoodsViewHolder) holder).rootLayout.setBackgroundResource(R.drawable.shape_maintance_4s_shop_no_check);
            ((ChildGoodsViewHolder) holder).checkIcon.setVisibility(View.INVISIBLE);
        }

        // Without selection, no click listener is set on the card.
        if (selectable) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Single selection: e.g. tapping position 2 in a list of four leaves choose
                    // values 0, 0, 1, 0.
                    for (int i = 0; i < goodsList.size(); i++) {
                        if (i == position) {
                            goodsList.get(i).choose = 1;
                        } else {
                            goodsList.get(i).choose = 0;
                        }
                    }
                    // A full refresh is used because both the newly chosen card and the previously
                    // chosen one change look.
                    notifyDataSetChanged();
                    if (listener != null) {
                        // The listener gets the adapter position captured at bind time, not the
                        // goods object.
                        listener.onItemSelected(position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    class ChildGoodsViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout rootLayout;
        private TextView nameView;
        private ImageView checkIcon;
        private TextView priceView;
        private View lineView;

        public ChildGoodsViewHolder(View itemView) {
            super(itemView);

            rootLayout = (LinearLayout) itemView.findViewById(R.id.rl_parent);
            nameView = (TextView) itemView.findViewById(R.id.goods_name);
            checkIcon = (ImageView) itemView.findViewById(R.id.gou);
            priceView = (TextView) itemView.findViewById(R.id.goods_price);
            lineView = itemView.findViewById(R.id.line);
        }
    }
}
