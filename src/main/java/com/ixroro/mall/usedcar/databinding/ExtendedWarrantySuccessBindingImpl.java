/*
 * Maps the six views of the success layout into the abstract binding and keeps actionButton's
 * click listener tied to the presenter. mapBindings fills slots 0 to 5: the root and actionButton
 * by their binding tags, and the other four by id through viewsWithIds2. setPresenter sets bit 0x1
 * and requests a rebind, and invalidateAll sets 0x2. executeBindings takes and clears the flags
 * under the lock, and when either bit is set it applies the current listener, or null.
 */
package com.ixroro.mall.usedcar.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.ixroro.mall.extendedwarranty.activity.ExtendedWarrantySuccessActivity;
import com.ixroro.mall.usedcar.BR;
import com.ixroro.mall.usedcar.R;

public class ExtendedWarrantySuccessBindingImpl extends ExtendedWarrantySuccessBinding  {

    /**
     * The included-layout table, null because the layout includes no sub-layouts. The id-to-slot
     * map is viewsWithIds2.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts viewsWithIds = null;
    @Nullable
    private static final SparseIntArray viewsWithIds2;
    static {
        // Slots 0 (root) and 1 (actionButton) do not appear here because they are found by tag,
        // not by id.
        viewsWithIds2 = new SparseIntArray();
        viewsWithIds2.put(R.id.e_w_success_toolbar, 2);
        viewsWithIds2.put(R.id.e_w_success_icon, 3);
        viewsWithIds2.put(R.id.e_w_success_title, 4);
        viewsWithIds2.put(R.id.e_w_success_explain, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    private ExtendedWarrantySuccessClickListener clickListener;

    public ExtendedWarrantySuccessBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots, numbered 0 to 5, which must match the indexes cast in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, viewsWithIds, viewsWithIds2));
    }
    private ExtendedWarrantySuccessBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.support.v7.widget.Toolbar) bindings[2]
            );
        // Removes the binding tags used during mapping, and the next call stores the binding on
        // the root.
        this.actionButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only 0x2, which makes the next pass apply the listener whether or not a presenter was
     * ever set.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Matches only BR.successPresenter. Any other id returns false and leaves all state unchanged.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (BR.successPresenter == variableId) {
                setPresenter((ExtendedWarrantySuccessActivity.OrderListClickHandler) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setPresenter(@Nullable ExtendedWarrantySuccessActivity.OrderListClickHandler presenter) {
        this.presenter = presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.successPresenter);
        super.requestRebind();
    }

    /**
     * The observable field count is 0, so nothing is observed and false is returned.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and zeroing the flags inside the lock means a presenter set during the pass marks
        // a new bit for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixroro.mall.extendedwarranty.activity.ExtendedWarrantySuccessActivity.OrderListClickHandler presenter = this.presenter;
        android.view.View.OnClickListener presenterToOrderListAndroidViewWarrantySuccessControlClickListener = null;

        // For example, setPresenter(null) after the first bind leaves the flags at 0x1. 0x1 & 0x3
        // is nonzero, the presenter test fails, and actionButton's listener is set to null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (presenter != null) {
                    // One listener object is created lazily and reused, and each bind only swaps
                    // the handler it holds.
                    presenterToOrderListAndroidViewWarrantySuccessControlClickListener = (((clickListener == null) ? (clickListener = new ExtendedWarrantySuccessClickListener()) : clickListener).withPresenter(presenter));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.actionButton.setOnClickListener(presenterToOrderListAndroidViewWarrantySuccessControlClickListener);
        }
    }
    // Listener Stub Implementations
    public static class ExtendedWarrantySuccessClickListener implements android.view.View.OnClickListener{
        private ExtendedWarrantySuccessActivity.OrderListClickHandler presenter;
        public ExtendedWarrantySuccessClickListener withPresenter(ExtendedWarrantySuccessActivity.OrderListClickHandler presenter) {
            this.presenter = presenter;
            // Null comes back for a null handler, so a caller can pass the result straight to
            // setOnClickListener.
            return presenter == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.presenter.toOrderList(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
