/*
 * Declares the abstract data binding for the activity_edit_invoice_info layout, which edits an
 * InvoiceInfoBean. It keeps final references to the layout's views: the save button, the form
 * inputs, the title and hint texts, the personal/company radio group and the toolbar. It also
 * holds one bindable bean, which its subclass sets. The static inflate and bind methods pass the
 * layout id to DataBindingUtil or ViewDataBinding and cast the result, so callers get typed view
 * fields without calling findViewById.
 */
package hxqc.mall.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixroro.business.widget.HxFormEditText;
import com.ixroro.electronicinvoice.bean.InvoiceInfoBean;

import hxqc.mall.R;

public abstract class EditInvoiceInfoBinding extends ViewDataBinding {
    /**
     * The bean shown by the bound expressions. Only a subclass writes it, through setInvoiceInfo;
     * getInvoiceInfo just returns it.
     */
    @Bindable
    protected InvoiceInfoBean mInvoiceInfo;
    @NonNull
    public final Button saveButton;
    @NonNull
    public final HxFormEditText taxCodeInput;
    @NonNull
    public final HxFormEditText bankInput;
    @NonNull
    public final HxFormEditText accountInput;
    @NonNull
    public final HxFormEditText addressInput;
    @NonNull
    public final HxFormEditText nameInput;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final HxFormEditText emailInput;
    @NonNull
    public final HxFormEditText telephoneInput;
    @NonNull
    public final RadioGroup invoiceTypeGroup;
    @NonNull
    public final RadioButton personalRadio;
    @NonNull
    public final RadioButton companyRadio;
    @NonNull
    public final TextView hintView;
    @NonNull
    public final Toolbar toolbar;

    /**
     * The views arrive already resolved from the inflated layout. localFieldCount goes to
     * ViewDataBinding and sizes how many observable objects the binding can register listeners on.
     */
    protected EditInvoiceInfoBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                     Button saveButton, HxFormEditText taxCodeInput, HxFormEditText bankInput, HxFormEditText accountInput,
                                     HxFormEditText addressInput, HxFormEditText nameInput, TextView titleView, HxFormEditText emailInput,
                                     HxFormEditText telephoneInput, RadioGroup invoiceTypeGroup, RadioButton personalRadio, RadioButton companyRadio,
                                     TextView hintView, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.saveButton = saveButton;
        this.taxCodeInput = taxCodeInput;
        this.bankInput = bankInput;
        this.accountInput = accountInput;
        this.addressInput = addressInput;
        this.nameInput = nameInput;
        this.titleView = titleView;
        this.emailInput = emailInput;
        this.telephoneInput = telephoneInput;
        this.invoiceTypeGroup = invoiceTypeGroup;
        this.personalRadio = personalRadio;
        this.companyRadio = companyRadio;
        this.hintView = hintView;
        this.toolbar = toolbar;
    }

    @Nullable
    public InvoiceInfoBean getInvoiceInfo() {
        return mInvoiceInfo;
    }

    /**
     * Abstract, so the instance returned by inflate or bind decides how storing the bean schedules
     * a rebind.
     */
    public abstract void setInvoiceInfo(@Nullable InvoiceInfoBean invoiceInfo);

    @NonNull
    public static EditInvoiceInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default DataBindingComponent. It is null unless one was installed
        // with DataBindingUtil.setDefaultComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static EditInvoiceInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                                 @Nullable DataBindingComponent bindingComponent) {
        // The cast holds only because this layout id maps to this binding type. Pointing it at
        // another layout would throw ClassCastException.
        return (EditInvoiceInfoBinding) DataBindingUtil.inflate(inflater, R.layout.activity_edit_invoice_info, root, attachToRoot,
                bindingComponent);
    }

    @Nullable
    public static EditInvoiceInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component and inflates with no parent, so the root is left detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static EditInvoiceInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent and attachToRoot false, the root's layout params are not resolved
        // against any container. The caller must add the root to a parent itself.
        return (EditInvoiceInfoBinding) DataBindingUtil.inflate(inflater, R.layout.activity_edit_invoice_info, null, false,
                bindingComponent);
    }

    @NonNull
    public static EditInvoiceInfoBinding bind(@NonNull View view) {
        // Binds an already inflated view with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static EditInvoiceInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of an inflated activity_edit_invoice_info. Its binding tags
        // are what let ViewDataBinding locate the child views.
        return (EditInvoiceInfoBinding) bind(bindingComponent, view, R.layout.activity_edit_invoice_info);
    }
}
