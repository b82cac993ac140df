/*
 * Declares the typed binding for the view_car_condition layout, holding four TextViews for an
 * item's name, prefix, value and unit, each set once by the constructor. Every static inflate or
 * bind overload either supplies the default DataBindingComponent or forwards the given one to
 * DataBindingUtil, then casts the result to this type, leaving view mapping to the concrete
 * subclass.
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
import android.widget.TextView;

import com.ixroro.obd.R;

public abstract class ViewCarConditionBinding extends ViewDataBinding {
    // views
    @NonNull
    public final TextView itemName;
    @NonNull
    public final TextView prefix;
    @NonNull
    public final TextView unit;
    @NonNull
    public final TextView value;

    /**
     * Subclasses pass the views they mapped from their bindings array; localFieldCount goes to
     * ViewDataBinding unchanged.
     */
    protected ViewCarConditionBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , TextView itemName
            , TextView prefix
            , TextView unit
            , TextView value
    ) {
        super(bindingComponent, root, localFieldCount);
        this.itemName = itemName;
        this.prefix = prefix;
        this.unit = unit;
        this.value = value;
    }

    //methods
    @NonNull
    public static ViewCarConditionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default component set on DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewCarConditionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // When attachToRoot is false the parent only supplies layout parameters and the new view
        // is not added to it.
        return (ViewCarConditionBinding) DataBindingUtil.inflate(inflater, R.layout.view_car_condition, root, attachToRoot, bindingComponent);
    }

    @Nullable
    public static ViewCarConditionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewCarConditionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent with attachToRoot false returns a detached root without parent layout
        // parameters.
        return (ViewCarConditionBinding) DataBindingUtil.inflate(inflater, R.layout.view_car_condition, null, false, bindingComponent);
    }

    @NonNull
    public static ViewCarConditionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewCarConditionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Expects a view inflated from view_car_condition; the cast fails if the view's binding is
        // of another type.
        return (ViewCarConditionBinding) bind(bindingComponent, view, R.layout.view_car_condition);
    }

}
