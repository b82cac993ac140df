/*
 * Holds typed references to the views of the activity_extended_warranty_confirm layout plus two
 * bindable variables. The variables are an ExtendedWarrantyInfo and a ConfirmClickHandler from
 * ExtendedWarrantyConfirmActivity. Static inflate and bind methods pass that layout id to
 * DataBindingUtil and cast the binding it returns to this type. The getters return the stored
 * variables, while the setters are abstract, so a subclass decides which views refresh when either
 * changes.
 */
package com.ixroro.mall.usedcar.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixroro.mall.extendedwarranty.activity.ExtendedWarrantyConfirmActivity;
import com.ixroro.mall.extendedwarranty.model.ExtendedWarrantyInfo;
import com.ixroro.mall.extendedwarranty.view.ExtendedWarrantyAutoInfoLayout;
import com.ixroro.mall.usedcar.R;

/**
 * Abstract, so instances come only from the static factories below or from a subclass constructor.
 */
public abstract class ExtendedWarrantyConfirmBinding extends android.databinding.ViewDataBinding {
    /**
     * Data for the confirm screen; stays null until setInfo is called.
     */
    @android.databinding.Bindable
    protected ExtendedWarrantyInfo info;
    /**
     * Click target for the confirm screen; may be null until setHandler is called.
     */
    @android.databinding.Bindable
    protected ExtendedWarrantyConfirmActivity.ConfirmClickHandler handler;
    @NonNull
    public final ExtendedWarrantyAutoInfoLayout autoInfoLayout;
    @NonNull
    public final Button submitButton;
    @NonNull
    public final RelativeLayout warrantyLayout;
    @NonNull
    public final TextView feeText;
    @NonNull
    public final View divider1;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final RelativeLayout insuranceLayout;
    @NonNull
    public final TextView insuranceText;
    @NonNull
    public final View divider2;
    @NonNull
    public final TextView periodText;
    @NonNull
    public final RelativeLayout periodLayout;
    @NonNull
    public final View divider3;
    @NonNull
    public final TextView totalText;
    @NonNull
    public final TextView discountText;
    @NonNull
    public final CheckBox agreeCheckBox;
    @NonNull
    public final TextView protocolText;
    @NonNull
    public final TextView tipText;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final Toolbar toolbar;
    /**
     * Arguments are positional, and the three View dividers and several TextViews share types, so
     * swapping two of them compiles and stores the wrong view silently.
     */
    protected ExtendedWarrantyConfirmBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ExtendedWarrantyAutoInfoLayout autoInfoLayout, Button submitButton
        , RelativeLayout warrantyLayout, TextView feeText, View divider1, TextView priceText
        , RelativeLayout insuranceLayout, TextView insuranceText, View divider2, TextView periodText
        , RelativeLayout periodLayout, View divider3, TextView totalText, TextView discountText
        , CheckBox agreeCheckBox, TextView protocolText, TextView tipText, ConstraintLayout rootLayout
        , Toolbar toolbar
    ) {
        // localFieldCount sets how many observable slots the base class keeps for change tracking.
        super(bindingComponent, root, localFieldCount);
        this.autoInfoLayout = autoInfoLayout;
        this.submitButton = submitButton;
        this.warrantyLayout = warrantyLayout;
        this.feeText = feeText;
        this.divider1 = divider1;
        this.priceText = priceText;
        this.insuranceLayout = insuranceLayout;
        this.insuranceText = insuranceText;
        this.divider2 = divider2;
        this.periodText = periodText;
        this.periodLayout = periodLayout;
        this.divider3 = divider3;
        this.totalText = totalText;
        this.discountText = discountText;
        this.agreeCheckBox = agreeCheckBox;
        this.protocolText = protocolText;
        this.tipText = tipText;
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
    }
    /**
     * Abstract so the concrete binding can mark its views dirty when the info changes; null is
     * accepted.
     */
    public abstract void setInfo(@Nullable ExtendedWarrantyInfo info);
    @Nullable
    public ExtendedWarrantyInfo getInfo() {
        return info;
    }
    public abstract void setHandler(@Nullable ExtendedWarrantyConfirmActivity.ConfirmClickHandler handler);
    @Nullable
    public ExtendedWarrantyConfirmActivity.ConfirmClickHandler getHandler() {
        return handler;
    }
    /**
     * Uses the default DataBindingComponent; attachToRoot decides whether the inflated tree is
     * added to root.
     */
    @NonNull
    public static ExtendedWarrantyConfirmBinding inflate(@NonNull LayoutInflater inflater,
             @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ExtendedWarrantyConfirmBinding inflate(@NonNull LayoutInflater inflater,
             @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds only when DataBindingUtil maps this layout id to a subclass of this type.
        return (ExtendedWarrantyConfirmBinding)DataBindingUtil.inflate(inflater, R.layout.activity_extended_warranty_confirm,
            root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent and never attaches the result.
     */
    @Nullable
    public static ExtendedWarrantyConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ExtendedWarrantyConfirmBinding inflate(@NonNull LayoutInflater inflater,
             @Nullable DataBindingComponent bindingComponent) {
        return (ExtendedWarrantyConfirmBinding)DataBindingUtil.inflate(inflater, R.layout.activity_extended_warranty_confirm, null, false, bindingComponent);
    }
    /**
     * Binds views already inflated from this layout rather than creating new ones.
     */
    @NonNull
    public static ExtendedWarrantyConfirmBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ExtendedWarrantyConfirmBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Passes the layout id so the base class can build the matching binding over the existing
        // views.
        return (ExtendedWarrantyConfirmBinding)bind(bindingComponent, view, R.layout.activity_extended_warranty_confirm);
    }
}
