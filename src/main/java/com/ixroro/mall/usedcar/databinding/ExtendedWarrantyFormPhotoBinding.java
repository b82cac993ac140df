/*
 * Declares the typed view handles and the presenter variable for the extended-warranty form-photo
 * layout, plus the static entry points that inflate or attach that layout. Each entry point goes
 * through DataBindingUtil with the activity_extended_warranty_form_photo resource, and the
 * subclass decides which view feeds each field. The constructor only stores the views it is
 * handed, matched by parameter position. The presenter lives here, but writes go through the
 * abstract setPresenter, which the subclass implements so that it also schedules a rebind.
 */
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
 * Every public view field is final and set once in the constructor, so each handle points at the
 * same view for the whole life of the binding.
 */
public abstract class ExtendedWarrantyFormPhotoBinding extends ViewDataBinding {

    @NonNull
    public final EditText addressText;

    @NonNull
    public final RelativeLayout addressParent;

    @NonNull
    public final TextView addressTitle;

    @NonNull
    public final TextView regionText;

    @NonNull
    public final RelativeLayout areaParent;

    @NonNull
    public final TextView areaTitle;

    @NonNull
    public final CheckBox checkbox;

    @NonNull
    public final TextView checkboxTitle;

    /**
     * The only view whose behaviour the binding drives: its click listener follows presenter.
     */
    @NonNull
    public final Button payButton;

    @NonNull
    public final TextView contract;

    @NonNull
    public final GetPhotoLayout receiptPhotos;

    @NonNull
    public final CustomDrawerLayout drawerLayout;

    @NonNull
    public final GetPhotoLayout drivingLicensePhotos;

    @NonNull
    public final ExtendedWarrantyFormPhotoTextLayout vinInput;

    @NonNull
    public final TextView registDateText;

    @NonNull
    public final RelativeLayout drivingTimeParent;

    @NonNull
    public final TextView drivingTitle;

    @NonNull
    public final TextView noticeText;

    @NonNull
    public final ConstraintLayout extraTipView;

    @NonNull
    public final GetPhotoLayout identityCardPhotos;

    @NonNull
    public final ExtendedWarrantyFormPhotoTextLayout cardNoInput;

    @NonNull
    public final GetPhotoLayout distancePhotos;

    @NonNull
    public final EditText mileageText;

    @NonNull
    public final TextView mileageKm;

    @NonNull
    public final RelativeLayout mileageParent;

    @NonNull
    public final TextView mileageTitle;

    @NonNull
    public final ExtendedWarrantyFormPhotoTextLayout nameInput;

    @NonNull
    public final ExtendedWarrantyFormPhotoTextLayout phoneInput;

    @NonNull
    public final TextView payAmountText;

    @NonNull
    public final FrameLayout drawerContent;

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final Toolbar formToolbar;

    @NonNull
    public final GetPhotoLayout vehicleCertificatePhotos;

    /**
     * Marked Bindable so that notifyPropertyChanged with its BR id reaches registered callbacks.
     * It is null until setPresenter is called, and writes should go through setPresenter so that a
     * rebind is flagged.
     */
    @android.databinding.Bindable
    protected ExtendedWarrantyFormPhotoActivity.SubmitHandler presenter;

    /**
     * _localFieldCount is the number of observable fields the base class tracks, and the subclass
     * passes 0. Views are matched by position only. Swapping two parameters of the same type, such
     * as two of the many TextViews, would still compile but would attach the wrong view to a
     * field.
     */
    protected ExtendedWarrantyFormPhotoBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , EditText addressText
        , RelativeLayout addressParent
        , TextView addressTitle
        , TextView regionText
        , RelativeLayout areaParent
        , TextView areaTitle
        , CheckBox checkbox
        , TextView checkboxTitle
        , Button payButton
        , TextView contract
        , GetPhotoLayout receiptPhotos
        , CustomDrawerLayout drawerLayout
        , GetPhotoLayout drivingLicensePhotos
        , ExtendedWarrantyFormPhotoTextLayout vinInput
        , TextView registDateText
        , RelativeLayout drivingTimeParent
        , TextView drivingTitle
        , TextView noticeText
        , ConstraintLayout extraTipView
        , GetPhotoLayout identityCardPhotos
        , ExtendedWarrantyFormPhotoTextLayout cardNoInput
        , GetPhotoLayout distancePhotos
        , EditText mileageText
        , TextView mileageKm
        , RelativeLayout mileageParent
        , TextView mileageTitle
        , ExtendedWarrantyFormPhotoTextLayout nameInput
        , ExtendedWarrantyFormPhotoTextLayout phoneInput
        , TextView payAmountText
        , FrameLayout drawerContent
        , Button confirmButton
        , Toolbar formToolbar
        , GetPhotoLayout vehicleCertificatePhotos
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addressText = addressText;
        this.addressParent = addressParent;
        this.addressTitle = addressTitle;
        this.regionText = regionText;
        this.areaParent = areaParent;
        this.areaTitle = areaTitle;
        this.checkbox = checkbox;
        this.checkboxTitle = checkboxTitle;
        this.payButton = payButton;
        this.contract = contract;
        this.receiptPhotos = receiptPhotos;
        this.drawerLayout = drawerLayout;
        this.drivingLicensePhotos = drivingLicensePhotos;
        this.vinInput = vinInput;
        this.registDateText = registDateText;
        this.drivingTimeParent = drivingTimeParent;
        this.drivingTitle = drivingTitle;
        this.noticeText = noticeText;
        this.extraTipView = extraTipView;
        this.identityCardPhotos = identityCardPhotos;
        this.cardNoInput = cardNoInput;
        this.distancePhotos = distancePhotos;
        this.mileageText = mileageText;
        this.mileageKm = mileageKm;
        this.mileageParent = mileageParent;
        this.mileageTitle = mileageTitle;
        this.nameInput = nameInput;
        this.phoneInput = phoneInput;
        this.payAmountText = payAmountText;
        this.drawerContent = drawerContent;
        this.confirmButton = confirmButton;
        this.formToolbar = formToolbar;
        this.vehicleCertificatePhotos = vehicleCertificatePhotos;
    }

    /**
     * Null is accepted. In the subclass, a null presenter removes the click listener from
     * payButton on the next bind.
     */
    public abstract void setPresenter(@Nullable ExtendedWarrantyFormPhotoActivity.SubmitHandler presenter);

    /**
     * Returns whatever was last stored, possibly null. It does not wait for or trigger a pending
     * bind.
     */
    @Nullable
    public ExtendedWarrantyFormPhotoActivity.SubmitHandler getPresenter() {
        return presenter;
    }

    /**
     * Uses the default component registered on DataBindingUtil, which is null when none has been
     * set.
     */
    @NonNull
    public static ExtendedWarrantyFormPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * When attachToRoot is true, the inflated tree is added to root. When it is false, root serves
     * only to resolve the layout parameters of the new root view.
     */
    @NonNull
    public static ExtendedWarrantyFormPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ExtendedWarrantyFormPhotoBinding>inflate(inflater, R.layout.activity_extended_warranty_form_photo, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add the returned root view
     * to a hierarchy.
     */
    @Nullable
    public static ExtendedWarrantyFormPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ExtendedWarrantyFormPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The null parent and false flag mean the root view's layout parameters come only from its
        // own XML.
        return android.databinding.DataBindingUtil.<ExtendedWarrantyFormPhotoBinding>inflate(inflater, R.layout.activity_extended_warranty_form_photo, null, false, bindingComponent);
    }

    /**
     * Builds a binding over a view that was already inflated from the form-photo layout, using the
     * default component.
     */
    @NonNull
    public static ExtendedWarrantyFormPhotoBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ExtendedWarrantyFormPhotoBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The layout id tells DataBindingUtil which binding to create for the view, so the view
        // should be the root of this layout.
        return (ExtendedWarrantyFormPhotoBinding)bind(bindingComponent, view, R.layout.activity_extended_warranty_form_photo);
    }
}
