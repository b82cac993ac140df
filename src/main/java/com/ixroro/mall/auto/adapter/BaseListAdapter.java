/*
 * Generic RecyclerView adapter over the items list. Creating a holder is forwarded to
 * createItemViewHolder, and binding is forwarded to bindItemViewHolder with the item at that
 * position already looked up. Subclasses fill items, which starts empty, so the count is 0 until
 * they do.
 */
package com.ixroro.mall.auto.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * 列表适配器基类：子类只负责创建和绑定单项
 */
public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected ArrayList<T> items = new ArrayList<>();

    public abstract RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType);

    public abstract void bindItemViewHolder(RecyclerView.ViewHolder holder, int position, T item);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder(holder, position, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
