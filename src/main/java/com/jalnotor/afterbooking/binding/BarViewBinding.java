/*
 * Data-binding base for the abk_bar_view layout, holding its back icon, bar container and title
 * text. The static inflate overloads all end in DataBindingUtil.inflate with that layout, using
 * either a given binding component or the default one. bind attaches to a view that is already
 * inflated, and the concrete subclass resolves the views and passes them to the constructor.
 */
package com.jalnotor.afterbooking.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnotor.afterbooking.R;

public abstract class BarViewBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backIcon;
    @NonNull
    public final
    RelativeLayout barLayout;
    @NonNull
    public final TextView titleText;

    /**
     * The views are final and are set once from what the subclass resolves.
     */
    protected BarViewBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , ImageView backIcon, RelativeLayout barLayout, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.backIcon = backIcon;
        this.barLayout = barLayout;
        this.titleText = titleText;
    }

    @NonNull
    public static BarViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Overloads that take no component fall back to the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BarViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates with no parent and without attaching, so the caller adds the returned root to a
        // hierarchy.
        return (BarViewBinding)DataBindingUtil.inflate(inflater, R.layout.abk_bar_view, null, false, component);
    }
    @NonNull
    public static BarViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // A parent lets its layout params apply, and attachToRoot decides whether the view is
        // added to it.
        return (BarViewBinding)DataBindingUtil.inflate(inflater, R.layout.abk_bar_view, root, attachToRoot, component);
    }

    @Nullable
    public static BarViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BarViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BarViewBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Binds an existing view, passing this layout's id so the matching binding is produced.
        return (BarViewBinding)bind(component, view, R.layout.abk_bar_view);
    }


}
