/*
 * Base list adapter for rows that all use one layout. getView gets a ViewHolder for the row from
 * ViewHolder.get, lets the subclass fill it through convert, and returns the holder's view. The
 * items list must be non-null because getCount and getItem read it directly.
 */
package com.ixroro.mall.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class CommonAdapter<T> extends BaseAdapter {
    private Context context;

    private LayoutInflater inflater;

    private List<T> items;

    private final int layoutId;

    public CommonAdapter(Context context, List<T> items, int layoutId) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = getViewHolder(convertView, parent, position);
        convert(holder, getItem(position), position);
        return holder.getConvertView();
    }

    /**
     * 对ViewHolder的实例操作
     */
    public abstract void convert(ViewHolder holder, T item, int position);

    private ViewHolder getViewHolder(View convertView, ViewGroup parent, int position) {
        return ViewHolder.get(context, convertView, parent, layoutId, position);
    }
}
