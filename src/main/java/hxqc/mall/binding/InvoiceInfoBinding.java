/*
 * Exposes the fifteen views of the activity_invoice_info layout as typed public fields, together
 * with one bindable InvoiceInfoBean. A subclass's setInvoiceInfo decides how that bean is applied
 * to the views. The static inflate and bind factories go through the data binding library, which
 * builds the concrete binding for this layout. That binding then fills the protected constructor
 * positionally. The views are editable inputs, read-only form texts, a radio group with two
 * buttons, a spinner, a title, a delete text and a submit button.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixroro.business.widget.HxFormEditText;
import com.ixroro.business.widget.HxFormText;
import com.ixroro.electronicinvoice.bean.InvoiceInfoBean;
import com.ixroro.mall.core.views.SpinnerPopWindow;

import hxqc.mall.R;

public abstract class InvoiceInfoBinding extends ViewDataBinding {

    @Bindable
    protected InvoiceInfoBean mInvoiceInfo;
    @NonNull
    public final TextView deleteText;
    @NonNull
    public final Button submitButton;
    @NonNull
    public final HxFormEditText buyerAccountInput;
    @NonNull
    public final HxFormEditText buyerAddressInput;
    @NonNull
    public final HxFormText buyerBankText;
    @NonNull
    public final HxFormText buyerTaxCodeText;
    @NonNull
    public final HxFormText buyerNameText;
    @NonNull
    public final HxFormText notifyEmailText;
    @NonNull
    public final HxFormEditText buyerTelephoneInput;
    @NonNull
    public final RadioGroup invoiceTypeGroup;
    @NonNull
    public final RadioButton vatRadioButton;
    @NonNull
    public final RadioButton personalRadioButton;
    @NonNull
    public final RelativeLayout spinnerLayout;
    @NonNull
    public final SpinnerPopWindow spinnerPopWindow;
    @NonNull
    public final TextView titleText;
    /**
     * The last parameter is named title but stored in titleText. Arguments are matched only by
     * position, so the two RadioButton parameters, or several HxFormText and HxFormEditText ones,
     * would accept swapped views without a compile error.
     */
    protected InvoiceInfoBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , TextView deleteText
            , Button submitButton
            , HxFormEditText buyerAccountInput
            , HxFormEditText buyerAddressInput
            , HxFormText buyerBankText
            , HxFormText buyerTaxCodeText
            , HxFormText buyerNameText
            , HxFormText notifyEmailText
            , HxFormEditText buyerTelephoneInput
            , RadioGroup invoiceTypeGroup
            , RadioButton vatRadioButton
            , RadioButton personalRadioButton
            , RelativeLayout spinnerLayout
            , SpinnerPopWindow spinnerPopWindow
            , TextView title
    ) {
        super(bindingComponent, root, localFieldCount);
        this.deleteText = deleteText;
        this.submitButton = submitButton;
        this.buyerAccountInput = buyerAccountInput;
        this.buyerAddressInput = buyerAddressInput;
        this.buyerBankText = buyerBankText;
        this.buyerTaxCodeText = buyerTaxCodeText;
        this.buyerNameText = buyerNameText;
        this.notifyEmailText = notifyEmailText;
        this.buyerTelephoneInput = buyerTelephoneInput;
        this.invoiceTypeGroup = invoiceTypeGroup;
        this.vatRadioButton = vatRadioButton;
        this.personalRadioButton = personalRadioButton;
        this.spinnerLayout = spinnerLayout;
        this.spinnerPopWindow = spinnerPopWindow;
        this.titleText = title;
    }

    @NonNull
    public static InvoiceInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                             boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent, like the other overloads that take none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static InvoiceInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                             boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // root supplies layout parameters and, when attachToRoot is true, becomes the parent of
        // the inflated view.
        return DataBindingUtil.inflate(inflater, R.layout.activity_invoice_info, root, attachToRoot, bindingComponent);
    }

    @Nullable
    public static InvoiceInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static InvoiceInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with a null parent and false, so the caller must add getRoot() to a container
        // itself.
        return (InvoiceInfoBinding) DataBindingUtil.inflate(inflater, R.layout.activity_invoice_info,
                null, false, bindingComponent);
    }

    @NonNull
    public static InvoiceInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static InvoiceInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Reuses ViewDataBinding.bind for a view already inflated from activity_invoice_info; the
        // cast expects the library to return this type, or a subclass, for that layout id.
        return (InvoiceInfoBinding) bind(bindingComponent, view, R.layout.activity_invoice_info);
    }

    @Nullable
    public InvoiceInfoBean getInvoiceInfo() {
        return mInvoiceInfo;
    }

    /**
     * Abstract so the concrete binding decides which views a new bean refreshes and whether the
     * bean is observed.
     */
    public abstract void setInvoiceInfo(@Nullable InvoiceInfoBean invoiceInfo);

}
