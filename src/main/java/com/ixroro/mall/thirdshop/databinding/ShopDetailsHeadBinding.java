/*
 * Holds typed references to the eleven views of the view_activity_shop_details_head layout,
 * together with two bindable variables: the ShopInfo being shown and the HeadActionListener that
 * receives the header's actions. Subclasses implement both setters and supply the views through
 * the constructor. The static inflate and bind methods pass that layout id to DataBindingUtil,
 * which returns the matching concrete subclass.
 */
package com.ixroro.mall.thirdshop.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.model.ShopInfo;
import com.ixroro.mall.thirdshop.views.ShopDetailsHeadView;

public abstract class ShopDetailsHeadBinding extends ViewDataBinding {

    /**
     * Data for the header views; set through setShopInfo and null until then.
     */
    @android.databinding.Bindable
    protected ShopInfo shopInfo;
    /**
     * Receiver for the header's user actions; kept separately from shopInfo, so either one can be
     * replaced without the other.
     */
    @android.databinding.Bindable
    protected ShopDetailsHeadView.HeadActionListener presenter;
    @NonNull
    public final ImageView shopImage;
    @NonNull
    public final TextView shopNameText;
    @NonNull
    public final TextView shopPriceText;
    @NonNull
    public final TextView shopPhoneText;
    @NonNull
    public final TextView shopAddressText;
    @NonNull
    public final TextView shopRatingText;
    @NonNull
    public final TextView shopCountText;
    @NonNull
    public final TextView shopTagText;
    @NonNull
    public final TextView shopHoursText;
    @NonNull
    public final LinearLayoutCompat shopDetailsContainer;
    @NonNull
    public final Button shopCallButton;

    /**
     * localFieldCount is the number of observable slots the subclass watches. Every view argument
     * must come from the same inflated layout, and the fields cannot be reassigned after
     * construction.
     */
    protected ShopDetailsHeadBinding(DataBindingComponent bindingComponent, View root,
                                     int localFieldCount, ImageView shopImage, TextView shopNameText,
                                     TextView shopPriceText, TextView shopPhoneText, TextView shopAddressText,
                                     TextView shopRatingText, TextView shopCountText, TextView shopTagText,
                                     TextView shopHoursText, LinearLayoutCompat shopDetailsContainer, Button shopCallButton) {
        super(bindingComponent, root, localFieldCount);
        this.shopImage = shopImage;
        this.shopNameText = shopNameText;
        this.shopPriceText = shopPriceText;
        this.shopPhoneText = shopPhoneText;
        this.shopAddressText = shopAddressText;
        this.shopRatingText = shopRatingText;
        this.shopCountText = shopCountText;
        this.shopTagText = shopTagText;
        this.shopHoursText = shopHoursText;
        this.shopDetailsContainer = shopDetailsContainer;
        this.shopCallButton = shopCallButton;
    }

    @Nullable
    public ShopInfo getShopInfo() {
        return shopInfo;
    }

    /**
     * Implemented by the subclass, which stores the value and schedules a rebind so the text and
     * image views pick up the new shop.
     */
    public abstract void setShopInfo(@Nullable ShopInfo shopInfo);

    @Nullable
    public ShopDetailsHeadView.HeadActionListener getPresenter() {
        return presenter;
    }

    /**
     * Implemented by the subclass; a null value is allowed by the annotation.
     */
    public abstract void setPresenter(@Nullable ShopDetailsHeadView.HeadActionListener presenter);

    @NonNull
    public static ShopDetailsHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, using the process-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ShopDetailsHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The layout id lets DataBindingUtil create the subclass bound to this layout;
        // attachToRoot controls whether the result is added to root.
        return DataBindingUtil.inflate(inflater, R.layout.view_activity_shop_details_head, root, attachToRoot, bindingComponent);
    }

    @Nullable
    public static ShopDetailsHeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ShopDetailsHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment; the caller must add the root view to a
        // hierarchy itself.
        return DataBindingUtil.inflate(inflater, R.layout.view_activity_shop_details_head, null, false, bindingComponent);
    }

    @NonNull
    public static ShopDetailsHeadBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ShopDetailsHeadBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds a view that is already inflated; the cast only succeeds for a view made from
        // view_activity_shop_details_head.
        return (ShopDetailsHeadBinding)bind(bindingComponent, view, R.layout.view_activity_shop_details_head);
    }
}
