/*
 * Builds the success header binding from a LinearLayout root and eight id-tagged children.
 * mapBindings fills a nine-slot array in one walk of the tree, with the root in slot 0 and each id
 * in the slot given by sViewsWithIds. The array is unpacked into the parent constructor in that
 * constructor's parameter order. dirtyFlags is the only mutable state, and invalidateAll,
 * hasPendingBindings and executeBindings each touch it under the object's monitor.
 */
package com.jalnotor.afterbooking.binding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnotor.afterbooking.R;

public class BookingSuccessTopBindingImpl extends BookingSuccessTopBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The root owns slot 0, so ids start at 1. The size of 9 below must be one above the
        // highest slot.
        sViewsWithIds.put(R.id.cv_cardview, 1);
        sViewsWithIds.put(R.id.ab_state_is_complete, 2);
        sViewsWithIds.put(R.id.ab_success_license, 3);
        sViewsWithIds.put(R.id.ab_success_contract, 4);
        sViewsWithIds.put(R.id.ab_success_phone, 5);
        sViewsWithIds.put(R.id.ab_success_shop, 6);
        sViewsWithIds.put(R.id.ab_success_booking_date, 7);
        sViewsWithIds.put(R.id.ab_success_score_remain, 8);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public BookingSuccessTopBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot order and parent parameter order differ. For example, R.id.cv_cardview is slot 1
        // but is the last argument, and R.id.ab_success_booking_date is slot 7 but the second
        // argument.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private BookingSuccessTopBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[2]
            , (TextView) bindings[7]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[8]
            , (TextView) bindings[6]
            , (CardView) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout tag on the root so setRootTag can attach this binding to it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after super() and the field initializer, lowering dirtyFlags from all ones to 1 and
        // scheduling a pass.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until executeBindings resets the flags to 0.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The read and reset share one lock, so an invalidateAll from another thread cannot be
            // dropped between them.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
