/*
 * Gives typed access to the single RecyclerView of the fragement_home_item layout and provides the
 * static inflate and bind factories for it. Each shorter factory supplies defaults, such as the
 * default component, no parent and no attachment, and defers to the fuller overload. That overload
 * asks DataBindingUtil for the binding of this layout and casts the result to this type.
 */
package hxqc.mall.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hxqc.mall.R;

public abstract class FragmentHomeItemBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The RecyclerView is marked non-null; the subclass passes it from slot 1 of the mapped views.
     */
    protected FragmentHomeItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static FragmentHomeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent) {
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent, @Nullable DataBindingComponent bindingComponent) {
        // attachToParent decides whether the inflated root is added to root; either way the
        // returned binding holds the same views.
        return (FragmentHomeItemBinding) DataBindingUtil.inflate(inflater, R.layout.fragement_home_item, root, attachToParent, bindingComponent);
    }

    @Nullable
    public static FragmentHomeItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentHomeItemBinding) DataBindingUtil.inflate(inflater, R.layout.fragement_home_item, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentHomeItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Passes this layout's id alongside the view so the library creates the binding class
        // registered for fragement_home_item.
        return (FragmentHomeItemBinding) bind(bindingComponent, view, R.layout.fragement_home_item);
    }
}
