/*
 * Declares the view handles and the order-list presenter variable for the extended-warranty
 * success layout, plus static inflate and bind entry points that go through DataBindingUtil with
 * activity_extended_warranty_success. The subclass supplies the five views by position and
 * implements setPresenter. This class only stores them and exposes the presenter.
 */
package com.ixroro.mall.usedcar.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixroro.mall.extendedwarranty.activity.ExtendedWarrantySuccessActivity;
import com.ixroro.mall.usedcar.R;

public abstract class ExtendedWarrantySuccessBinding extends ViewDataBinding {

    /**
     * The only view the binding updates: the subclass points its click listener at presenter.
     */
    @NonNull
    public final Button actionButton;

    @NonNull
    public final TextView explain;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView title;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Bound under the variable id BR.successPresenter, not BR.presenter, so setVariable callers
     * must use that id.
     */
    @android.databinding.Bindable
    protected ExtendedWarrantySuccessActivity.OrderListClickHandler presenter;

    /**
     * Views are assigned in parameter order, and the subclass passes 0 for the observable field
     * count.
     */
    protected ExtendedWarrantySuccessBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , Button actionButton
        , TextView explain
        , ImageView icon
        , TextView title
        , Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.explain = explain;
        this.icon = icon;
        this.title = title;
        this.toolbar = toolbar;
    }

    /**
     * Null is accepted. In the subclass, a null presenter clears actionButton's listener on the
     * next bind.
     */
    public abstract void setPresenter(@Nullable ExtendedWarrantySuccessActivity.OrderListClickHandler presenter);

    @Nullable
    public ExtendedWarrantySuccessActivity.OrderListClickHandler getPresenter() {
        return presenter;
    }

    @NonNull
    public static ExtendedWarrantySuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, which is null when none has been registered.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ExtendedWarrantySuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ExtendedWarrantySuccessBinding>inflate(inflater, R.layout.activity_extended_warranty_success, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent and without attaching, so the caller adds the returned root to a
     * hierarchy.
     */
    @Nullable
    public static ExtendedWarrantySuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ExtendedWarrantySuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ExtendedWarrantySuccessBinding>inflate(inflater, R.layout.activity_extended_warranty_success, null, false, bindingComponent);
    }

    @NonNull
    public static ExtendedWarrantySuccessBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view should be the root of the success layout, since the layout id selects the binding
     * to create.
     */
    @NonNull
    public static ExtendedWarrantySuccessBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ExtendedWarrantySuccessBinding)bind(bindingComponent, view, R.layout.activity_extended_warranty_success);
    }
}
