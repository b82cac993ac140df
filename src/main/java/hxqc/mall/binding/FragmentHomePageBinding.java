/*
 * Holds typed references to the views of the fragement_home_page layout, and offers static
 * factories that either inflate that layout or attach to a view already inflated from it. Each
 * factory without a component argument passes DataBindingUtil's default component to its overload
 * that takes one, so the two forms differ only in which component is used. The object that
 * DataBindingUtil returns is cast to this type, and HomePageBindingImpl is the subclass that fills
 * the fields. The fields are assigned once, in the constructor, and never change afterwards.
 */
package hxqc.mall.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixroro.home.view.RoundRelativeLayout;
import com.youth.banner.Banner;

import hxqc.mall.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class FragmentHomePageBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final ImageView iconLeft;

  @NonNull
  public final ImageView iconRight;

  @NonNull
  public final Banner banner;

  @NonNull
  public final RoundRelativeLayout roundLayout;

  @NonNull
  public final ImageView iconTop;

  @NonNull
  public final ImageView iconBottom;

  @NonNull
  public final LinearLayout layoutLeft;

  @NonNull
  public final TextView textBadge;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final View dividerView;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final RelativeLayout layoutMyCar;

  @NonNull
  public final RelativeLayout layoutMyCarTitle;

  @NonNull
  public final RelativeLayout layoutBuyMaintain;

  @NonNull
  public final ImageView iconService;

  @NonNull
  public final TextView textService;

  @NonNull
  public final RecyclerView recyclerAutoService;

  @NonNull
  public final RecyclerView recyclerBuyMaintain;

  @NonNull
  public final TextView textRecycleTitle;

  @NonNull
  public final RecyclerView recyclerSecond;

  @NonNull
  public final ImageView iconSecondary;

  @NonNull
  public final TextView textSecondary;

  @NonNull
  public final ViewPager pagerTop;

  @NonNull
  public final ViewPager pagerBanner;

  /**
   * Stores each view in its final field in parameter order, so a subclass must pass the views in
   * exactly this order. localFieldCount sizes the base class's tracking of observed fields;
   * HomePageBindingImpl passes 0 because it observes nothing.
   */
  protected FragmentHomePageBinding(android.databinding.DataBindingComponent bindingComponent, View root,
      int localFieldCount, TextView titleText, RelativeLayout titleLayout, ImageView iconLeft,
      ImageView iconRight, Banner banner, RoundRelativeLayout roundLayout, ImageView iconTop,
      ImageView iconBottom, LinearLayout layoutLeft, TextView textBadge, LinearLayout layoutTop,
      LinearLayout layoutBottom, View dividerView, MagicIndicator magicIndicator,
      RelativeLayout layoutMyCar, RelativeLayout layoutMyCarTitle,
      RelativeLayout layoutBuyMaintain, ImageView iconService, TextView textService,
      RecyclerView recyclerAutoService, RecyclerView recyclerBuyMaintain,
      TextView textRecycleTitle, RecyclerView recyclerSecond, ImageView iconSecondary,
      TextView textSecondary, ViewPager pagerTop, ViewPager pagerBanner) {
    super(bindingComponent, root, localFieldCount);
    this.titleText = titleText;
    this.titleLayout = titleLayout;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.banner = banner;
    this.roundLayout = roundLayout;
    this.iconTop = iconTop;
    this.iconBottom = iconBottom;
    this.layoutLeft = layoutLeft;
    this.textBadge = textBadge;
    this.layoutTop = layoutTop;
    this.layoutBottom = layoutBottom;
    this.dividerView = dividerView;
    this.magicIndicator = magicIndicator;
    this.layoutMyCar = layoutMyCar;
    this.layoutMyCarTitle = layoutMyCarTitle;
    this.layoutBuyMaintain = layoutBuyMaintain;
    this.iconService = iconService;
    this.textService = textService;
    this.recyclerAutoService = recyclerAutoService;
    this.recyclerBuyMaintain = recyclerBuyMaintain;
    this.textRecycleTitle = textRecycleTitle;
    this.recyclerSecond = recyclerSecond;
    this.iconSecondary = iconSecondary;
    this.textSecondary = textSecondary;
    this.pagerTop = pagerTop;
    this.pagerBanner = pagerBanner;
  }

  /**
   * Inflates the layout with root supplying layout params. When attachToRoot is true the inflated
   * tree is also added to root, following LayoutInflater's rules.
   */
  @NonNull
  public static FragmentHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so no parent layout params apply and the root view is not attached;
   * the caller must add binding.getRoot() to a container itself.
   */
  @Nullable
  public static FragmentHomePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view that is already inflated from fragement_home_page instead of inflating a new one.
   */
  @NonNull
  public static FragmentHomePageBinding bind(@NonNull View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only while the layout id resolves to a FragmentHomePageBinding subtype. A
   * different binding class for this layout would make it throw ClassCastException at runtime.
   */
  @NonNull
  public static FragmentHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    return (FragmentHomePageBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragement_home_page, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // Passes a null parent and false, which is the same path as the single-argument inflate but
    // with an explicit component.
    return (FragmentHomePageBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragement_home_page, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentHomePageBinding bind(@NonNull View view,
      @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // Uses ViewDataBinding's protected static bind, which checks the view against the layout id
    // before returning a binding.
    return (FragmentHomePageBinding)bind(bindingComponent, view, R.layout.fragement_home_page);
  }
}
