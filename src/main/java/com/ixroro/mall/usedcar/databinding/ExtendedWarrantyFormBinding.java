/*
 * Declares the binding type for the activity_extended_warranty_form layout, with ten non-null view
 * references fixed at construction and no bindable variables. Its static inflate and bind methods
 * resolve this layout through DataBindingUtil and cast the result to this type.
 */
package com.ixroro.mall.usedcar.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixroro.mall.extendedwarranty.view.ExtendedWarrantyFormLayout;
import com.ixroro.mall.usedcar.R;

public abstract class ExtendedWarrantyFormBinding extends ViewDataBinding {

    /**
     * Each view field is final and set once in the constructor from the views the subclass mapped.
     */
    @NonNull
    public final TextView explain;

    @NonNull
    public final ImageView flow;

    @NonNull
    public final ImageView img;

    @NonNull
    public final ExtendedWarrantyFormLayout formItem;

    @NonNull
    public final Button next;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final View dividerOne;

    @NonNull
    public final View dividerTwo;

    @NonNull
    public final TextView titleOne;

    /**
     * Views arrive in this parameter order, which the subclass's casts must follow;
     * localFieldCount is the number of observed fields, and ExtendedWarrantyFormBindingImpl passes
     * 0.
     */
    protected ExtendedWarrantyFormBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , TextView explain, ImageView flow, ImageView img
            , ExtendedWarrantyFormLayout formItem, Button next, TabLayout tabLayout, Toolbar toolbar
            , View dividerOne, View dividerTwo, TextView titleOne) {
        super(bindingComponent, root, localFieldCount);
        this.explain = explain;
        this.flow = flow;
        this.img = img;
        this.formItem = formItem;
        this.next = next;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
        this.titleOne = titleOne;
    }

    /**
     * All overloads resolve against the same layout id. Those without a component pass DataBindingUtil.getDefaultComponent().
     */
    @NonNull
    public static ExtendedWarrantyFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ExtendedWarrantyFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true the inflated view is added to root.
        return (ExtendedWarrantyFormBinding)DataBindingUtil.inflate(inflater, R.layout.activity_extended_warranty_form, root, attachToRoot, bindingComponent);
    }
    @Nullable
    public static ExtendedWarrantyFormBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent by delegating to the two-argument form.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ExtendedWarrantyFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Passes a null parent and false, so the view is inflated detached.
        return (ExtendedWarrantyFormBinding)DataBindingUtil.inflate(inflater, R.layout.activity_extended_warranty_form, null, false, bindingComponent);
    }
    @NonNull
    public static ExtendedWarrantyFormBinding bind(@NonNull View view) {
        // Uses the default component, as the inflate forms do.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ExtendedWarrantyFormBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // For a view already inflated from this layout; the layout id tells the library which
        // binding to build.
        return (ExtendedWarrantyFormBinding)bind(bindingComponent, view, R.layout.activity_extended_warranty_form);
    }
}
