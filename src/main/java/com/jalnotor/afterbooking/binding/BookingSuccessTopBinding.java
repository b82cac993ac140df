/*
 * Gives typed access to eight views of the abk_booking_success_top_view layout: a LinearLayout,
 * six TextViews and a CardView. Each inflate overload ends in DataBindingUtil.inflate with that
 * layout, and each bind overload ends in ViewDataBinding's bind with the same id, all cast to this
 * type. Overloads with no component use DataBindingUtil.getDefaultComponent(). The protected
 * constructor takes the views the concrete subclass found and stores each in a final field, so the
 * references never change for the life of the binding.
 */
package com.jalnotor.afterbooking.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnotor.afterbooking.R;

public abstract class BookingSuccessTopBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout stateIsComplete;

  @NonNull
  public final TextView bookingDate;

  @NonNull
  public final TextView contract;

  @NonNull
  public final TextView license;

  @NonNull
  public final TextView phone;

  @NonNull
  public final TextView scoreRemain;

  @NonNull
  public final TextView shop;

  @NonNull
  public final CardView cardView;

  /**
   * The parameter order here, not the order of slots in the subclass map, decides which view each
   * field receives. localFieldCount is forwarded to ViewDataBinding.
   */
  protected BookingSuccessTopBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      LinearLayout stateIsComplete, TextView bookingDate, TextView contract, TextView license,
      TextView phone, TextView scoreRemain, TextView shop, CardView cardView) {
    super(bindingComponent, root, localFieldCount);
    this.stateIsComplete = stateIsComplete;
    this.bookingDate = bookingDate;
    this.contract = contract;
    this.license = license;
    this.phone = phone;
    this.scoreRemain = scoreRemain;
    this.shop = shop;
    this.cardView = cardView;
  }

  @NonNull
  public static BookingSuccessTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BookingSuccessTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // attachToRoot true adds the view to root. False uses root only for layout parameters. A null
    // root gives neither.
    return (BookingSuccessTopBinding)DataBindingUtil.inflate(inflater, R.layout.abk_booking_success_top_view, root, attachToRoot, bindingComponent);
  }

  @Nullable
  public static BookingSuccessTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BookingSuccessTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates detached with no parent, so the returned root view has no container layout
    // parameters.
    return (BookingSuccessTopBinding)DataBindingUtil.inflate(inflater, R.layout.abk_booking_success_top_view, null, false, bindingComponent);
  }

  @NonNull
  public static BookingSuccessTopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BookingSuccessTopBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The view has to come from abk_booking_success_top_view, because that layout id decides which
    // binding class is built.
    return (BookingSuccessTopBinding)bind(bindingComponent, view, R.layout.abk_booking_success_top_view);
  }
}
