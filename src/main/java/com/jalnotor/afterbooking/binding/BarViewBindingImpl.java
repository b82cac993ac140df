/*
 * Concrete binding for the bar layout. It resolves the views once at construction and has no
 * variables or observable fields, so a rebind only clears a dirty flag. mapBindings fills a
 * three-slot array: slot 0 is the root, and the static table puts the back icon in slot 1 and the
 * title text in slot 2.
 */
package com.jalnotor.afterbooking.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnotor.afterbooking.R;

public class BarViewBindingImpl extends BarViewBinding {
    // Included layouts

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * -1 marks everything dirty until invalidateAll sets a single pending bit.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.ab_bar_back_icon, 1);
        sViewsWithIds.put(R.id.ab_bar_title_text, 2);
    }

    public BarViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots, for the root plus the two IDs in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private BarViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root view, so barLayout is the layout root itself.
        super(bindingComponent, root, 0, (ImageView) bindings[1],
                (RelativeLayout) bindings[0], (TextView) bindings[2]
       );
        this.barLayout.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets one pending bit, and requestRebind schedules executeBindings.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // There are no observed fields, so no change ever triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports true for any id and discards the value.
        return true;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flags, which makes hasPendingBindings return false.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

}
