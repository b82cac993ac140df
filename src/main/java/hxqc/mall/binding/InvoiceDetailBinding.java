/*
 * Holds the views of the invoice-info confirmation layout as final fields, along with the
 * InvoiceInfoBean that fills them; every generated binding of that layout extends this class. The
 * constructor only stores the view references it receives. Setting a bean is left to the subclass,
 * while getInvoiceInfo just returns the invoiceInfo field.
 */
package hxqc.mall.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixroro.electronicinvoice.bean.InvoiceInfoBean;

/**
 * Base class of the invoice-info confirm layout: the views handed over by InvoiceDetailBindingImpl
 * (bound texts and the fixed labels found by id) and the bound InvoiceInfoBean.
 */
public abstract class InvoiceDetailBinding extends ViewDataBinding {

    @Bindable
    protected InvoiceInfoBean invoiceInfo;
    /**
     * The layout's two action buttons; no click handling is attached in this class.
     */
    @NonNull
    public final Button cancel;
    @NonNull
    public final Button confirm;
    /**
     * A ConstraintLayout Guideline draws nothing and is kept only as a reference.
     */
    @NonNull
    public final Guideline guideline2;
    @NonNull
    public final TextView invoiceTypeText;
    @NonNull
    public final TextView buyerAccountText;
    /**
     * The numbered text views keep their generated names, and nothing in this class writes to
     * them.
     */
    @NonNull
    public final TextView textView14;
    @NonNull
    public final TextView textView15;
    @NonNull
    public final TextView textView16;
    @NonNull
    public final TextView textView17;
    @NonNull
    public final TextView textView18;
    @NonNull
    public final TextView textView19;
    @NonNull
    public final TextView notifyEmailText;
    @NonNull
    public final TextView textView20;
    @NonNull
    public final TextView textView21;
    @NonNull
    public final TextView textView22;
    @NonNull
    public final TextView textView23;
    @NonNull
    public final TextView textView24;
    @NonNull
    public final TextView buyerNameText;
    @NonNull
    public final TextView textView4;
    @NonNull
    public final TextView textView5;
    @NonNull
    public final TextView buyerTaxCodeText;
    @NonNull
    public final TextView buyerTelephoneText;
    @NonNull
    public final TextView buyerAddressText;
    @NonNull
    public final TextView buyerBankText;

    /**
     * localFieldCount goes to ViewDataBinding, which sizes its tracking of observed local fields
     * by it; each view argument is stored as given in the field of the same name.
     */
    protected InvoiceDetailBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, Button cancel, Button confirm, Guideline guideline2, TextView invoiceTypeText, TextView buyerAccountText, TextView textView14, TextView textView15, TextView textView16, TextView textView17, TextView textView18, TextView textView19, TextView notifyEmailText, TextView textView20, TextView textView21, TextView textView22, TextView textView23, TextView textView24, TextView buyerNameText, TextView textView4, TextView textView5, TextView buyerTaxCodeText, TextView buyerTelephoneText, TextView buyerAddressText, TextView buyerBankText) {
        super(bindingComponent, root, localFieldCount);
        this.cancel = cancel;
        this.confirm = confirm;
        this.guideline2 = guideline2;
        this.invoiceTypeText = invoiceTypeText;
        this.buyerAccountText = buyerAccountText;
        this.textView14 = textView14;
        this.textView15 = textView15;
        this.textView16 = textView16;
        this.textView17 = textView17;
        this.textView18 = textView18;
        this.textView19 = textView19;
        this.notifyEmailText = notifyEmailText;
        this.textView20 = textView20;
        this.textView21 = textView21;
        this.textView22 = textView22;
        this.textView23 = textView23;
        this.textView24 = textView24;
        this.buyerNameText = buyerNameText;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.buyerTaxCodeText = buyerTaxCodeText;
        this.buyerTelephoneText = buyerTelephoneText;
        this.buyerAddressText = buyerAddressText;
        this.buyerBankText = buyerBankText;
    }

    /**
     * Returns the invoiceInfo field, so a new bean shows up here only if the subclass's setter
     * writes that field.
     */
    @Nullable
    public InvoiceInfoBean getInvoiceInfo() {
        return invoiceInfo;
    }

    /**
     * Abstract, so how a bean reaches the views is decided by the generated implementation for
     * this layout.
     */
    public abstract void setInvoiceInfo(@Nullable InvoiceInfoBean invoiceInfo);
}
