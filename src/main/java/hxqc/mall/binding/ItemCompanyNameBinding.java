/*
 * Declares the binding for a company-name list item: one TextView and a bindable CompanyBean.
 * Static factories inflate item_company_name or bind an existing view, and each overload without a
 * component passes DataBindingUtil's default component to the version that takes one.
 * setCompanyBean is abstract; ItemCompanyNameBindingImpl implements it and shows the bean's name
 * in nameView.
 */
package hxqc.mall.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixroro.electronicinvoice.bean.CompanyBean;

import hxqc.mall.R;

public abstract class ItemCompanyNameBinding extends ViewDataBinding {
  @NonNull
  public final TextView nameView;

  /**
   * Written only through setCompanyBean, so each change is flagged and rebound; the getter returns
   * the last value set, which may be null.
   */
  @android.databinding.Bindable
  protected CompanyBean companyBean;

  /**
   * localFieldCount comes from the subclass, which passes 0 because it observes no fields.
   */
  protected ItemCompanyNameBinding(android.databinding.DataBindingComponent bindingComponent, View root,
      int localFieldCount, TextView nameView) {
    super(bindingComponent, root, localFieldCount);
    this.nameView = nameView;
  }

  @NonNull
  public static ItemCompanyNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the root is not attached and the caller must add it to a
   * container.
   */
  @Nullable
  public static ItemCompanyNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCompanyNameBinding bind(@NonNull View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCompanyNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // The cast depends on item_company_name mapping to an ItemCompanyNameBinding subtype;
    // otherwise it throws at runtime.
    return (ItemCompanyNameBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.item_company_name, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemCompanyNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable android.databinding.DataBindingComponent bindingComponent) {
    return (ItemCompanyNameBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.item_company_name, null, false, bindingComponent);
  }

  @NonNull
  public static ItemCompanyNameBinding bind(@NonNull View view,
      @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // Checks the view against item_company_name through ViewDataBinding's protected static bind.
    return (ItemCompanyNameBinding)bind(bindingComponent, view, R.layout.item_company_name);
  }

  @Nullable
  public CompanyBean getCompanyBean() {
    return companyBean;
  }

  public abstract void setCompanyBean(@Nullable CompanyBean companyBean);
}
