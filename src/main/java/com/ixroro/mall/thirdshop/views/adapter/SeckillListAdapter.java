/*
 * Feeds a ListView of flash-sale items, one SeckillItemView per row, reused through convertView
 * and rebound to the item at its position. Each view the adapter creates is recorded so release
 * can call release on every one of them. getItem returns null and ids are positions.
 */
package com.ixroro.mall.thirdshop.views.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixroro.mall.thirdshop.model.SingleSeckillItem;
import com.ixroro.mall.thirdshop.views.SeckillItemView;

import java.util.ArrayList;

public class SeckillListAdapter extends BaseAdapter {
    private static final int TYPE_NOT_STARTED = 0;//抢购未开始
    private static final int TYPE_STARTED = 1;//抢购已经开始
    private static final int TYPE_ENDED = 2;//抢购已经结束

    private final Context context;
    private final ArrayList<SingleSeckillItem> items;
    /**
     * Holds only the views created here, once each; a reused convertView is not added again.
     */
    private final ArrayList<SeckillItemView> views;

    public SeckillListAdapter(Context context, ArrayList<SingleSeckillItem> items) {
        this.context = context;
        this.items = items;
        this.views = new ArrayList<>();
    }


    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }


    @Override
    public Object getItem(int position) {
        return null;
    }


    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A reused row must be a SeckillItemView, because the cast runs before the null check.
        SeckillItemView view = (SeckillItemView) convertView;
        if (convertView == null) {
            view = new SeckillItemView(context);
            views.add(view);
        }
        view.bindData(items.get(position));
        return view;
    }

    public void release() {
        for (final SeckillItemView view : views) {
            view.release();
        }
    }

    @Override
    public int getItemViewType(int position) {
        final SingleSeckillItem seckill = items.get(position);
        // isStarted of 0 means not started; otherwise isEnded of 1 means ended, and anything else
        // means started.
        return seckill.isStarted == 0 ? TYPE_NOT_STARTED : seckill.isEnded == 1 ? TYPE_ENDED : TYPE_STARTED;
    }
}
