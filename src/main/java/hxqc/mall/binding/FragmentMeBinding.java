/*
 * Declares the binding for the fragment_me layout: two nested layout bindings, two icons, and
 * three bindable variables (user, handler and extra info). Getters read the protected fields
 * directly. Setters are abstract, so every change must go through the subclass, which marks the
 * change and schedules a rebind. The static factories inflate or bind fragment_me and delegate to
 * DataBindingUtil in the same way as the other layout bindings.
 */
package hxqc.mall.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixroro.mall.core.model.User;
import com.ixroro.mall.main.fragment.me.MeActionHandler;
import com.ixroro.mall.main.model.SubjoinInfo;

import hxqc.mall.R;

public abstract class FragmentMeBinding extends ViewDataBinding {
  @NonNull
  public final LayoutMeButtonsBinding buttonsLayout;

  @NonNull
  public final MeHeadBinding headLayout;

  @NonNull
  public final ImageView newsIcon;

  @NonNull
  public final ImageView settingIcon;

  /**
   * Written only through setUser so that each change is flagged for the next rebind. Assigning the
   * field directly in a subclass would skip that and leave the views stale.
   */
  @android.databinding.Bindable
  protected User user;

  @android.databinding.Bindable
  protected MeActionHandler meHandler;

  @android.databinding.Bindable
  protected SubjoinInfo subjoinInfo;

  /**
   * setContainedBinding registers each included binding as a child of this one, so the child's
   * rebind requests go through this parent. The call has to follow the field assignment because it
   * receives the stored reference.
   */
  protected FragmentMeBinding(android.databinding.DataBindingComponent bindingComponent, View root,
      int localFieldCount, LayoutMeButtonsBinding buttonsLayout, MeHeadBinding headLayout,
      ImageView newsIcon, ImageView settingIcon) {
    super(bindingComponent, root, localFieldCount);
    this.buttonsLayout = buttonsLayout;
    setContainedBinding(this.buttonsLayout);
    this.headLayout = headLayout;
    setContainedBinding(this.headLayout);
    this.newsIcon = newsIcon;
    this.settingIcon = settingIcon;
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMeBinding bind(@NonNull View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // The cast depends on fragment_me mapping to a FragmentMeBinding subtype; otherwise it throws
    // at runtime.
    return (FragmentMeBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_me, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable android.databinding.DataBindingComponent bindingComponent) {
    return (FragmentMeBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_me, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentMeBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    return (FragmentMeBinding)bind(bindingComponent, view, R.layout.fragment_me);
  }

  @Nullable
  public User getUser() {
    return user;
  }

  /**
   * FragmentMeBindingImpl implements this by storing the value, setting a dirty bit, notifying
   * observers and requesting a rebind; null is allowed and hides the news icon.
   */
  public abstract void setUser(@Nullable User user);

  @Nullable
  public MeActionHandler getMeHandler() {
    return meHandler;
  }

  public abstract void setMeHandler(@Nullable MeActionHandler meHandler);

  @Nullable
  public SubjoinInfo getSubjoinInfo() {
    return subjoinInfo;
  }

  /**
   * A null value is treated as a message count of 0 when the views are bound.
   */
  public abstract void setSubjoinInfo(@Nullable SubjoinInfo subjoinInfo);
}
