/*
 * Data-binding base for the abk_booking_car_view layout, holding eleven views. They are the card,
 * a completion-state layout with its title and button, a second state layout with an image and
 * content text, the car brand text, and a change-car layout with an icon and text. The inflate
 * overloads go through DataBindingUtil.inflate with this layout, using the default binding
 * component when none is given, and bind wraps an existing view. The subclass resolves the views
 * and passes them in this constructor's parameter order.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnotor.afterbooking.R;

public abstract class BookingCarViewBinding extends ViewDataBinding {
    @NonNull
    public final TextView carBrand;
    @NonNull
    public final TextView changeCarText;
    @NonNull
    public final TextView autoContent;
    @NonNull
    public final ImageView autoImage;
    @NonNull
    public final RelativeLayout completeLayout;
    @NonNull
    public final Button completeButton;
    @NonNull
    public final TextView completeTitle;
    @NonNull
    public final RelativeLayout isCompleteLayout;
    @NonNull
    public final RelativeLayout changeCarLayout;
    @NonNull
    public final ImageView changeCarIcon;
    @NonNull
    public final CardView cardView;
    /**
     * The arguments are positional. The subclass passes mapped slots 7, 11, 8, 6, 2, 4, 3, 5, 9,
     * 10 and 1, in that order, to these parameters.
     */
    protected BookingCarViewBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , TextView carBrand, TextView changeCarText, TextView autoContent, ImageView autoImage, RelativeLayout completeLayout, Button completeButton, TextView completeTitle, RelativeLayout isCompleteLayout, RelativeLayout changeCarLayout, ImageView changeCarIcon, CardView cardView) {
        super(bindingComponent, root, localFieldCount);
        this.carBrand = carBrand;
        this.changeCarText = changeCarText;
        this.autoContent = autoContent;
        this.autoImage = autoImage;
        this.completeLayout = completeLayout;
        this.completeButton = completeButton;
        this.completeTitle = completeTitle;
        this.isCompleteLayout = isCompleteLayout;
        this.changeCarLayout = changeCarLayout;
        this.changeCarIcon = changeCarIcon;
        this.cardView = cardView;
    }

    @NonNull
    public static BookingCarViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BookingCarViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflated without a parent and not attached, so the caller adds the root view.
        return (BookingCarViewBinding)DataBindingUtil.inflate(inflater, R.layout.abk_booking_car_view, null, false, component);
    }
    @NonNull
    public static BookingCarViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // A parent lets its layout params apply, and attachToRoot decides whether the view is
        // added to it.
        return (BookingCarViewBinding)DataBindingUtil.inflate(inflater, R.layout.abk_booking_car_view, root, attachToRoot, component);
    }

    @Nullable
    public static BookingCarViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BookingCarViewBinding bind(@NonNull View view) {
        // Uses the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BookingCarViewBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Binds an already inflated view, passing this layout's id.
        return (BookingCarViewBinding)bind(component, view, R.layout.abk_booking_car_view);
    }


}
