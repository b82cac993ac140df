/*
 * Gives typed access to the single TextView of the abk_exchange_dialog_item_view layout. Every
 * inflate overload ends in DataBindingUtil.inflate with that layout, and every bind overload ends
 * in ViewDataBinding's bind with the same id, cast to this type. Overloads with no component use
 * DataBindingUtil.getDefaultComponent(). The concrete subclass passes the found view to the
 * protected constructor, which keeps it in a final field.
 */
package com.jalnotor.afterbooking.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnotor.afterbooking.R;

public abstract class ExchangeDialogItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView dialogItem;

  /**
   * localFieldCount is forwarded to ViewDataBinding as the count of observable fields watched.
   */
  protected ExchangeDialogItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      TextView dialogItem) {
    super(bindingComponent, root, localFieldCount);
    this.dialogItem = dialogItem;
  }

  @NonNull
  public static ExchangeDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ExchangeDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // attachToRoot true adds the item to root. False uses root for layout parameters only, such as
    // when adding each item to a container by hand.
    return (ExchangeDialogItemBinding)DataBindingUtil.inflate(inflater, R.layout.abk_exchange_dialog_item_view, root, attachToRoot, bindingComponent);
  }

  @Nullable
  public static ExchangeDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ExchangeDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Returns a detached item with no container layout parameters.
    return (ExchangeDialogItemBinding)DataBindingUtil.inflate(inflater, R.layout.abk_exchange_dialog_item_view, null, false, bindingComponent);
  }

  @NonNull
  public static ExchangeDialogItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ExchangeDialogItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The view must have been inflated from abk_exchange_dialog_item_view, since that layout id
    // picks the binding class.
    return (ExchangeDialogItemBinding)bind(bindingComponent, view, R.layout.abk_exchange_dialog_item_view);
  }
}
