/*
 * Declares a six-row information block, each row a title TextView and a content TextView, plus the
 * static methods that inflate layout_extended_warranty_auto_info or bind an existing view of it.
 * There are no bindable variables, so the binding only gives typed access to the twelve views.
 * Callers fill every title and content themselves.
 */
package com.ixroro.mall.usedcar.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixroro.mall.usedcar.R;

public abstract class LayoutExtendedWarrantyAutoInfoBinding extends ViewDataBinding {

    /**
     * Fields come in title and content pairs named one to six. They are declared in alphabetical
     * order, not row order.
     */
    @NonNull
    public final TextView fiveContent;
    @NonNull
    public final TextView fiveTitle;
    @NonNull
    public final TextView fourContent;
    @NonNull
    public final TextView fourTitle;
    @NonNull
    public final TextView oneContent;
    @NonNull
    public final TextView oneTitle;
    @NonNull
    public final TextView sixContent;
    @NonNull
    public final TextView sixTitle;
    @NonNull
    public final TextView threeContent;
    @NonNull
    public final TextView threeTitle;
    @NonNull
    public final TextView twoContent;
    @NonNull
    public final TextView twoTitle;

    /**
     * The twelve views are stored in the order of this parameter list, which the subclass must
     * follow. All are TextViews, so a mismatched argument would still compile and put a title view
     * in a content field.
     */
    protected LayoutExtendedWarrantyAutoInfoBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                                    TextView fiveContent, TextView fiveTitle, TextView fourContent, TextView fourTitle, TextView oneContent, TextView oneTitle, TextView sixContent, TextView sixTitle, TextView threeContent, TextView threeTitle, TextView twoContent, TextView twoTitle) {
        super(bindingComponent, root, localFieldCount);
        this.fiveContent = fiveContent;
        this.fiveTitle = fiveTitle;
        this.fourContent = fourContent;
        this.fourTitle = fourTitle;
        this.oneContent = oneContent;
        this.oneTitle = oneTitle;
        this.sixContent = sixContent;
        this.sixTitle = sixTitle;
        this.threeContent = threeContent;
        this.threeTitle = threeTitle;
        this.twoContent = twoContent;
        this.twoTitle = twoTitle;
    }

    @NonNull
    public static LayoutExtendedWarrantyAutoInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutExtendedWarrantyAutoInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot false, the view is returned detached and root only supplies layout
        // parameters.
        return (LayoutExtendedWarrantyAutoInfoBinding) DataBindingUtil.inflate(inflater, R.layout.layout_extended_warranty_auto_info, root, attachToRoot, bindingComponent);
    }

    @Nullable
    public static LayoutExtendedWarrantyAutoInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutExtendedWarrantyAutoInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Passes a null parent, so the returned root has no container layout parameters.
        return (LayoutExtendedWarrantyAutoInfoBinding) DataBindingUtil.inflate(inflater, R.layout.layout_extended_warranty_auto_info, null, false, bindingComponent);
    }

    @NonNull
    public static LayoutExtendedWarrantyAutoInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutExtendedWarrantyAutoInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds a view already inflated from this layout instead of inflating a new one.
        return (LayoutExtendedWarrantyAutoInfoBinding) bind(bindingComponent, view, R.layout.layout_extended_warranty_auto_info);
    }

}
