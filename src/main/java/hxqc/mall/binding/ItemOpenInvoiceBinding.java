/*
 * Declares the binding type for the item_open_invoice layout. It holds final references to twelve
 * of the layout's views and a bindable OpenInvoiceBean. The static inflate and bind factories pass
 * the layout id to DataBindingUtil and cast the result to this type. setBean is left to a
 * subclass, which stores the bean, flags it dirty and writes the bean's values into the views.
 */
package hxqc.mall.binding;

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
import android.widget.ImageView;
import android.widget.TextView;

import com.ixroro.electronicinvoice.bean.OpenInvoiceBean;

import hxqc.mall.R;

public abstract class ItemOpenInvoiceBinding extends ViewDataBinding {
    @NonNull
    public final TextView sellerName;
    @NonNull
    public final ConstraintLayout itemContainer;
    @NonNull
    public final TextView issueDate;
    @NonNull
    public final ImageView amountIcon;
    @NonNull
    public final TextView moneyText;
    @NonNull
    public final TextView orderTypeName;
    @NonNull
    public final TextView orderNo;
    @NonNull
    public final TextView invoiceTitleText;
    @NonNull
    public final TextView invoiceTypeText;
    @NonNull
    public final TextView remarkText;
    @NonNull
    public final TextView orderCreateDate;
    @NonNull
    public final TextView labelText;
    /**
     * Protected so the subclass's setBean can assign it. getBean returns it, and it is null until
     * a bean is set.
     */
    @Bindable
    protected OpenInvoiceBean bean;

    /**
     * localFieldCount goes to ViewDataBinding to size its observable slots. The subclass passes
     * the views in exactly this parameter order, so reordering parameters here would silently swap
     * fields.
     */
    protected ItemOpenInvoiceBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , TextView sellerName
            , ConstraintLayout itemContainer
            , TextView issueDate
            , ImageView amountIcon
            , TextView moneyText
            , TextView orderTypeName
            , TextView orderNo
            , TextView invoiceTitleText
            , TextView invoiceTypeText
            , TextView remarkText
            , TextView orderCreateDate
            , TextView labelText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.sellerName = sellerName;
        this.itemContainer = itemContainer;
        this.issueDate = issueDate;
        this.amountIcon = amountIcon;
        this.moneyText = moneyText;
        this.orderTypeName = orderTypeName;
        this.orderNo = orderNo;
        this.invoiceTitleText = invoiceTitleText;
        this.invoiceTypeText = invoiceTypeText;
        this.remarkText = remarkText;
        this.orderCreateDate = orderCreateDate;
        this.labelText = labelText;
    }

    @Nullable
    public OpenInvoiceBean getBean() {
        return bean;
    }

    /**
     * The implementation must store the bean, mark the binding dirty and request a rebind. The new
     * values appear only after the next binding pass.
     */
    public abstract void setBean(@Nullable OpenInvoiceBean bean);

    @NonNull
    public static ItemOpenInvoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default DataBindingComponent from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemOpenInvoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds only when the binding class that DataBindingUtil creates for
        // R.layout.item_open_invoice is this type or a subclass of it.
        return (ItemOpenInvoiceBinding) DataBindingUtil.inflate(inflater, R.layout.item_open_invoice, root, attachToRoot, bindingComponent);
    }

    @Nullable
    public static ItemOpenInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the overload that inflates with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemOpenInvoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating with a null parent and attachToRoot false means the root's layout parameters
        // are not resolved against any parent. The caller must add the view itself.
        return (ItemOpenInvoiceBinding) DataBindingUtil.inflate(inflater, R.layout.item_open_invoice, null, false, bindingComponent);
    }

    @NonNull
    public static ItemOpenInvoiceBinding bind(@NonNull View view) {
        // Binds a view that is already inflated, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemOpenInvoiceBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Passes the layout id so the base class can create the binding that matches this layout
        // for the given view.
        return (ItemOpenInvoiceBinding) bind(bindingComponent, view, R.layout.item_open_invoice);
    }
}
