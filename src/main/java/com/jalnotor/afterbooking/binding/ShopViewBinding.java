/*
 * Abstract binding for the shop item layout. It holds final references to ten views from that
 * layout and offers static inflate and bind factories. Every factory ends in DataBindingUtil with
 * the same layout resource, abk_item_shop_view, and casts the result to this type. A concrete
 * subclass fills the fields. Overloads without a component use the default DataBindingComponent.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnotor.afterbooking.R;

public abstract class ShopViewBinding extends ViewDataBinding {
    @NonNull

    public final ImageView frequentedShopMark;
    @NonNull

    public final TextView shopAddress;
    @NonNull

    public final TextView shopDistance;
    @NonNull

    public final ImageView shopImage;
    /**
     * Cover shown over an item that cannot be chosen.
     */
    @NonNull

    public final RelativeLayout itemDisableCover;
    @NonNull

    public final RelativeLayout shopItemContainer;
    @NonNull

    public final View shopItemSelectCover;
    @NonNull

    public final TextView shopName;
    @NonNull

    public final TextView shopPhone;
    /**
     * The layout's root view.
     */
    @NonNull

    public final CardView cardRoot;
    protected ShopViewBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView frequentedShopMark
        , TextView shopAddress
        , TextView shopDistance
        , ImageView shopImage
        , RelativeLayout itemDisableCover
        , RelativeLayout shopItemContainer
        , View shopItemSelectCover
        , TextView shopName
        , TextView shopPhone
        , CardView cardRoot
        ) {
        // Each view reference is assigned exactly once here, after the superclass constructor
        // returns.
        super(_bindingComponent, _root, _localFieldCount);
        this.frequentedShopMark = frequentedShopMark;
        this.shopAddress = shopAddress;
        this.shopDistance = shopDistance;
        this.shopImage = shopImage;
        this.itemDisableCover = itemDisableCover;
        this.shopItemContainer = shopItemContainer;
        this.shopItemSelectCover = shopItemSelectCover;
        this.shopName = shopName;
        this.shopPhone = shopPhone;
        this.cardRoot = cardRoot;
    }

    @NonNull
    public static ShopViewBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent, which stays null unless one was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ShopViewBinding inflate(@NonNull LayoutInflater inflater,
                                   @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // attachToRoot works as in LayoutInflater: when true the inflated view is added to root,
        // and when false root only supplies layout parameters.
        return (ShopViewBinding)DataBindingUtil.inflate(inflater, R.layout.abk_item_shop_view,
                                root, attachToRoot, bindingComponent);
    }
    @Nullable
    public static ShopViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so layout_ attributes on the layout's
        // root element are not applied.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ShopViewBinding inflate(@NonNull LayoutInflater inflater,
                                   @Nullable DataBindingComponent bindingComponent) {
        return (ShopViewBinding)DataBindingUtil.inflate(inflater, R.layout.abk_item_shop_view,
                                null, false, bindingComponent);
    }
    @NonNull
    public static ShopViewBinding bind(@NonNull View view) {
        // For a view already inflated from abk_item_shop_view.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ShopViewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Passes the layout id so the binding created matches this layout.
        return (ShopViewBinding)bind(bindingComponent, view, R.layout.abk_item_shop_view);
    }
}
