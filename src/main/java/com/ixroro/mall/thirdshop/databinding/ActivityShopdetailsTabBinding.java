/*
 * Holds the view references and the bindable click listener for a layout of ten tab radio buttons.
 * ViewDataBinding manages the root view and binding updates. The concrete subclass implements
 * setTabChickListener to store the listener where the layout's expressions can read it.
 */
package com.ixroro.mall.thirdshop.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RadioButton;

import com.ixroro.mall.thirdshop.views.ShopDetailsHeadView;

/**
 * Binding for activity_shopdetails_tab: the ten shop tab buttons and their click listener.
 */
public abstract class ActivityShopdetailsTabBinding extends ViewDataBinding {

    @android.databinding.Bindable
    protected ShopDetailsHeadView.TabChickListener tabChickListener;
    /**
     * Fields and constructor parameters run in the order 1, 10, 2 … 9, not numeric order, so a
     * caller must pass the buttons in exactly this order or tabs are swapped.
     */
    public final RadioButton tabButton1;
    public final RadioButton tabButton10;
    public final RadioButton tabButton2;
    public final RadioButton tabButton3;
    public final RadioButton tabButton4;
    public final RadioButton tabButton5;
    public final RadioButton tabButton6;
    public final RadioButton tabButton7;
    public final RadioButton tabButton8;
    public final RadioButton tabButton9;

    protected ActivityShopdetailsTabBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                            RadioButton tabButton1, RadioButton tabButton10, RadioButton tabButton2,
                                            RadioButton tabButton3, RadioButton tabButton4, RadioButton tabButton5,
                                            RadioButton tabButton6, RadioButton tabButton7, RadioButton tabButton8,
                                            RadioButton tabButton9) {
        super(bindingComponent, root, localFieldCount);
        this.tabButton1 = tabButton1;
        this.tabButton10 = tabButton10;
        this.tabButton2 = tabButton2;
        this.tabButton3 = tabButton3;
        this.tabButton4 = tabButton4;
        this.tabButton5 = tabButton5;
        this.tabButton6 = tabButton6;
        this.tabButton7 = tabButton7;
        this.tabButton8 = tabButton8;
        this.tabButton9 = tabButton9;
    }

    public abstract void setTabChickListener(@Nullable ShopDetailsHeadView.TabChickListener tabChickListener);
}
