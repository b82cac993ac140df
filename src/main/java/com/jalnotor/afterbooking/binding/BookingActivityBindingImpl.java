/*
 * Concrete binding for the booking activity layout. It resolves its views once and has no
 * variables, so a rebind only resets the dirty flag. mapBindings fills four slots: the root goes
 * in slot 0, and the toolbar, shop list and booking button go in slots 1 to 3 as the static ID
 * table sets out.
 */
package com.jalnotor.afterbooking.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixroro.mall.core.views.customtoolbar.CustomToolBar;
import com.jalnotor.afterbooking.R;

public class BookingActivityBindingImpl extends BookingActivityBinding {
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
        sViewsWithIds.put(R.id.ab_bar, 1);
        sViewsWithIds.put(R.id.ab_booking_shop_list, 2);
        sViewsWithIds.put(R.id.ab_btn_booking, 3);
    }

    public BookingActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, for the root plus three IDs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private BookingActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CustomToolBar) bindings[1]
                , (RecyclerView) bindings[2], (TextView) bindings[3]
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
