/*
 * Gives typed access to the goods list container, score text, button and title of the
 * abk_exchange_dialog_view layout. All inflate overloads go through DataBindingUtil.inflate with
 * that layout, and both bind overloads go through ViewDataBinding's bind with the same id, casting
 * to this type. Overloads without a component substitute DataBindingUtil.getDefaultComponent().
 * The concrete subclass finds the four views and passes them to the protected constructor, which
 * fixes them in final fields.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnotor.afterbooking.R;

public abstract class ExchangeDialogBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout goodsList;

  @NonNull
  public final TextView availableScore;

  @NonNull
  public final TextView exchangeButton;

  @NonNull
  public final TextView title;

  /**
   * Receives views that are already located. localFieldCount is handed to ViewDataBinding as the
   * number of observable fields it should watch.
   */
  protected ExchangeDialogBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      LinearLayout goodsList, TextView availableScore, TextView exchangeButton, TextView title) {
    super(bindingComponent, root, localFieldCount);
    this.goodsList = goodsList;
    this.availableScore = availableScore;
    this.exchangeButton = exchangeButton;
    this.title = title;
  }

  @NonNull
  public static ExchangeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ExchangeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // When attachToRoot is true the view is added to root. Otherwise root only provides layout
    // parameters, and a null root provides none.
    return (ExchangeDialogBinding)DataBindingUtil.inflate(inflater, R.layout.abk_exchange_dialog_view, root, attachToRoot, bindingComponent);
  }

  @Nullable
  public static ExchangeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ExchangeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Uses no parent, so the caller must place the returned view, for example as a dialog's
    // content.
    return (ExchangeDialogBinding)DataBindingUtil.inflate(inflater, R.layout.abk_exchange_dialog_view, null, false, bindingComponent);
  }

  @NonNull
  public static ExchangeDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ExchangeDialogBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Requires a view inflated from abk_exchange_dialog_view, whose layout id selects the binding
    // class.
    return (ExchangeDialogBinding)bind(bindingComponent, view, R.layout.abk_exchange_dialog_view);
  }
}
