/*
 * Concrete binding for the shop item layout. A static table gives nine view ids slots 1 to 9, and
 * mapBindings fills a ten-slot array with the root at slot 0. The constructor passes those views,
 * cast to their types, to ShopViewBinding in its parameter order. Nothing is bound, so the only
 * state is a dirty flag that invalidateAll sets and executeBindings clears.
 */
package com.jalnotor.afterbooking.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.jalnotor.afterbooking.R;

public class ShopViewBindingImpl extends ShopViewBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Example: bk_shop_item_p takes slot 1 and becomes shopItemContainer, and
        // bk_shop_item_disable_cover takes slot 9 and becomes itemDisableCover.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bk_shop_item_p, 1);
        sViewsWithIds.put(R.id.bk_shop_name, 2);
        sViewsWithIds.put(R.id.bk_shop_img, 3);
        sViewsWithIds.put(R.id.bk_shop_phone, 4);
        sViewsWithIds.put(R.id.bk_shop_address, 5);
        sViewsWithIds.put(R.id.bk_frequented_shop_mark, 6);
        sViewsWithIds.put(R.id.bk_shop_item_select_cover, 7);
        sViewsWithIds.put(R.id.bk_shop_distance, 8);
        sViewsWithIds.put(R.id.bk_shop_item_disable_cover, 9);
    }

    public ShopViewBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the array size: the root plus the nine mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ShopViewBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields; the root CardView in slot 0 becomes
        // cardRoot.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.support.v7.widget.CardView) bindings[0]
            );
        // setRootTag then attaches this binding to the root view.
        this.cardRoot.setTag(null);
        setRootTag(root);
        // Starts with dirtyFlags set to 0x1L through invalidateAll().
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Reads and clears the flags under the lock; with nothing bound, no view is updated.
        synchronized(this) {
                long dirtyFlags = this.dirtyFlags;
                this.dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only flag 0 is used, as the mapping below lists; requestRebind is called outside the
            // lock.
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, and again after each
            // invalidateAll.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable id is stored; every id is reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change requests a rebind.
        return false;
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
