/*
 * View holder that wraps a data binding and uses its root view as the item view; getBinding
 * returns the untyped ViewDataBinding, so callers cast back to T.
 */
package com.ixroro.electronicinvoice.view;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;

public class BindingViewHolder<T extends ViewDataBinding> extends RecyclerView.ViewHolder {
    private ViewDataBinding binding;

    public ViewDataBinding getBinding() {
        return binding;
    }

    public BindingViewHolder(T binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
