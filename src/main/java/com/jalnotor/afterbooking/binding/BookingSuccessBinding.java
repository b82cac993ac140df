/*
 * Gives typed access to the toolbar, list, button row and its two buttons in the
 * abk_booking_success_activity layout. All four inflate overloads finish in
 * DataBindingUtil.inflate with that layout, and both bind overloads finish in ViewDataBinding's
 * bind with the same id, casting to this type. Overloads that take no component fall back to
 * DataBindingUtil.getDefaultComponent(). The concrete subclass collects the views and passes them
 * to the protected constructor, which keeps each in a final field.
 */
package com.jalnotor.afterbooking.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixroro.mall.core.views.customtoolbar.CustomToolBar;
import com.jalnotor.afterbooking.R;

public abstract class BookingSuccessBinding extends ViewDataBinding {
  @NonNull
  public final CustomToolBar toolBar;

  @NonNull
  public final RecyclerView successList;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final TextView leftButton;

  @NonNull
  public final TextView rightButton;

  /**
   * Views are found before this runs. localFieldCount is forwarded unchanged to ViewDataBinding as
   * the count of observable fields to watch.
   */
  protected BookingSuccessBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      CustomToolBar toolBar, RecyclerView successList, LinearLayout buttonLayout,
      TextView leftButton, TextView rightButton) {
    super(bindingComponent, root, localFieldCount);
    this.toolBar = toolBar;
    this.successList = successList;
    this.buttonLayout = buttonLayout;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
  }

  @NonNull
  public static BookingSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BookingSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot true the new view joins root. With false, root only lends layout
    // parameters. With a null root the view gets neither.
    return (BookingSuccessBinding)DataBindingUtil.inflate(inflater, R.layout.abk_booking_success_activity, root, attachToRoot, bindingComponent);
  }

  @Nullable
  public static BookingSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BookingSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Passes a null parent and false, so the caller must attach the returned root view itself.
    return (BookingSuccessBinding)DataBindingUtil.inflate(inflater, R.layout.abk_booking_success_activity, null, false, bindingComponent);
  }

  @NonNull
  public static BookingSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BookingSuccessBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Works only on a view inflated from abk_booking_success_activity, since that layout id
    // selects the binding class.
    return (BookingSuccessBinding)bind(bindingComponent, view, R.layout.abk_booking_success_activity);
  }
}
