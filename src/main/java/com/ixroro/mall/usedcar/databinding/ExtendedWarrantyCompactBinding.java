/*
 * Holds typed references to the views of the activity_extended_warranty_compact layout, plus two
 * bindable variables: an EWInvoice and an OnItemActionListener. Callers can reach each view
 * directly, without looking it up. Static inflate and bind methods pass the layout id to
 * DataBindingUtil and cast the binding it returns to this type. The getters return the stored
 * variables, while the setters are abstract, so a subclass decides how a change marks views for
 * rebinding.
 */
package com.ixroro.mall.usedcar.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixroro.mall.extendedwarranty.listener.OnItemActionListener;
import com.ixroro.mall.extendedwarranty.model.EWInvoice;
import com.ixroro.mall.usedcar.R;

public abstract class ExtendedWarrantyCompactBinding extends android.databinding.ViewDataBinding {
    /**
     * Invoice whose fields fill the form; the subclass setter stores it and getInvoice reads it
     * back, and it may be null.
     */
    @android.databinding.Bindable
    protected EWInvoice invoice;
    /**
     * Target for the confirm and company-type clicks; may be null, and the concrete binding then
     * does nothing on those clicks.
     */
    @android.databinding.Bindable
    protected OnItemActionListener handler;
    @NonNull
    public final EditText receivablesAddressEdit;
    @NonNull
    public final TextView receivablesRegionText;
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final EditText receivablesSerEdit;
    @NonNull
    public final EditText receivablesPhoneEdit;
    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final EditText identityCodeEdit;
    @NonNull
    public final LinearLayout item1Layout;
    @NonNull
    public final LinearLayout item2Layout;
    @NonNull
    public final LinearLayout companyTypeLayout;
    @NonNull
    public final LinearLayout item4Layout;
    @NonNull
    public final CheckBox personalCheckBox;
    @NonNull
    public final FrameLayout rightFrameLayout;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final TextView titleExplainText;
    @NonNull
    public final LinearLayout titleLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final CheckBox companyCheckBox;
    @NonNull
    public final EditText companyNameEdit;
    /**
     * Arguments are positional, and several share a type (five EditTexts, four LinearLayouts, two
     * CheckBoxes), so passing two of them in swapped order compiles and stores the wrong view with
     * no error.
     */
    protected ExtendedWarrantyCompactBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , EditText receivablesAddressEdit, TextView receivablesRegionText, Button confirmButton
        , EditText receivablesSerEdit, EditText receivablesPhoneEdit
        , DrawerLayout drawerLayout, EditText identityCodeEdit
        , LinearLayout item1Layout, LinearLayout item2Layout, LinearLayout companyTypeLayout, LinearLayout item4Layout
        , CheckBox personalCheckBox, FrameLayout rightFrameLayout, ScrollView scrollView
        , TextView titleExplainText, LinearLayout titleLayout, Toolbar toolbar, CheckBox companyCheckBox
        , EditText companyNameEdit
    ) {
        // localFieldCount tells the base class how many observable slots to keep for change
        // tracking.
        super(bindingComponent, root, localFieldCount);
        this.receivablesAddressEdit = receivablesAddressEdit;
        this.receivablesRegionText = receivablesRegionText;
        this.confirmButton = confirmButton;
        this.receivablesSerEdit = receivablesSerEdit;
        this.receivablesPhoneEdit = receivablesPhoneEdit;
        this.drawerLayout = drawerLayout;
        this.identityCodeEdit = identityCodeEdit;
        this.item1Layout = item1Layout;
        this.item2Layout = item2Layout;
        this.companyTypeLayout = companyTypeLayout;
        this.item4Layout = item4Layout;
        this.personalCheckBox = personalCheckBox;
        this.rightFrameLayout = rightFrameLayout;
        this.scrollView = scrollView;
        this.titleExplainText = titleExplainText;
        this.titleLayout = titleLayout;
        this.toolbar = toolbar;
        this.companyCheckBox = companyCheckBox;
        this.companyNameEdit = companyNameEdit;
    }
    /**
     * Abstract so the concrete binding can register the invoice for change notifications and flag
     * its views dirty; null is accepted.
     */
    public abstract void setInvoice(@Nullable EWInvoice invoice);
    @Nullable
    public EWInvoice getInvoice() {
        return invoice;
    }
    /**
     * Abstract as well; a handler needs no change tracking, only storing.
     */
    public abstract void setHandler(@Nullable OnItemActionListener handler);
    @Nullable
    public OnItemActionListener getHandler() {
        return handler;
    }
    /**
     * Uses the default DataBindingComponent; when attachToRoot is true the inflated tree is added
     * to root.
     */
    @NonNull
    public static ExtendedWarrantyCompactBinding inflate(@NonNull LayoutInflater inflater,
             @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ExtendedWarrantyCompactBinding inflate(@NonNull LayoutInflater inflater,
             @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds only when DataBindingUtil maps this layout id to a subclass of this type.
        return (ExtendedWarrantyCompactBinding)DataBindingUtil.inflate(inflater, R.layout.activity_extended_warranty_compact,
            root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent and never attaches, so the root view's layout parameters are not
     * resolved against any container.
     */
    @Nullable
    public static ExtendedWarrantyCompactBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ExtendedWarrantyCompactBinding inflate(@NonNull LayoutInflater inflater,
             @Nullable DataBindingComponent bindingComponent) {
        return (ExtendedWarrantyCompactBinding)DataBindingUtil.inflate(inflater, R.layout.activity_extended_warranty_compact, null, false, bindingComponent);
    }
    /**
     * Binds views that already exist from this layout instead of inflating new ones.
     */
    @NonNull
    public static ExtendedWarrantyCompactBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ExtendedWarrantyCompactBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Passes the layout id so the base class can build the matching binding over the existing
        // views.
        return (ExtendedWarrantyCompactBinding)bind(bindingComponent, view, R.layout.activity_extended_warranty_compact);
    }
}
