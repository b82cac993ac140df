/*
 * Maps the children of view_car_condition into the parent's fields and binds no values: a static
 * id table gives each id-bearing child a fixed slot, the constructor hands those slots up, and the
 * dirty mask only records whether a rebind is still pending.
 */
package com.ixroro.obd.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.ixroro.obd.R;

public class ViewCarConditionBindingImpl extends ViewCarConditionBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Keys are view ids and values slot indexes; slot 0 is kept for the root, so mapBindings is
     * asked for five slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.prefix, 1);
        sViewsWithIds.put(R.id.value, 2);
        sViewsWithIds.put(R.id.unit, 3);
        sViewsWithIds.put(R.id.item_name, 4);
    }

    // views
    @NonNull
    private final LinearLayout root;
    private long mDirtyFlags = -1;

    public ViewCarConditionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ViewCarConditionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's order itemName, prefix, unit, value, which takes slots 4,
        // 1, 3, 2 from the id table.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
        );
        this.root = (android.widget.LinearLayout) bindings[0];
        // Clears the root's binding tag after mapping, then setRootTag ties this binding to the
        // root.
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
