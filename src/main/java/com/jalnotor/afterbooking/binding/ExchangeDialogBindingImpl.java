/*
 * Builds the exchange dialog binding from a LinearLayout root and four id-tagged children.
 * mapBindings walks the tree once, filling a five-slot array with the root at 0 and each id at its
 * mapped slot. The array is unpacked into the parent constructor. dirtyFlags is the only state,
 * guarded by the object's monitor in invalidateAll, hasPendingBindings and executeBindings.
 */
package com.jalnotor.afterbooking.binding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnotor.afterbooking.R;

public class ExchangeDialogBindingImpl extends ExchangeDialogBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids begin at slot 1 because slot 0 is the root. The size of 5 below must stay one above
        // the highest slot.
        sViewsWithIds.put(R.id.bk_exchange_dialog_title, 1);
        sViewsWithIds.put(R.id.ab_exchange_dialog_goods_list, 2);
        sViewsWithIds.put(R.id.bk_exchange_available_score, 3);
        sViewsWithIds.put(R.id.bk_exchange_btn, 4);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public ExchangeDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // R.id.bk_exchange_dialog_title, for instance, is slot 1 but goes to the parent as the
        // last argument, title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ExchangeDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Drops the layout tag from the root so setRootTag can link the root to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Follows super() and the field initializer, so the flags go from all ones to 1 and a pass
        // is scheduled.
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
            // Reading and clearing under one lock keeps a concurrent invalidateAll from being
            // lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
