/*
 * Builds the booking success binding from a RelativeLayout root and five id-tagged children.
 * mapBindings walks the tree once and fills a six-slot array: slot 0 is the root and each id takes
 * the slot named in sViewsWithIds. The array is then unpacked into the parent constructor. With no
 * watched fields or variables, dirtyFlags is the only state, and it is read and written under the
 * object's monitor by invalidateAll, hasPendingBindings and executeBindings.
 */
package com.jalnotor.afterbooking.binding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixroro.mall.core.views.customtoolbar.CustomToolBar;
import com.jalnotor.afterbooking.R;

public class BookingSuccessBindingImpl extends BookingSuccessBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots start at 1 because mapBindings puts the root at 0. The size of 6 passed below must
        // stay one above the highest slot.
        sViewsWithIds.put(R.id.ab_bar, 1);
        sViewsWithIds.put(R.id.ab_booking_success_list, 2);
        sViewsWithIds.put(R.id.ab_btn_success_layout, 3);
        sViewsWithIds.put(R.id.ab_btn_success_left, 4);
        sViewsWithIds.put(R.id.ab_btn_success_right, 5);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    public BookingSuccessBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // R.id.ab_btn_success_left, for example, lands in slot 4 and becomes the leftButton field
        // through the matching cast.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private BookingSuccessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CustomToolBar) bindings[1]
            , (RecyclerView) bindings[2]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Removes the tag the layout put on the root before setRootTag marks the root with this
        // binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Comes after super() and the field initializer, so dirtyFlags moves from all ones to 1
        // and a first pass is requested.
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
            // A nonzero value means a binding pass is still owed. executeBindings is what sets it
            // back to 0.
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
            // Copying and zeroing inside the same lock means a concurrent invalidateAll is never
            // lost between the read and the reset.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
