/*
 * Declares the views and variables of the extended-warranty order-list item, along with the static
 * entry points that inflate or bind that layout. Nine view references are fixed in the
 * constructor. Three bindable variables (a click listener, the insurance record and the row
 * position) live in protected fields that a concrete subclass writes through its setters. Callers
 * create an instance with an inflate or bind method and then set the variables; the getters return
 * whatever was last stored.
 */
package com.ixroro.mall.usedcar.databinding;

import android.databinding.Bindable;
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

import com.ixroro.mall.extendedwarranty.listener.OnItemClickListener;
import com.ixroro.mall.extendedwarranty.model.QualityInsurance;
import com.ixroro.mall.usedcar.R;

public abstract class ItemOrderListExtendedWarrantyBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout bottomButParentLayout;
    @NonNull
    public final View lineView;
    @NonNull
    public final ImageView warrantyImage;
    @NonNull
    public final View maintainLine;
    @NonNull
    public final TextView moneyText;
    @NonNull
    public final TextView orderStatusText;
    @NonNull
    public final TextView refundStatusText;
    @NonNull
    public final LinearLayout bottomButton;
    @NonNull
    public final TextView serviceTypeText;

    /**
     * Each argument goes into its final field in the order given, so a subclass must pass views in
     * exactly this parameter order. Swapping two views of the same type would still compile but
     * bind the wrong view.
     */
    protected ItemOrderListExtendedWarrantyBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                                   LinearLayout bottomButParentLayout, View lineView, ImageView warrantyImage, View maintainLine, TextView moneyText, TextView orderStatusText, TextView refundStatusText, LinearLayout bottomButton, TextView serviceTypeText) {
        super(bindingComponent, root, localFieldCount);
        this.bottomButParentLayout = bottomButParentLayout;
        this.lineView = lineView;
        this.warrantyImage = warrantyImage;
        this.maintainLine = maintainLine;
        this.moneyText = moneyText;
        this.orderStatusText = orderStatusText;
        this.refundStatusText = refundStatusText;
        this.bottomButton = bottomButton;
        this.serviceTypeText = serviceTypeText;
    }

    /**
     * The setters are abstract so the concrete binding can both store the value in the protected
     * field and schedule view updates. The getters below only read the field back.
     */
    public abstract void setWarrantyInfo(@Nullable OnItemClickListener warrantyInfo);

    public abstract void setInsurance(@Nullable QualityInsurance insurance);

    public abstract void setPosition(int position);

    @Nullable
    public OnItemClickListener getWarrantyInfo() {
        return warrantyInfo;
    }

    @Nullable
    public QualityInsurance getInsurance() {
        return insurance;
    }

    public int getPosition() {
        return position;
    }

    @NonNull
    public static ItemOrderListExtendedWarrantyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default DataBindingComponent. Pass one explicitly through the
        // four-argument overload to supply custom binding adapters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemOrderListExtendedWarrantyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot false, the inflated view is returned detached and root only supplies
        // layout parameters. With true, it is added to root.
        return (ItemOrderListExtendedWarrantyBinding) DataBindingUtil.inflate(inflater, R.layout.item_order_list_extended_warranty, root, attachToRoot, bindingComponent);
    }

    @Nullable
    public static ItemOrderListExtendedWarrantyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemOrderListExtendedWarrantyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with a null parent, so the returned root gets no layout parameters from a
        // container until it is added to one.
        return (ItemOrderListExtendedWarrantyBinding) DataBindingUtil.inflate(inflater, R.layout.item_order_list_extended_warranty, null, false, bindingComponent);
    }

    @NonNull
    public static ItemOrderListExtendedWarrantyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemOrderListExtendedWarrantyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds a view that is already inflated. The cast assumes that view came from
        // item_order_list_extended_warranty.
        return (ItemOrderListExtendedWarrantyBinding) bind(bindingComponent, view, R.layout.item_order_list_extended_warranty);
    }

    /**
     * These fields are marked bindable so BR ids exist for notifyPropertyChanged and setVariable.
     * The subclass writes them and the getters above read them.
     */
    @Bindable
    protected OnItemClickListener warrantyInfo;
    @Bindable
    protected QualityInsurance insurance;
    @Bindable
    protected int position;

}
