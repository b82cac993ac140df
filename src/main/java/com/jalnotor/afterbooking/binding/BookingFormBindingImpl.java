/*
 * Builds the booking form binding by walking the inflated tree once. It collects the root and the
 * seven views whose ids appear in sViewsWithIds into one array, then passes them to the parent
 * constructor in its parameter order. No observable fields or variables are tracked, so a binding
 * pass only consumes the pending flag. dirtyFlags is shared by invalidateAll, hasPendingBindings
 * and executeBindings, and each of them touches it under this object's monitor.
 */
package com.jalnotor.afterbooking.binding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixroro.mall.auto.view.CommonEditInfoItemView;
import com.ixroro.mall.auto.view.NewPlateNumberLayout;
import com.jalnotor.afterbooking.R;

public class BookingFormBindingImpl extends BookingFormBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 holds the root, which is why
        // the ids start at 1, and the size of 8 passed to mapBindings must stay one above the
        // highest slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ab_booking_plate_number_title, 1);
        sViewsWithIds.put(R.id.a_booking_header_plate_number, 2);
        sViewsWithIds.put(R.id.a_booking_contract, 3);
        sViewsWithIds.put(R.id.a_booking_header_phone_num, 4);
        sViewsWithIds.put(R.id.a_booking_header_select_reserve_date, 5);
        sViewsWithIds.put(R.id.a_booking_edit_remark, 6);
        sViewsWithIds.put(R.id.a_booking_header_site, 7);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public BookingFormBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // For example, R.id.a_booking_contract is put at slot 3, so bindings[3] becomes the
        // contract field. Changing a slot here without changing the matching cast hands the parent
        // the wrong view or fails the cast.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private BookingFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CommonEditInfoItemView) bindings[3]
            , (EditText) bindings[6]
            , (CommonEditInfoItemView) bindings[4]
            , (NewPlateNumberLayout) bindings[2]
            , (CommonEditInfoItemView) bindings[5]
            , (CommonEditInfoItemView) bindings[7]
            , (TextView) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag the layout left on the root. setRootTag then tags the root with this
        // binding, so the binding can be found from its view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after super() and the field initializers, so it replaces the initial all-ones value
        // with 1 and schedules the first pass.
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
            // Any nonzero value means a pass is due. That holds from construction until
            // executeBindings resets it.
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
            // Reading and clearing in one lock keeps an invalidateAll from another thread from
            // landing between the read and the reset.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
