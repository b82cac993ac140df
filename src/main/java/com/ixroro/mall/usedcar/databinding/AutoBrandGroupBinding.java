/*
 * Binds a brand-group row whose root is a LinearLayout and whose one named child, the TextView
 * with id auto_brand_group_name, is passed to the ItemAutoExpandableGroupBinding superclass. There
 * are no layout variables and no observed fields, so the dirty-flag cycle only records that a
 * first pass is pending and then clears it. Any text has to be set directly on the views.
 */
package com.ixroro.mall.usedcar.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixroro.mall.usedcar.R;

public class AutoBrandGroupBinding extends ItemAutoExpandableGroupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // The 1 is the slot in the bindings array that mapBindings fills with this view. The
        // private constructor reads bindings[1] as the TextView, so both numbers must change
        // together.
        viewsWithIds.put(R.id.auto_brand_group_name, 1);
    }

    private long dirtyFlags = 0xffffffffffffffffL;

    @NonNull
    private final LinearLayout groupLayout;

    public AutoBrandGroupBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 sizes the bindings array: slot 0 holds the root layout and slot 1 the group-name
        // view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }

    private AutoBrandGroupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (TextView) bindings[1]
        );
        this.groupLayout = (LinearLayout) bindings[0];
        this.groupLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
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
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
