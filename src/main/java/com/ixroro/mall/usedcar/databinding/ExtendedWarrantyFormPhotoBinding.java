package com.ixroro.mall.usedcar.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixroro.mall.extendedwarranty.activity.ExtendedWarrantyFormPhotoActivity;
import com.ixroro.mall.extendedwarranty.view.CustomDrawerLayout;
import com.ixroro.mall.extendedwarranty.view.ExtendedWarrantyFormPhotoTextLayout;
import com.ixroro.mall.extendedwarranty.view.GetPhotoLayout;
import com.ixroro.mall.usedcar.R;

/**
 * Typed holder for the views of R.layout.activity_extended_warranty_form_photo. Each public view
 * field is final and set once in the constructor, so a view swapped at runtime is not reflected
 * here. presenter is the only variable that can be bound.
 */
public abstract class ExtendedWarrantyFormPhotoBinding extends ViewDataBinding {

    @NonNull
    public final EditText addressContent;

    @NonNull
    public final RelativeLayout addressParent;

    @NonNull
    public final TextView addressTitle;

    @NonNull
    public final TextView areaContent;

    @NonNull
    public final RelativeLayout areaParent;

    @NonNull
    public final TextView areaTitle;

    @NonNull
    public final CheckBox checkbox;

    @NonNull
    public final TextView checkboxTitle;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final TextView contract;

    @NonNull
    public final GetPhotoLayout customsTariff;

    @NonNull
    public final CustomDrawerLayout drawer;

    @NonNull
    public final GetPhotoLayout driving;

    @NonNull
    public final ExtendedWarrantyFormPhotoTextLayout drivingContent;

    @NonNull
    public final TextView drivingTime;

    @NonNull
    public final RelativeLayout drivingTimeParent;

    @NonNull
    public final TextView drivingTitle;

    @NonNull
    public final TextView explain;

    @NonNull
    public final ConstraintLayout explainContract;

    @NonNull
    public final GetPhotoLayout id;

    @NonNull
    public final ExtendedWarrantyFormPhotoTextLayout idContent;

    @NonNull
    public final GetPhotoLayout mileage;

    @NonNull
    public final EditText mileageContent;

    @NonNull
    public final TextView mileageKm;

    @NonNull
    public final RelativeLayout mileageParent;

    @NonNull
    public final TextView mileageTitle;

    @NonNull
    public final ExtendedWarrantyFormPhotoTextLayout name;

    @NonNull
    public final ExtendedWarrantyFormPhotoTextLayout phone;

    @NonNull
    public final TextView price;

    @NonNull
    public final FrameLayout right;

    @NonNull
    public final Button save;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final GetPhotoLayout vehicleRegistrationBook;

    @android.databinding.Bindable
    protected ExtendedWarrantyFormPhotoActivity.SubmitHandler presenter;

    /**
     * Views are passed in by position, not looked up by id, so the argument order must match the
     * parameter list exactly. Several parameters share a type (TextView, RelativeLayout,
     * GetPhotoLayout), so swapping two of them still compiles but wires the wrong view.
     */
    protected ExtendedWarrantyFormPhotoBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , EditText addressContent
        , RelativeLayout addressParent
        , TextView addressTitle
        , TextView areaContent
        , RelativeLayout areaParent
        , TextView areaTitle
        , CheckBox checkbox
        , TextView checkboxTitle
        , Button actionButton
        , TextView contract
        , GetPhotoLayout customsTariff
        , CustomDrawerLayout drawer
        , GetPhotoLayout driving
        , ExtendedWarrantyFormPhotoTextLayout drivingContent
        , TextView drivingTime
        , RelativeLayout drivingTimeParent
        , TextView drivingTitle
        , TextView explain
        , ConstraintLayout explainContract
        , GetPhotoLayout id
        , ExtendedWarrantyFormPhotoTextLayout idContent
        , GetPhotoLayout mileage
        , EditText mileageContent
        , TextView mileageKm
        , RelativeLayout mileageParent
        , TextView mileageTitle
        , ExtendedWarrantyFormPhotoTextLayout name
        , ExtendedWarrantyFormPhotoTextLayout phone
        , TextView price
        , FrameLayout right
        , Button save
        , Toolbar toolbar
        , GetPhotoLayout vehicleRegistrationBook
    ) {
        // _localFieldCount is the number of observable fields this binding watches. The subclass
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.addressContent = addressContent;
        this.addressParent = addressParent;
        this.addressTitle = addressTitle;
        this.areaContent = areaContent;
        this.areaParent = areaParent;
        this.areaTitle = areaTitle;
        this.checkbox = checkbox;
        this.checkboxTitle = checkboxTitle;
        this.actionButton = actionButton;
        this.contract = contract;
        this.customsTariff = customsTariff;
        this.drawer = drawer;
        this.driving = driving;
        this.drivingContent = drivingContent;
        this.drivingTime = drivingTime;
        this.drivingTimeParent = drivingTimeParent;
        this.drivingTitle = drivingTitle;
        this.explain = explain;
        this.explainContract = explainContract;
        this.id = id;
        this.idContent = idContent;
        this.mileage = mileage;
        this.mileageContent = mileageContent;
        this.mileageKm = mileageKm;
        this.mileageParent = mileageParent;
        this.mileageTitle = mileageTitle;
        this.name = name;
        this.phone = phone;
        this.price = price;
        this.right = right;
        this.save = save;
        this.toolbar = toolbar;
        this.vehicleRegistrationBook = vehicleRegistrationBook;
    }

    /**
     * Null is accepted. In the subclass, a null presenter removes the click listener from
     * actionButton on the next bind.
     */
    public abstract void setPresenter(@Nullable ExtendedWarrantyFormPhotoActivity.SubmitHandler presenter);

    @Nullable
    public ExtendedWarrantyFormPhotoActivity.SubmitHandler getPresenter() {
        return presenter;
    }

    @NonNull
    public static ExtendedWarrantyFormPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ExtendedWarrantyFormPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With attachToRoot true the inflated view is added to root. With false, root only
        // supplies layout params.
        return android.databinding.DataBindingUtil.<ExtendedWarrantyFormPhotoBinding>inflate(inflater, R.layout.activity_extended_warranty_form_photo, root, attachToRoot, bindingComponent);
    }

    @Nullable
    public static ExtendedWarrantyFormPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ExtendedWarrantyFormPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // No parent, so the caller must add the returned root view itself, and parent layout
        // params are not applied.
        return android.databinding.DataBindingUtil.<ExtendedWarrantyFormPhotoBinding>inflate(inflater, R.layout.activity_extended_warranty_form_photo, null, false, bindingComponent);
    }

    @NonNull
    public static ExtendedWarrantyFormPhotoBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ExtendedWarrantyFormPhotoBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // view must be the root of activity_extended_warranty_form_photo. The cast assumes the
        // returned binding is of this class.
        return (ExtendedWarrantyFormPhotoBinding)bind(bindingComponent, view, R.layout.activity_extended_warranty_form_photo);
    }
}
