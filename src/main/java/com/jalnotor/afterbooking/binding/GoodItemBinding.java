/*
 * Gives typed access to seven views of the abk_item_good_view layout: two divider views, a
 * RelativeLayout, three TextViews and an ImageView. Each inflate overload ends in
 * DataBindingUtil.inflate with that layout, and each bind overload ends in ViewDataBinding's bind
 * with the same id, cast to this type. Overloads lacking a component take
 * DataBindingUtil.getDefaultComponent(). A subclass supplies the found views through the protected
 * constructor, which stores each once in a final field.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnotor.afterbooking.R;

public abstract class GoodItemBinding extends ViewDataBinding {
  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  /**
   * This is a public field filled from the constructor argument. It is not the binding's root
   * view, which ViewDataBinding holds separately.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView countText;

  /**
   * The dividers are typed as plain View, so only View methods such as visibility are available on
   * them without a cast. localFieldCount is forwarded to ViewDataBinding.
   */
  protected GoodItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, View topDivider,
      View bottomDivider, RelativeLayout rootLayout, TextView nameText, TextView priceText,
      ImageView thumbnail, TextView countText) {
    super(bindingComponent, root, localFieldCount);
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.rootLayout = rootLayout;
    this.nameText = nameText;
    this.priceText = priceText;
    this.thumbnail = thumbnail;
    this.countText = countText;
  }

  @NonNull
  public static GoodItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GoodItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // attachToRoot true adds the row to root. False uses root only for layout parameters, which
    // suits list adapters that attach rows themselves.
    return (GoodItemBinding)DataBindingUtil.inflate(inflater, R.layout.abk_item_good_view, root, attachToRoot, bindingComponent);
  }

  @Nullable
  public static GoodItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GoodItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Produces a detached row with no parent layout parameters.
    return (GoodItemBinding)DataBindingUtil.inflate(inflater, R.layout.abk_item_good_view, null, false, bindingComponent);
  }

  @NonNull
  public static GoodItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GoodItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The view must come from abk_item_good_view, because that layout id decides the binding
    // class.
    return (GoodItemBinding)bind(bindingComponent, view, R.layout.abk_item_good_view);
  }
}
