/*
 * Data-binding base for the abk_booking_activity layout, exposing its toolbar, shop list and
 * booking button. Every inflate overload ends in DataBindingUtil.inflate with that layout, using
 * the default binding component when none is given, and the bind overloads wrap an existing view
 * of that layout. The concrete subclass resolves the three views and passes them to the
 * constructor.
 */
package com.jalnotor.afterbooking.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixroro.mall.core.views.customtoolbar.CustomToolBar;
import com.jalnotor.afterbooking.R;

public abstract class BookingActivityBinding extends ViewDataBinding {
    @NonNull
    public final CustomToolBar toolBar;
    @NonNull
    public final RecyclerView shopList;
    @NonNull
    public final TextView bookButton;
    /**
     * The three views are fixed at construction and never reassigned.
     */
    protected BookingActivityBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , CustomToolBar toolBar, RecyclerView shopList, TextView bookButton) {
        super(bindingComponent, root, localFieldCount);
        this.toolBar = toolBar;
        this.shopList = shopList;
        this.bookButton = bookButton;
    }

    @NonNull
    public static BookingActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component when none is supplied.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BookingActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflated without a parent and not attached.
        return (BookingActivityBinding)DataBindingUtil.inflate(inflater, R.layout.abk_booking_activity, null, false, component);
    }
    @NonNull
    public static BookingActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // A parent lets its layout params apply, and attachToRoot decides whether the view is
        // added to it.
        return (BookingActivityBinding)DataBindingUtil.inflate(inflater, R.layout.abk_booking_activity, root, attachToRoot, component);
    }

    @Nullable
    public static BookingActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BookingActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BookingActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Binds an already inflated view, passing this layout's id.
        return (BookingActivityBinding)bind(component, view, R.layout.abk_booking_activity);
    }


}
