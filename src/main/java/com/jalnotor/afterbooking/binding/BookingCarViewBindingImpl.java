/*
 * Concrete binding for the car-view layout. It resolves twelve views once and has no variables, so
 * a rebind only resets the dirty flag. mapBindings fills twelve slots: the root goes in slot 0 and
 * the eleven IDs in the static table go in slots 1 to 11. The constructor then casts them and
 * passes them to the base in its own parameter order.
 */
package com.jalnotor.afterbooking.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnotor.afterbooking.R;

public class BookingCarViewBindingImpl extends BookingCarViewBinding {
    // Included layouts

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * -1 marks everything dirty until invalidateAll sets a single pending bit.
     */
    private long mDirtyFlags = -1L;

    static {
        // Slot numbers must be unique and below 12, the array size given to mapBindings.
        sViewsWithIds.put(R.id.cv_cardview, 1);
        sViewsWithIds.put(R.id.ab_state_complete, 2);
        sViewsWithIds.put(R.id.ab_state_complete_title, 3);
        sViewsWithIds.put(R.id.ab_state_complete_btn, 4);
        sViewsWithIds.put(R.id.ab_state_is_complete, 5);
        sViewsWithIds.put(R.id.ab_state_auto_img, 6);
        sViewsWithIds.put(R.id.ab_car_brand, 7);
        sViewsWithIds.put(R.id.ab_state_auto_content, 8);
        sViewsWithIds.put(R.id.change_car, 9);
        sViewsWithIds.put(R.id.change_car_icon, 10);
        sViewsWithIds.put(R.id.ab_change_car_text, 11);
    }

    public BookingCarViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots, for the root plus the eleven table IDs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private BookingCarViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: carBrand comes from slot 7 (ab_car_brand), and cardView comes from slot 1
        // (cv_cardview).
        super(bindingComponent, root, 0, (TextView) bindings[7]
                , (TextView) bindings[11], (TextView) bindings[8]
                , (ImageView) bindings[6], (RelativeLayout) bindings[2]
                , (Button) bindings[4], (TextView) bindings[3]
                , (RelativeLayout) bindings[5], (RelativeLayout) bindings[9]
                , (ImageView) bindings[10], (CardView) bindings[1]
       );
        // The root sits in slot 0 and is kept privately, because the base class does not expose
        // it.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks a rebind as pending, and requestRebind schedules it.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // There are no observed fields, so no change triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and discards the value.
        return true;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flags, with no views written.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

}
