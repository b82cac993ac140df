/*
 * Lists shop promotions in a RecyclerView, each row showing thumbnail, title, publish date and
 * time left, and handing the promotion's title and url to BaseNavigator.toH5Activity when tapped.
 * The adapter shows no rows until setPromotions supplies a list, and each bind reads the current
 * list at the given position.
 */
package com.ixroro.mall.thirdshop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixroro.mall.auto.util.DateFormatUtils;
import com.ixroro.mall.core.location.BaseNavigator;
import com.ixroro.mall.core.location.ImageLoader;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.model.ShopPromotion;

import java.util.ArrayList;

public class PromotionAdapter extends RecyclerView.Adapter<PromotionAdapter.PromotionViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Null until setPromotions is called, and getItemCount reports that as zero rows.
     */
    private ArrayList<ShopPromotion> promotions;

    public PromotionAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the given list by reference and rebinds all rows; replacing it later changes what
     * existing click handlers read, since they look the position up at tap time.
     */
    public void setPromotions(ArrayList<ShopPromotion> promotions) {
        this.promotions = promotions;
        notifyDataSetChanged();
    }

    @Override
    public PromotionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_shop_promotion, parent, false);
        return new PromotionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PromotionViewHolder holder, final int position) {
        ImageLoader.loadImage(context, holder.imageView, promotions.get(position).thumb);
        holder.titleView.setText(promotions.get(position).title);
        holder.postTimeView.setText(promotions.get(position).publishDate);
        // The remaining time is computed from the promotion's end date together with the
        // serverTime carried in the same model.
        String day = DateFormatUtils.getRemainingTime(promotions.get(position).endDate, promotions.get(position).serverTime);
        holder.deadlineView.setText(day);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is read again when the tap happens, not when the row was bound.
                BaseNavigator.toH5Activity(context, promotions.get(position).title, promotions.get(position).url);
            }
        });
    }

    @Override
    public int getItemCount() {
        return promotions == null ? 0 : promotions.size();
    }

    class PromotionViewHolder extends RecyclerView.ViewHolder {


        private ImageView imageView;//优惠图片
        private TextView titleView;//优惠标题
        private TextView postTimeView;//发布时间
        private TextView deadlineView;//剩余时间

        public PromotionViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.shop_promotion_img);
            titleView = (TextView) itemView.findViewById(R.id.shop_promotion_title);
            postTimeView = (TextView) itemView.findViewById(R.id.shop_promotion_post_time);
            deadlineView = (TextView) itemView.findViewById(R.id.shop_promotion_deadline_time);
        }
    }
}
