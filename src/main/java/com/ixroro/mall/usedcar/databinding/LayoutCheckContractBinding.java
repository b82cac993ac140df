/*
 * Declares the views of the contract-confirmation block (a check box, a title text, the contract
 * text and the ConstraintLayout root) and one bindable variable holding an
 * ExtendedWarrantyConfirmActivity.ConfirmClickHandler. The constructor fixes the four view
 * references. The concrete subclass stores the handler through setContractListener, and the getter
 * returns the stored value. Static inflate and bind methods create or attach an instance for
 * layout_check_contract, defaulting to the process-wide binding component.
 */
package com.ixroro.mall.usedcar.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ixroro.mall.extendedwarranty.activity.ExtendedWarrantyConfirmActivity;
import com.ixroro.mall.usedcar.R;

public abstract class LayoutCheckContractBinding extends ViewDataBinding {

    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView contractText;
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Views are stored in the order given, so subclass arguments must follow this parameter order
     * exactly.
     */
    protected LayoutCheckContractBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                         CheckBox checkBox, TextView titleText, TextView contractText, ConstraintLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.checkBox = checkBox;
        this.titleText = titleText;
        this.contractText = contractText;
        this.rootLayout = rootLayout;
    }

    /**
     * Abstract so the concrete binding decides what storing the handler also triggers.
     */
    public abstract void setContractListener(@Nullable ExtendedWarrantyConfirmActivity.ConfirmClickHandler contractListener);

    @Nullable
    public ExtendedWarrantyConfirmActivity.ConfirmClickHandler getContractListener() {
        return contractListener;
    }

    @NonNull
    public static LayoutCheckContractBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutCheckContractBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true, the inflated view is added to root; with false, root only
        // supplies layout parameters.
        return (LayoutCheckContractBinding) DataBindingUtil.inflate(inflater, R.layout.layout_check_contract, root, attachToRoot, bindingComponent);
    }

    @Nullable
    public static LayoutCheckContractBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutCheckContractBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so the result is detached and has no container layout parameters.
        return (LayoutCheckContractBinding) DataBindingUtil.inflate(inflater, R.layout.layout_check_contract, null, false, bindingComponent);
    }

    @NonNull
    public static LayoutCheckContractBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutCheckContractBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Expects a view already inflated from layout_check_contract; the cast types the result as
        // this binding.
        return (LayoutCheckContractBinding) bind(bindingComponent, view, R.layout.layout_check_contract);
    }

    /**
     * Bindable so that BR.contractListener exists for the subclass's setVariable.
     */
    @Bindable
    protected ExtendedWarrantyConfirmActivity.ConfirmClickHandler contractListener;

}
