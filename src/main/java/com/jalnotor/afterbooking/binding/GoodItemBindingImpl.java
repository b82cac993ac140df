/*
 * View binding for a goods list item. The static table gives six view ids slots 1 to 6 of the
 * array that mapBindings fills, with slot 0 as the root. The constructor passes those views, cast
 * to their widget types, to GoodItemBinding. No variables are bound: setVariable reports success
 * for any id without storing anything, and executeBindings only clears the dirty flag.
 */
package com.jalnotor.afterbooking.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.jalnotor.afterbooking.R;

public class GoodItemBindingImpl extends GoodItemBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers index the bindings array; the size 7 passed to mapBindings is the root slot
        // plus these six entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bk_good_select_btn, 1);
        sViewsWithIds.put(R.id.bk_good_name, 2);
        sViewsWithIds.put(R.id.ab_v_d_1, 3);
        sViewsWithIds.put(R.id.bk_good_score, 4);
        sViewsWithIds.put(R.id.bk_good_shop_name, 5);
        sViewsWithIds.put(R.id.bk_good_disable_cover, 6);
    }

    public GoodItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private GoodItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields. Each cast must match the view's real type
        // or construction throws ClassCastException; slot 0, the root, is passed as a
        // RelativeLayout.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[6]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        // setRootTag then attaches this binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Ends construction by setting dirtyFlags to 0x1L through invalidateAll() before requestRebind() runs.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Reads and zeroes the flags under the lock; there are no expressions to evaluate, so no
        // view is updated.
        synchronized(this) {
                long dirtyFlags = this.dirtyFlags;
                this.dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1L is the only flag in use, per the mapping below; requestRebind runs outside the
            // lock.
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from invalidateAll() until executeBindings() clears the flags.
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
        // Returns false, reporting that no field change needs a rebind.
        return false;
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
