/*
 * Gives typed access to the seven child views of the abk_booking_form_view layout, so callers read
 * fields instead of looking views up by id. Every inflate overload ends in DataBindingUtil.inflate
 * with that layout, and both bind overloads end in ViewDataBinding's bind with the same layout id,
 * each casting the result to this type. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The concrete subclass finds the views and hands them to
 * the protected constructor, which stores each one once in a final field.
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
import android.widget.EditText;
import android.widget.TextView;

import com.ixroro.mall.auto.view.CommonEditInfoItemView;
import com.ixroro.mall.auto.view.NewPlateNumberLayout;
import com.jalnotor.afterbooking.R;

public abstract class BookingFormBinding extends ViewDataBinding {
  @NonNull
  public final CommonEditInfoItemView contract;

  @NonNull
  public final EditText remark;

  @NonNull
  public final CommonEditInfoItemView phoneNum;

  @NonNull
  public final NewPlateNumberLayout plateNumber;

  @NonNull
  public final CommonEditInfoItemView reserveDate;

  @NonNull
  public final CommonEditInfoItemView site;

  @NonNull
  public final TextView plateNumberTitle;

  /**
   * The views arrive already found in the inflated tree. localFieldCount goes straight to
   * ViewDataBinding as the number of observable fields this binding watches.
   */
  protected BookingFormBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      CommonEditInfoItemView contract, EditText remark, CommonEditInfoItemView phoneNum,
      NewPlateNumberLayout plateNumber, CommonEditInfoItemView reserveDate,
      CommonEditInfoItemView site, TextView plateNumberTitle) {
    super(bindingComponent, root, localFieldCount);
    this.contract = contract;
    this.remark = remark;
    this.phoneNum = phoneNum;
    this.plateNumber = plateNumber;
    this.reserveDate = reserveDate;
    this.site = site;
    this.plateNumberTitle = plateNumberTitle;
  }

  @NonNull
  public static BookingFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BookingFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // When attachToRoot is true the inflated view is added to root. When it is false, root only
    // supplies layout parameters. A null root supplies neither.
    return (BookingFormBinding)DataBindingUtil.inflate(inflater, R.layout.abk_booking_form_view, root, attachToRoot, bindingComponent);
  }

  @Nullable
  public static BookingFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BookingFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent, so the root view gets no container layout parameters and stays
    // detached until the caller adds it somewhere.
    return (BookingFormBinding)DataBindingUtil.inflate(inflater, R.layout.abk_booking_form_view, null, false, bindingComponent);
  }

  @NonNull
  public static BookingFormBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BookingFormBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The view must come from abk_booking_form_view, because the binding class is chosen by that
    // layout id.
    return (BookingFormBinding)bind(bindingComponent, view, R.layout.abk_booking_form_view);
  }
}
