/*
 * Concrete binding for the expandable child row. It finds the logo, name and price views by id and
 * keeps the root layout, but binds no expressions. The dirty-flag handling is present, but
 * executeBindings only clears the flags, so a rebind changes no view.
 */
package com.ixroro.mall.usedcar.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixroro.mall.usedcar.R;

public class ItemAutoExpandableChildBindingImpl extends ItemAutoExpandableChildBinding  {

    /**
     * Null because the row includes no sub-layouts. The id map is viewsWithIds2.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts viewsWithIds = null;
    @Nullable
    private static final SparseIntArray viewsWithIds2;
    static {
        viewsWithIds2 = new SparseIntArray();
        // Slot 0 is the root, found by its tag. These ids fill slots 1 to 3 in the order the
        // constructor casts them.
        viewsWithIds2.put(R.id.item_auto_logo, 1);
        viewsWithIds2.put(R.id.item_auto_name, 2);
        viewsWithIds2.put(R.id.item_auto_price, 3);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    public ItemAutoExpandableChildBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root plus the three views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, viewsWithIds, viewsWithIds2));
    }
    private ItemAutoExpandableChildBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the root's mapping tag, and setRootTag then stores this binding on that view.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag bit this binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Turns false after the next executeBindings, which zeroes the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The observable field count is 0, so there are no cases and false is returned.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flags. Nothing is written to any view.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
