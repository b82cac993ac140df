/*
 * Shows flash-sale items in a RecyclerView, each bound into a SeckillItemView that the adapter
 * creates. Every view it creates is kept in views, so release can call release on each one; the
 * owner has to call it when the list goes away. Holders are marked non-recyclable when bound, and
 * the view type follows each item's start and end flags.
 */
package com.ixroro.mall.thirdshop.views.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ixroro.mall.thirdshop.model.SingleSeckillItem;
import com.ixroro.mall.thirdshop.views.SeckillItemView;

import java.util.ArrayList;

public class SeckillAdapter extends RecyclerView.Adapter<SeckillAdapter.SeckillHolder> {

    private static final int TYPE_NOT_STARTED = 0;//抢购未开始
    private static final int TYPE_STARTED = 1;//抢购已经开始
    private static final int TYPE_ENDED = 2;//抢购已经结束

    private final Context context;
    private final ArrayList<SingleSeckillItem> items;
    /**
     * Every view ever created, in creation order; nothing is removed from it.
     */
    private final ArrayList<SeckillItemView> views;

    public SeckillAdapter(Context context, ArrayList<SingleSeckillItem> items) {
        this.context = context;
        this.items = items;
        this.views = new ArrayList<>();
    }


    @Override
    public SeckillHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final SeckillItemView view = new SeckillItemView(context);
        views.add(view);
        return new SeckillHolder(view);
    }

    @Override
    public void onBindViewHolder(SeckillHolder holder, int position) {
        // A non-recyclable holder is not returned to the pool, so a view bound to one item is not
        // rebound to another.
        holder.setIsRecyclable(false);
        holder.view.bindData(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void release() {
        for (final SeckillItemView view : views) {
            view.release();
        }
    }

    @Override
    public int getItemViewType(int position) {
        final SingleSeckillItem seckill = items.get(position);
        // An isStarted of 0 means not started whatever isEnded holds; otherwise an isEnded of 1
        // means ended and any other value means started.
        return seckill.isStarted == 0 ? TYPE_NOT_STARTED : seckill.isEnded == 1 ? TYPE_ENDED : TYPE_STARTED;
    }

    public class SeckillHolder extends RecyclerView.ViewHolder {
        private final SeckillItemView view;

        public SeckillHolder(final View itemView) {
            super(itemView);
            this.view = (SeckillItemView) itemView;
        }
    }
}
