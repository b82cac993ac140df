/*
 * Exposes the views of the activity_invoice_detail layout as typed final fields and holds one
 * bindable InvoiceDetailBean. A concrete subclass decides, through setInvoiceDetail, how that bean
 * reaches the views. Callers get an instance from the static inflate or bind factories, which
 * delegate to the data binding library. The library then builds the concrete binding, which passes
 * each view into the protected constructor in a fixed positional order.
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
import android.widget.TextView;

import com.ixroro.business.widget.HxFormFlexibleLayout;
import com.ixroro.business.widget.HxFormText;
import com.ixroro.electronicinvoice.bean.InvoiceDetailBean;

import hxqc.mall.R;

public abstract class InvoiceDetailBinding2 extends ViewDataBinding {

    @Bindable
    protected InvoiceDetailBean mInvoiceDetail;
    @NonNull
    public final HxFormFlexibleLayout flLayout;
    @NonNull
    public final View flLayoutLine;
    @NonNull
    public final HxFormText statusText;
    @NonNull
    public final TextView lookInvoiceText;
    @NonNull
    public final HxFormText buyerAccountText;
    @NonNull
    public final HxFormText buyerAddressText;
    @NonNull
    public final HxFormText buyerBankText;
    @NonNull
    public final HxFormText buyerTaxCodeText;
    @NonNull
    public final HxFormText buyerTelephoneText;
    /**
     * Views after localFieldCount are matched only by position, so swapping two arguments of the
     * same type, such as two HxFormText views, still compiles but fills the wrong fields.
     * localFieldCount goes to the superclass as the number of observable slots the subclass will
     * register.
     */
    protected InvoiceDetailBinding2(DataBindingComponent bindingComponent, View root, int localFieldCount
            , HxFormFlexibleLayout flLayout
            , View flLayoutLine
            , HxFormText statusText
            , TextView lookInvoiceText
            , HxFormText buyerAccountText
            , HxFormText buyerAddressText
            , HxFormText buyerBankText
            , HxFormText buyerTaxCodeText
            , HxFormText buyerTelephoneText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.flLayout = flLayout;
        this.flLayoutLine = flLayoutLine;
        this.statusText = statusText;
        this.lookInvoiceText = lookInvoiceText;
        this.buyerAccountText = buyerAccountText;
        this.buyerAddressText = buyerAddressText;
        this.buyerBankText = buyerBankText;
        this.buyerTaxCodeText = buyerTaxCodeText;
        this.buyerTelephoneText = buyerTelephoneText;
    }

    /**
     * Shortcut that uses the app-wide default DataBindingComponent; the other overloads without a
     * component follow the same pattern.
     */
    @NonNull
    public static InvoiceDetailBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static InvoiceDetailBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // When attachToRoot is false, root only supplies layout parameters and the inflated view
        // is not added to it.
        return DataBindingUtil.inflate(inflater, R.layout.activity_invoice_detail, root, attachToRoot, bindingComponent);
    }

    @Nullable
    public static InvoiceDetailBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static InvoiceDetailBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent with false inflates a detached view, so the caller must add getRoot() to a
        // container itself.
        return (InvoiceDetailBinding2) DataBindingUtil.inflate(inflater, R.layout.activity_invoice_detail,
                null, false, bindingComponent);
    }

    @NonNull
    public static InvoiceDetailBinding2 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static InvoiceDetailBinding2 bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds a view that is already inflated instead of inflating a new one; the cast expects
        // the library to return this type, or a subclass, for the activity_invoice_detail layout
        // id.
        return (InvoiceDetailBinding2) bind(bindingComponent, view, R.layout.activity_invoice_detail);
    }

    @Nullable
    public InvoiceDetailBean getInvoiceDetail() {
        return mInvoiceDetail;
    }

    /**
     * Abstract so the concrete binding decides which views a new bean refreshes;
     * InvoiceDetailBindingImpl2 rewrites every form field.
     */
    public abstract void setInvoiceDetail(@Nullable InvoiceDetailBean invoiceDetail);

}
