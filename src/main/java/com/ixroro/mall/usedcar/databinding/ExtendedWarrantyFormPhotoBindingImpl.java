/*
 * Connects the form-photo layout's views to the abstract binding's fields and keeps the pay
 * button's click listener in step with the presenter. Construction walks the view tree once
 * through mapBindings into a 34-slot array, passes the slots to the superclass by position, clears
 * the binding tags and marks everything dirty. Later changes set bits in mDirtyFlags and request a
 * rebind. executeBindings then reads and clears those bits under the lock, and when either bit is
 * set it builds or drops the listener and applies it to payButton.
 */
package com.ixroro.mall.usedcar.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.ixroro.mall.extendedwarranty.activity.ExtendedWarrantyFormPhotoActivity;
import com.ixroro.mall.extendedwarranty.view.CustomDrawerLayout;
import com.ixroro.mall.extendedwarranty.view.ExtendedWarrantyFormPhotoTextLayout;
import com.ixroro.mall.extendedwarranty.view.GetPhotoLayout;
import com.ixroro.mall.usedcar.BR;
import com.ixroro.mall.usedcar.R;

/**
 * Concrete binding for the form-photo layout. It keeps no observable fields and binds one thing:
 * the click listener on payButton, which follows the presenter.
 */
public class ExtendedWarrantyFormPhotoBindingImpl extends ExtendedWarrantyFormPhotoBinding  {

    /**
     * This layout has no included sub-layouts, so mapBindings has no include slots to fill.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // Maps view ids to slots in the bindings array. Slot 0 (root) and slot 1 (payButton)
        // are absent because they are found by tag, not by id. Slot numbers must stay in step with
        // the constructor's bindings[n] casts.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.e_w_form_photo_drawer, 2);
        viewsWithIds.put(R.id.e_w_form_photo_explain, 3);
        viewsWithIds.put(R.id.e_w_form_photo_name, 4);
        viewsWithIds.put(R.id.e_w_form_photo_phone, 5);
        viewsWithIds.put(R.id.e_w_form_photo_area_parent, 6);
        viewsWithIds.put(R.id.e_w_form_photo_area_title, 7);
        viewsWithIds.put(R.id.e_w_form_photo_area_content, 8);
        viewsWithIds.put(R.id.e_w_form_photo_address_parent, 9);
        viewsWithIds.put(R.id.e_w_form_photo_address_title, 10);
        viewsWithIds.put(R.id.e_w_form_photo_address_content, 11);
        viewsWithIds.put(R.id.e_w_form_photo_id, 12);
        viewsWithIds.put(R.id.e_w_form_photo_id_content, 13);
        viewsWithIds.put(R.id.e_w_form_photo_driving, 14);
        viewsWithIds.put(R.id.e_w_form_photo_driving_content, 15);
        viewsWithIds.put(R.id.e_w_form_photo_driving_time_parent, 16);
        viewsWithIds.put(R.id.e_w_form_photo_driving_title, 17);
        viewsWithIds.put(R.id.e_w_form_photo_driving_time, 18);
        viewsWithIds.put(R.id.e_w_form_photo_mileage, 19);
        viewsWithIds.put(R.id.e_w_form_photo_mileage_parent, 20);
        viewsWithIds.put(R.id.e_w_form_photo_mileage_title, 21);
        viewsWithIds.put(R.id.e_w_form_photo_mileage_content, 22);
        viewsWithIds.put(R.id.e_w_form_photo_mileage_km, 23);
        viewsWithIds.put(R.id.e_w_form_photo_vehicle_registration_book, 24);
        viewsWithIds.put(R.id.e_w_form_photo_customs_tariff, 25);
        viewsWithIds.put(R.id.e_w_form_photo_right, 26);
        viewsWithIds.put(R.id.e_w_form_photo_explain_contract, 27);
        viewsWithIds.put(R.id.e_w_form_photo_checkbox, 28);
        viewsWithIds.put(R.id.e_w_form_photo_checkbox_title, 29);
        viewsWithIds.put(R.id.e_w_form_photo_contract, 30);
        viewsWithIds.put(R.id.e_w_form_photo_price, 31);
        viewsWithIds.put(R.id.e_w_form_photo_save, 32);
        viewsWithIds.put(R.id.e_w_form_photo_toolbar, 33);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Created on the first bind that has a non-null presenter, then reused on later binds, with
     * its presenter reassigned each time.
     */
    private ExtendedWarrantyFormPhotoClickListener clickListener;

    /**
     * 34 is the slot count, numbered 0 to 33: the root, payButton, and the 32 views listed in
     * viewsWithIds.
     */
    public ExtendedWarrantyFormPhotoBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, viewsWithIds));
    }
    /**
     * Each bindings[n] index must match the slot given in viewsWithIds. For example, slot 11
     * (e_w_form_photo_address_content) becomes addressText, and slot 32 (e_w_form_photo_save)
     * becomes confirmButton.
     */
    private ExtendedWarrantyFormPhotoBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[11]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.CheckBox) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[30]
            , (GetPhotoLayout) bindings[25]
            , (CustomDrawerLayout) bindings[2]
            , (GetPhotoLayout) bindings[14]
            , (ExtendedWarrantyFormPhotoTextLayout) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[3]
            , (ConstraintLayout) bindings[27]
            , (GetPhotoLayout) bindings[12]
            , (ExtendedWarrantyFormPhotoTextLayout) bindings[13]
            , (GetPhotoLayout) bindings[19]
            , (android.widget.EditText) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (ExtendedWarrantyFormPhotoTextLayout) bindings[4]
            , (ExtendedWarrantyFormPhotoTextLayout) bindings[5]
            , (android.widget.TextView) bindings[31]
            , (android.widget.FrameLayout) bindings[26]
            , (android.widget.Button) bindings[32]
            , (android.support.v7.widget.Toolbar) bindings[33]
            , (GetPhotoLayout) bindings[24]
            );
        // Removes the binding tag that mapBindings used to find payButton, which leaves the view's
        // tag free.
        this.payButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view's tag so that the binding can later be fetched from
        // the view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x2 instead of ORing it in, so a pending 0x1 is dropped. This does
     * no harm because executeBindings masks both bits with 0x3 and treats them alike.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True from any change until the next executeBindings has cleared the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Handles only BR.presenter and returns false for any other id. A value of the wrong type
     * fails the cast with a ClassCastException before anything is stored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (BR.presenter == variableId) {
                setPresenter((ExtendedWarrantyFormPhotoActivity.SubmitHandler) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setPresenter(@Nullable ExtendedWarrantyFormPhotoActivity.SubmitHandler presenter) {
        // The field is written before the flag is set, so the pass scheduled below reads the new
        // presenter.
        this.presenter = presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    /**
     * No observable field was registered, because the local field count passed to super is 0. The
     * empty switch therefore has no case to match, and the method reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed in one locked step. A setPresenter call that arrives
        // during the pass sets a fresh bit and schedules another pass, so the change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixroro.mall.extendedwarranty.activity.ExtendedWarrantyFormPhotoActivity.SubmitHandler presenter = this.presenter;
        android.view.View.OnClickListener presenterOnClickAndroidViewWarrantyFormControlClickListener = null;

        // For example, after setPresenter(h) and before the first pass, the flags are 0x3. 0x3 &
        // 0x3 is nonzero, so the listener is pointed at h. With flags at 0, payButton is left
        // alone.
        if ((dirtyFlags & 0x3L) != 0) {



                // When this test fails, the local keeps its null default, and that null is what
                // gets applied below.
                if (presenter != null) {
                    presenterOnClickAndroidViewWarrantyFormControlClickListener = (((clickListener == null) ? (clickListener = new ExtendedWarrantyFormPhotoClickListener()) : clickListener).withPresenter(presenter));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.payButton.setOnClickListener(presenterOnClickAndroidViewWarrantyFormControlClickListener);
        }
    }
    // Listener Stub Implementations
    public static class ExtendedWarrantyFormPhotoClickListener implements android.view.View.OnClickListener{
        private ExtendedWarrantyFormPhotoActivity.SubmitHandler presenter;
        /**
         * Returns null for a null presenter, so the result can be handed straight to
         * setOnClickListener to clear it. Otherwise it returns itself so the call can be chained.
         */
        public ExtendedWarrantyFormPhotoClickListener withPresenter(ExtendedWarrantyFormPhotoActivity.SubmitHandler presenter) {
            this.presenter = presenter;
            return presenter == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Relies on a presenter being set. executeBindings installs this listener only after
            // calling withPresenter with a non-null value.
            this.presenter.onSubmit(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
