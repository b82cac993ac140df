/*
 * Declares the views and the coupon variable for the activity_my_home_coupon layout, leaving how
 * the variable reaches the views to a concrete subclass. Each inflate overload hands the layout
 * resource to DataBindingUtil, which builds the binding registered for that layout; the result is
 * cast to this type. The bind overloads attach a binding to a view tree that was inflated already.
 * Overloads without a DataBindingComponent use DataBindingUtil's default component. The ten public
 * view fields are filled once by the subclass constructor and then stay final, so callers can use
 * them directly to attach listeners or change icons.
 */
package com.ixroro.mall.core.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixroro.mall.core.R;
import com.ixroro.mall.coupon.model.CouponCountPresenter;

public abstract class MyHomeCouponBinding extends ViewDataBinding {
    @NonNull
    public final ImageView firstIcon;
    @NonNull
    public final ImageView secondIcon;
    @NonNull
    public final ImageView thirdIcon;
    @NonNull
    public final ImageView fourthIcon;
    @NonNull
    public final RelativeLayout buyCarLayout;
    @NonNull
    public final RelativeLayout cashLayout;
    @NonNull
    public final RelativeLayout maintenanceLayout;
    @NonNull
    public final RelativeLayout projectLayout;
    @NonNull
    public final com.ixroro.mall.core.views.customtoolbar.CustomToolBar toolBar;

    /**
     * The subclass passes in views it has already found in the inflated tree, together with the
     * number of observable slots it watches; this constructor only stores them.
     */
    protected MyHomeCouponBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                  ImageView iv1, ImageView iv2, ImageView iv3, ImageView iv4, RelativeLayout layoutBuyCar,
                                  RelativeLayout layoutCash, RelativeLayout layoutMaintenance, RelativeLayout layoutProject,
                                  com.ixroro.mall.core.views.customtoolbar.CustomToolBar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.firstIcon = iv1;
        this.secondIcon = iv2;
        this.thirdIcon = iv3;
        this.fourthIcon = iv4;
        this.buyCarLayout = layoutBuyCar;
        this.cashLayout = layoutCash;
        this.maintenanceLayout = layoutMaintenance;
        this.projectLayout = layoutProject;
        this.toolBar = toolbar;
    }

    /**
     * Abstract because registering the presenter for change events and marking it dirty for the
     * next rebind happen in the subclass.
     */
    public abstract void setCoupon(@Nullable CouponCountPresenter coupon);

    @Nullable
    public CouponCountPresenter getCoupon() {
        return mCoupon;
    }

    @android.databinding.Bindable
    protected CouponCountPresenter mCoupon;

    /**
     * Uses the default component; root and attachToRoot act as they do for LayoutInflater.inflate.
     */
    @NonNull
    public static MyHomeCouponBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    public static MyHomeCouponBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds only while the binding that DataBindingUtil produces for
        // activity_my_home_coupon is a subclass of this type.
        return (MyHomeCouponBinding) DataBindingUtil.inflate(inflater, R.layout.activity_my_home_coupon, root, attachToRoot, bindingComponent);
    }


    @Nullable
    public static MyHomeCouponBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    /**
     * Inflates with no parent and leaves the new tree unattached, so the caller must add the root
     * view itself.
     */
    @NonNull
    public static MyHomeCouponBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (MyHomeCouponBinding) DataBindingUtil.inflate(inflater, R.layout.activity_my_home_coupon, null, false, bindingComponent);
    }

    @NonNull
    public static MyHomeCouponBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Reads the layout's binding tags on a tree that is already inflated rather than inflating a
     * new one.
     */
    @NonNull
    public static MyHomeCouponBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (MyHomeCouponBinding) bind(bindingComponent, view, R.layout.activity_my_home_coupon);
    }

}
