/*
 * Declares the binding for an invoice detail item: seventeen views, which are mostly TextViews
 * plus a status ImageView, a ConstraintLayout root and a divider, and one bindable
 * InvoiceInfoBean. The constructor stores each view in its final field, following the parameter
 * order. Static factories inflate item_invoice_info_detail or bind an existing view, and each
 * overload without a component passes DataBindingUtil's default component to the version that
 * takes one. setInvoiceInfo is abstract, so storing the bean and updating the views is left to a
 * subclass.
 */
package hxqc.mall.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixroro.electronicinvoice.bean.InvoiceInfoBean;

import hxqc.mall.R;

public abstract class ItemInvoiceInfoDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView taxText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView numberText;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView typeText;

  @NonNull
  public final TextView contentText;

  /**
   * Unlike the private root fields of the other bindings, the root ConstraintLayout here is
   * exposed as a public field.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView companyText;

  @NonNull
  public final TextView remarkText;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView bankText;

  @NonNull
  public final TextView accountText;

  @NonNull
  public final View dividerView;

  /**
   * Readable through getInvoiceInfo and written only through the subclass's setInvoiceInfo, which
   * keeps change tracking in that one place.
   */
  @android.databinding.Bindable
  protected InvoiceInfoBean invoiceInfo;

  /**
   * A subclass must pass the views in exactly this order, because each argument is stored by
   * position into a field of its declared type.
   */
  protected ItemInvoiceInfoDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root,
      int localFieldCount, TextView titleText, TextView amountText, TextView taxText,
      TextView dateText, TextView numberText, ImageView statusIcon, TextView typeText,
      TextView contentText, ConstraintLayout rootLayout, TextView companyText, TextView remarkText,
      TextView headerText, TextView addressText, TextView phoneText, TextView bankText,
      TextView accountText, View dividerView) {
    super(bindingComponent, root, localFieldCount);
    this.titleText = titleText;
    this.amountText = amountText;
    this.taxText = taxText;
    this.dateText = dateText;
    this.numberText = numberText;
    this.statusIcon = statusIcon;
    this.typeText = typeText;
    this.contentText = contentText;
    this.rootLayout = rootLayout;
    this.companyText = companyText;
    this.remarkText = remarkText;
    this.headerText = headerText;
    this.addressText = addressText;
    this.phoneText = phoneText;
    this.bankText = bankText;
    this.accountText = accountText;
    this.dividerView = dividerView;
  }

  @Nullable
  public InvoiceInfoBean getInvoiceInfo() {
    // Returns the last bean set, or null before any has been set.
    return invoiceInfo;
  }

  @NonNull
  public static ItemInvoiceInfoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  public static ItemInvoiceInfoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and the caller must add it to a
    // container.
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemInvoiceInfoDetailBinding bind(@NonNull View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemInvoiceInfoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // The cast depends on item_invoice_info_detail mapping to an ItemInvoiceInfoDetailBinding
    // subtype; otherwise it throws at runtime.
    return (ItemInvoiceInfoDetailBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.item_invoice_info_detail, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemInvoiceInfoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable android.databinding.DataBindingComponent bindingComponent) {
    return (ItemInvoiceInfoDetailBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.item_invoice_info_detail, null, false, bindingComponent);
  }

  @NonNull
  public static ItemInvoiceInfoDetailBinding bind(@NonNull View view,
      @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // Checks the view against item_invoice_info_detail through ViewDataBinding's protected static
    // bind.
    return (ItemInvoiceInfoDetailBinding)bind(bindingComponent, view, R.layout.item_invoice_info_detail);
  }

  /**
   * Null is allowed by the annotation.
   */
  public abstract void setInvoiceInfo(@Nullable InvoiceInfoBean invoiceInfo);
}
