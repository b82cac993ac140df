/*
 * Adapter base for ListView-style widgets that keeps items in a list and reuses row views through
 * a ViewHolder stored in each row's tag. getView creates a holder through createViewHolder for a
 * new row, or reads it back from a recycled view's tag. It then records the position and calls
 * bindViewHolder with the item. Most list changes call notifyDataSetChanged, but addAll does not.
 */
package com.ixroro.mall.core.base;

import android.content.Context;
import android.support.annotation.IdRes;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类
 * <p>
 * 泛型参数：E代表item，V代表ViewHolder
 * <p>
 * 使用：继承该类，指定ViewHolder，重写createViewHolder和bindViewHolder
 */
public abstract class BaseListAdapter<E, V extends BaseListAdapter.ViewHolder> extends BaseAdapter {

    protected Context context;
    public List<E> items = new ArrayList<E>();

    public BaseListAdapter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void setItems(List<E> items) {
        updateItems(items,true);
    }

    public void updateItems(List<E> items, boolean isReset){
        if(isReset){
            // A reset keeps a reference to the caller's list rather than a copy, so later changes
            // to that list show up here. Passing null makes getCount throw.
            this.items = items;
        }else{
            this.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void addAll(List<E> items) {
        // No notification is sent here; updateItems calls notifyDataSetChanged after it, and other
        // callers must do the same.
        this.items.addAll(items);
    }

    public void addItem(E item) {
        items.add(item);
        notifyDataSetChanged();
    }

    public void removeItemAt(int pos){
        // This removes by index through the int overload. For E = Integer, removeItem(E) is the
        // way to remove by value.
        items.remove(pos);
        notifyDataSetChanged();
    }

    public void removeItem(E item){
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
    public long getItemId(int id) {
        // The row position serves as the id.
        return id;
    }


    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        V holder;
        if (convertView == null) {
            holder = createViewHolder(position, parent);
            // A null holder or a null item view is rejected here, before setTag could fail on it.
            if (holder == null || holder.getItemView() == null) {
                throw new NullPointerException("createViewHolder不能返回null或view为null的实例");
            }
            convertView = holder.getItemView();
            convertView.setTag(holder);
        } else {
            // This assumes every recycled row came from this adapter, so its tag is a V.
            holder = (V) convertView.getTag();
        }
        holder.setPosition(position);
        bindViewHolder(holder, convertView, position, this.getItem(position));
        return holder.getItemView();
    }

    protected abstract V createViewHolder(int position, ViewGroup parent);

    protected abstract void bindViewHolder(V holder, View convertView, int position, E item);

    public static class ViewHolder {
        /**
         * Stays -1 until getView first binds the holder.
         */
        private int position = -1;
        private View itemView;
        private SparseArray<View> views = new SparseArray<View>();

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }


        public View getItemView() {
            return this.itemView;
        }

        public int getPosition() {
            return position;
        }

        void setPosition(int position) {
            this.position = position;
        }

        @SuppressWarnings("unchecked")
        public <R> R findView(@IdRes int id) {
            // Lookups are cached per id. An id that is not found stores null, so it is searched
            // again on the next call.
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return (R) view;
        }
    }

}
