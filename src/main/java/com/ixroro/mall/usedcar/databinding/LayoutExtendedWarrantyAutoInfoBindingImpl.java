/*
 * Concrete binding for the six-row block. It finds the twelve TextViews by id into slots 1 to 12,
 * keeps the ConstraintLayout root in slot 0, and passes the views to the superclass. With no
 * variables or observed fields, setVariable, onFieldChange and executeBindings do no view work.
 * The dirty flag only tracks whether a pass is pending.
 */
package com.ixroro.mall.usedcar.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.ixroro.mall.usedcar.R;

public class LayoutExtendedWarrantyAutoInfoBindingImpl extends LayoutExtendedWarrantyAutoInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // Odd slots hold titles and the next even slot holds that row's content. For example, row
        // one is slots 1 and 2, and row six is slots 11 and 12.
        viewsWithIds.put(R.id.e_w_auto_info_one_title, 1);
        viewsWithIds.put(R.id.e_w_auto_info_one_content, 2);
        viewsWithIds.put(R.id.e_w_auto_info_two_title, 3);
        viewsWithIds.put(R.id.e_w_auto_info_two_content, 4);
        viewsWithIds.put(R.id.e_w_auto_info_three_title, 5);
        viewsWithIds.put(R.id.e_w_auto_info_three_content, 6);
        viewsWithIds.put(R.id.e_w_auto_info_four_title, 7);
        viewsWithIds.put(R.id.e_w_auto_info_four_content, 8);
        viewsWithIds.put(R.id.e_w_auto_info_five_title, 9);
        viewsWithIds.put(R.id.e_w_auto_info_five_content, 10);
        viewsWithIds.put(R.id.e_w_auto_info_six_title, 11);
        viewsWithIds.put(R.id.e_w_auto_info_six_content, 12);
    }

    private long dirtyFlags = 0xffffffffffffffffL;

    @NonNull
    private final ConstraintLayout rootLayout;

    public LayoutExtendedWarrantyAutoInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: the root and twelve id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includes, viewsWithIds));
    }

    private LayoutExtendedWarrantyAutoInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. fiveContent is slot 10
        // and fiveTitle slot 9, continuing down to twoContent at 4 and twoTitle at 3.
        super(bindingComponent, root, 0,
                (TextView) bindings[10],
                (TextView) bindings[9],
                (TextView) bindings[8],
                (TextView) bindings[7],
                (TextView) bindings[2],
                (TextView) bindings[1],
                (TextView) bindings[12],
                (TextView) bindings[11],
                (TextView) bindings[6],
                (TextView) bindings[5],
                (TextView) bindings[4],
                (TextView) bindings[3]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough because there are no variables to track separately.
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
        // Returns true for every variable id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the flags under the lock makes hasPendingBindings false after each
        // pass.
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
