/*
 * Declares typed handles to the button and four buyer edit fields of the more-info layout, plus
 * the bindable invoice bean, and leaves the bean setter abstract so a concrete subclass decides
 * how the bean reaches the views. Callers get an instance through the static inflate or bind
 * methods. These hand the activity_more_info layout to the data-binding library and cast what it
 * creates back to this type. The subclass constructor fills the final view fields, and its setter
 * and executeBindings keep the edits and the bean in step.
 */
package hxqc.mall.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.ixroro.business.widget.HxFormEditText;
import com.ixroro.electronicinvoice.bean.InvoiceInfoBean;

import hxqc.mall.R;

public abstract class ActivityMoreInfoBinding extends ViewDataBinding {
    @NonNull
    public final Button button;

    @NonNull
    public final HxFormEditText buyerAccountEdit;


    @NonNull
    public final HxFormEditText buyerAddressEdit;


    @NonNull
    public final HxFormEditText buyerBankEdit;


    @NonNull
    public final HxFormEditText buyerTelephoneEdit;


    /**
     * Holds the bean shown in the edit fields; only the subclass setter assigns it, so
     * getInvoiceInfo returns null until a bean has been set.
     */
    @Bindable
    protected InvoiceInfoBean invoiceInfo;

    /**
     * localFieldCount is the number of observable slots the subclass tracks; each view argument
     * arrives already cast from the array that mapBindings built.
     */
    protected ActivityMoreInfoBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, Button button, HxFormEditText buyerAccountEdit, HxFormEditText buyerAddressEdit, HxFormEditText buyerBankEdit, HxFormEditText buyerTelephoneEdit) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.buyerAccountEdit = buyerAccountEdit;
        this.buyerAddressEdit = buyerAddressEdit;
        this.buyerBankEdit = buyerBankEdit;
        this.buyerTelephoneEdit = buyerTelephoneEdit;
    }

    public abstract void setInvoiceInfo(@Nullable InvoiceInfoBean invoiceInfo);

    @Nullable
    public InvoiceInfoBean getInvoiceInfo() {
        return invoiceInfo;
    }

    @NonNull
    public static ActivityMoreInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent) {
        // Supplies the process-wide default component registered with
        // DataBindingUtil.setDefaultComponent, which may be null, and defers to the four-argument
        // overload.
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMoreInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityMoreInfoBinding) DataBindingUtil.inflate(inflater, R.layout.activity_more_info, root, attachToParent, bindingComponent);
    }

    @Nullable
    public static ActivityMoreInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMoreInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a container itself.
        return (ActivityMoreInfoBinding) DataBindingUtil.inflate(inflater, R.layout.activity_more_info, null, false, bindingComponent);
    }

    @NonNull
    public static ActivityMoreInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMoreInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityMoreInfoBinding) bind(bindingComponent, view, R.layout.activity_more_info);
    }
}
