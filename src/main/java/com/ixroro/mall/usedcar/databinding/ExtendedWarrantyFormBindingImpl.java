/*
 * Concrete binding for the form layout: it maps the ten views into the base fields and binds
 * nothing, since it holds no variables and observes no fields. Its dirty flag only tracks whether
 * a rebind is pending, and executeBindings() clears it without touching any view.
 */
package com.ixroro.mall.usedcar.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixroro.mall.extendedwarranty.view.ExtendedWarrantyFormLayout;
import com.ixroro.mall.usedcar.R;

public class ExtendedWarrantyFormBindingImpl extends ExtendedWarrantyFormBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout ids to slots 1 to 10 of the 11-entry bindings array; slot 0, the root, is not
     * listed.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.e_w_form_img, 1);
        sViewsWithIds.put(R.id.e_w_form_tablayout, 2);
        sViewsWithIds.put(R.id.e_w_form_item, 3);
        sViewsWithIds.put(R.id.flag_divider_one, 4);
        sViewsWithIds.put(R.id.flag_title_one, 5);
        sViewsWithIds.put(R.id.flag_divider_two, 6);
        sViewsWithIds.put(R.id.e_w_form_flow, 7);
        sViewsWithIds.put(R.id.e_w_form_next, 8);
        sViewsWithIds.put(R.id.e_w_form_toolbar, 9);
        sViewsWithIds.put(R.id.e_w_form_explain, 10);
    }

    @NonNull
    private final ConstraintLayout rootLayout1;
    private long mDirtyFlags;

    public ExtendedWarrantyFormBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is one past slot 10, the highest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, ExtendedWarrantyFormBindingImpl.sIncludes, ExtendedWarrantyFormBindingImpl.sViewsWithIds));
    }

    private ExtendedWarrantyFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The localFieldCount of 0 means nothing is ever registered, so no observed field can feed
        // onFieldChange.
        super(bindingComponent, root, 0
                , (TextView) bindings[10], (ImageView) bindings[7], (ImageView) bindings[1]
                , (ExtendedWarrantyFormLayout) bindings[3], (Button) bindings[8], (TabLayout) bindings[2]
                , (Toolbar) bindings[9], (View) bindings[4], (View) bindings[6]
                , (TextView) bindings[5]);
        // invalidateAll() below overwrites this with bit 1.
        mDirtyFlags = -1L;
        this.rootLayout1 = (ConstraintLayout) bindings[0];
        this.rootLayout1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only dirty bit, and executeBindings() just clears it.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until the first executeBindings() pass.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and stores nothing, since the binding has no variables to set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are registered, so there is no change to report.
        return false;
    }

    /**
     * Clears the flags, so hasPendingBindings() reports nothing pending afterwards.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
