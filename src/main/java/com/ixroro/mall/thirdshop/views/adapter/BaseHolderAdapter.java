/*
 * Generic list adapter that keeps a list of items and builds row views through a holder subclass.
 * getView calls createViewHolder only when the list passes no recycled view. It stores the new
 * holder as the view's tag and reads it back on later calls, so each row view keeps one holder for
 * its life. Each call then records the row position in the holder and hands holder, view, position
 * and item to bindViewHolder. The ViewHolder caches child views found by id, so repeated binds
 * skip the view-tree search.
 */
package com.ixroro.mall.thirdshop.views.adapter;

import android.content.Context;
import android.support.annotation.IdRes;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 带ViewHolder的通用Adapter
 *
 * @param <E> bean
 * @param <V> ViewHolder
 */

public abstract class BaseHolderAdapter<E, V extends BaseHolderAdapter.ViewHolder> extends BaseAdapter {
    private Context context;
    /**
     * After setItems or a reset this field holds the caller's own list object, so later add and
     * remove calls change that list.
     */
    private List<E> items = new ArrayList<>();

    public BaseHolderAdapter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * 以新数据替换原数据中的所有item
     */
    public void setItems(List<E> array) {
        updateItems(array, true);
    }

    /**
     * @param reset true:重置
     */
    public void updateItems(List<E> array, boolean reset) {
        // On reset the old list is emptied unless it is the same object as array, and then array
        // replaces it; without reset the items are appended. Either way the list is redrawn once.
        if (reset) {
            if (items != array) {
                items.clear();
            }
            items = array;
        } else {
            addAll(array);
        }
        notifyDataSetChanged();
    }

    /**
     * Does not call notifyDataSetChanged, so callers other than updateItems must trigger the
     * redraw themselves.
     */
    public void addAll(List<E> array) {
        for (int i = 0; i < array.size(); i++) {
            items.add(array.get(i));
        }
    }

    public void add(E item) {
        items.add(item);
        notifyDataSetChanged();
    }

    public void removeAt(int position) {
        items.remove(position);
        notifyDataSetChanged();
    }

    public void remove(E item) {
        items.remove(item);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public E getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so an item's id changes when items before it are removed.
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        V holder;

        if (convertView == null) {
            holder = createViewHolder(position, parent);
            // A holder without an item view cannot be tagged onto a row, so this fails here with a
            // clear message instead of at setTag.
            if (holder == null
                    || holder.getItemView() == null) {
                throw new NullPointerException("createViewHolder不能返回null或view为null的实例");
            }
            convertView = holder.getItemView();
            convertView.setTag(holder);
        } else {
            holder = (V) convertView.getTag();
        }
        // Position is set on every bind because a recycled holder still carries the position of
        // the row it showed before.
        holder.setPosition(position);
        bindViewHolder(holder, convertView, position, getItem(position));
        return holder.getItemView();
    }

    /**
     * @param viewType 当前view类型
     * @param parent   父布局 当需要指定父布局时调用
     */
    protected abstract V createViewHolder(int viewType, ViewGroup parent);

    /**
     * 数据与View绑定
     *
     * @param holder   当前holder
     * @param view     当前view
     * @param position 当前位置
     * @param item     当前item
     */
    protected abstract void bindViewHolder(V holder, View view, int position, E item);

    /**
     * 持有item的View并缓存按id查找到的子View
     */
    public static class ViewHolder {
        private View itemView;
        private SparseArray<View> views = new SparseArray<>();
        private int position = -1;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public View getItemView() {
            return itemView;
        }

        void setPosition(int position) {
            this.position = position;
        }

        public int getPosition() {
            return position;
        }

        @SuppressWarnings("unchecked")
        public <R> R findViewById(@IdRes int id) {
            View view = views.get(id);
            // A lookup that finds nothing stores null, and null reads back as a miss, so missing
            // ids are searched again on each call. The cast to R is unchecked and fails at the
            // caller's assignment if the type does not match.
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return (R) view;
        }
    }
}
