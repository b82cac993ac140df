/*
 * Builds the exchange dialog item binding from a RelativeLayout root holding one id-tagged
 * TextView. mapBindings fills a two-slot array, root at 0 and the text at 1, and the parent
 * constructor receives slot 1. dirtyFlags is the only state, read and written under the object's
 * monitor by invalidateAll, hasPendingBindings and executeBindings.
 */
package com.jalnotor.afterbooking.binding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnotor.afterbooking.R;

public class ExchangeDialogItemBindingImpl extends ExchangeDialogItemBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 because the root takes slot 0. The size of 2 below must match.
        sViewsWithIds.put(R.id.bk_exchange_dialog_item, 1);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    public ExchangeDialogItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the root's tree once, putting the root in slot 0 and the view with
        // R.id.bk_exchange_dialog_item in slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ExchangeDialogItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the layout tag on the root so setRootTag can tie the root to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after super() and the field initializer, setting the flags from all ones to 1 and
        // requesting a pass.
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
            dirtyFlags = this.dirtyFlags;
            // One lock around both the read and the reset means an invalidateAll from another
            // thread cannot slip in between.
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
