/*
 * Holds a data-binding object for a RecyclerView row. It uses the binding's root as the item view,
 * so subclasses reach the row's views through binding or getBinding().
 */
package com.ixroro.mall.extendedwarranty.adapter;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;

/** 封装 ViewDataBinding 的 ViewHolder
 */
public class BindingViewHolder<T extends ViewDataBinding> extends RecyclerView.ViewHolder {
    protected final T binding;
    public BindingViewHolder(T binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
    public T getBinding() {
        return binding;
    }
}
