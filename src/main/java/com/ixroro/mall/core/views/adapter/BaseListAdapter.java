/*
 * Generic list adapter that holds its rows in a list and hands each row's view to an AdapterItem.
 * For a new row view, getView creates an item through createItem and stores it as the view's tag.
 * On reuse it takes the item back from the tag. In both cases it binds the data at the current
 * position.
 */
package com.ixroro.mall.core.views.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixroro.mall.core.views.adapter.item.AdapterItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用列表适配器，每行由createItem创建的AdapterItem负责显示
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected List<T> data = new ArrayList<>();

    public void setData(List<T> data) {
        // The given list is kept as is, not copied, so later appends in updateData also change the
        // caller's list; null becomes an empty list.
        this.data = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    /**
     * @param reset true替换全部数据，false追加到末尾
     */
    public void updateData(List<T> items, boolean reset) {
        if (reset) {
            setData(items);
        } else {
            if (items != null) {
                data.addAll(items);
            }
            notifyDataSetChanged();
        }
    }

    public List<T> getData() {
        return data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when rows move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AdapterItem item;
        if (convertView == null) {
            item = createItem(getItem(position));
            convertView = item.createView(parent, this);
            convertView.setTag(item);
        } else {
            // Reuse assumes that every recycled view was built by this adapter with an AdapterItem
            // tag.
            item = (AdapterItem) convertView.getTag();
        }
        item.bind(getItem(position), position);
        return convertView;
    }

    public abstract AdapterItem createItem(Object type);
}
