/*
 * Declares the typed binding for the view_my_car_condition layout, exposing an item icon, an
 * appointment image, a LinearLayout container and the name, prefix, value and unit TextViews as
 * final fields. The constructor stores the views the subclass mapped, and the static inflate and
 * bind overloads go through DataBindingUtil with the default or a given DataBindingComponent
 * before casting to this type.
 */
package com.ixroro.obd.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixroro.obd.R;

public abstract class ViewMyCarConditionBinding extends ViewDataBinding {
    // views
    @NonNull
    public final ImageView appointment;
    @NonNull
    public final LinearLayout carCondition;
    @NonNull
    public final ImageView itemIcon;
    @NonNull
    public final TextView itemName;
    @NonNull
    public final TextView prefix;
    @NonNull
    public final TextView unit;
    @NonNull
    public final TextView value;

    /**
     * Parameters are in alphabetical field order, and the subclass must pass its slots in exactly
     * this order or fields get the wrong views.
     */
    protected ViewMyCarConditionBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , ImageView appointment
            , LinearLayout carCondition
            , ImageView itemIcon
            , TextView itemName
            , TextView prefix
            , TextView unit
            , TextView value
    ) {
        // localFieldCount goes to ViewDataBinding unchanged; the remaining arguments are only
        // stored.
        super(bindingComponent, root, localFieldCount);
        this.appointment = appointment;
        this.carCondition = carCondition;
        this.itemIcon = itemIcon;
        this.itemName = itemName;
        this.prefix = prefix;
        this.unit = unit;
        this.value = value;
    }

    //methods
    @NonNull
    public static ViewMyCarConditionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default component set on DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewMyCarConditionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // When attachToRoot is false the parent only supplies layout parameters and the new view
        // is not added to it.
        return (ViewMyCarConditionBinding) DataBindingUtil.inflate(inflater, R.layout.view_my_car_condition, root, attachToRoot, bindingComponent);
    }

    @Nullable
    public static ViewMyCarConditionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewMyCarConditionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent with attachToRoot false returns a detached root without parent layout
        // parameters.
        return (ViewMyCarConditionBinding) DataBindingUtil.inflate(inflater, R.layout.view_my_car_condition, null, false, bindingComponent);
    }

    @NonNull
    public static ViewMyCarConditionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewMyCarConditionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Expects a view inflated from view_my_car_condition; the cast fails if the view's binding
        // is of another type.
        return (ViewMyCarConditionBinding) bind(bindingComponent, view, R.layout.view_my_car_condition);
    }

}
