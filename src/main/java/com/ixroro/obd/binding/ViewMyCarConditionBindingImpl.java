/*
 * Maps the seven id-bearing children of view_my_car_condition into the parent's fields without
 * binding any values. The static table fixes each child's slot, the constructor passes those slots
 * up in the parent's order, and the dirty mask only tracks whether a rebind is pending.
 */
package com.ixroro.obd.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixroro.obd.R;

public class ViewMyCarConditionBindingImpl extends ViewMyCarConditionBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 7 go to the children by id and slot 0 to the root, so mapBindings is asked for
     * eight slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.car_condition, 1);
        sViewsWithIds.put(R.id.item_icon, 2);
        sViewsWithIds.put(R.id.item_name, 3);
        sViewsWithIds.put(R.id.prefix, 4);
        sViewsWithIds.put(R.id.value, 5);
        sViewsWithIds.put(R.id.unit, 6);
        sViewsWithIds.put(R.id.appointment, 7);
    }

    // views
    @NonNull
    private final RelativeLayout root;
    private long mDirtyFlags = -1;

    public ViewMyCarConditionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ViewMyCarConditionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // In the parent's order the slots are 7, 1, 2, 3, 4, 6, 5, so unit takes slot 6 and value
        // slot 5 as the id table gives them.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[7]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[5]
        );
        // The cast assumes the layout's root is a RelativeLayout; its binding tag is cleared once
        // mapping is done.
        this.root = (android.widget.RelativeLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // Bit 0b1 stays set until the first executeBindings, so hasPendingBindings reports true
        // until then.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0b1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every id as accepted while storing nothing, since this class holds no variable
        // fields.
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
        synchronized (this) {
            // Resetting the mask is the whole pass; afterwards hasPendingBindings returns false
            // until invalidateAll runs again.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
