/*
 * Concrete binding for the contract block. It maps the check box, title and contract views to
 * slots 1 to 3, keeps the root at slot 0, and accepts a contract listener. The listener setter
 * only stores the handler and executeBindings only clears the flags, so this class gives no view a
 * value or a listener. Callers work with the view fields directly.
 */
package com.ixroro.mall.usedcar.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ixroro.mall.extendedwarranty.activity.ExtendedWarrantyConfirmActivity;
import com.ixroro.mall.usedcar.BR;
import com.ixroro.mall.usedcar.R;

public class LayoutCheckContractBindingImpl extends LayoutCheckContractBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // These slot numbers must match the indices the private constructor casts: 1 is the check
        // box, 2 the title, 3 the contract text.
        viewsWithIds.put(R.id.check_contract_checkbox, 1);
        viewsWithIds.put(R.id.check_contract_checkbox_title, 2);
        viewsWithIds.put(R.id.check_contract_contract, 3);
    }

    private long dirtyFlags = 0xffffffffffffffffL;

    public LayoutCheckContractBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root and the three id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    private LayoutCheckContractBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (CheckBox) bindings[1],
                (TextView) bindings[2],
                (TextView) bindings[3],
                (ConstraintLayout) bindings[0]
        );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks a full refresh. Nothing in this class sets bit 0x1.
            this.dirtyFlags = 0x2L;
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
        // Any id other than BR.contractListener returns false, reporting the variable as not part
        // of this layout. A value of another type throws ClassCastException.
        if (BR.contractListener == variableId) {
            setContractListener((ExtendedWarrantyConfirmActivity.ConfirmClickHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setContractListener(@Nullable ExtendedWarrantyConfirmActivity.ConfirmClickHandler contractListener) {
        // Only stores the handler: it sets no dirty bit, sends no property notification and
        // requests no rebind.
        this.contractListener = contractListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the pending flags so hasPendingBindings turns false after each pass.
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
