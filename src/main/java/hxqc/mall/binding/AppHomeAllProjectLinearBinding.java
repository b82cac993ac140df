/*
 * Concrete binding for the all-projects layout whose root is a LinearLayout. It resolves the
 * twelve mapped views into the parent's final fields and nothing more. There are no variables and
 * no observed objects, so setVariable, onFieldChange and executeBindings have nothing to apply.
 * The dirty flag exists only so hasPendingBindings can report a scheduled rebind until
 * executeBindings clears it.
 */
package hxqc.mall.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import hxqc.mall.R;

public class AppHomeAllProjectLinearBinding extends AppHomeAllProjectBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 1 to 11 come from these view ids; slot 0 is the root, cast to LinearLayout in the
     * constructor.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_ok, 2);
        sViewsWithIds.put(R.id.mNestedScrollView, 3);
        sViewsWithIds.put(R.id.recyclerHome, 4);
        sViewsWithIds.put(R.id.info, 5);
        sViewsWithIds.put(R.id.recycler_after_sale, 6);
        sViewsWithIds.put(R.id.recycler_new_sale, 7);
        sViewsWithIds.put(R.id.recycler_vip, 8);
        sViewsWithIds.put(R.id.recycler_used_car, 9);
        sViewsWithIds.put(R.id.recycler_maintenance, 10);
        sViewsWithIds.put(R.id.recycler_auto_service, 11);
    }

    @NonNull
    private final LinearLayout rootLayout;
    private long dirtyFlags;

    public AppHomeAllProjectLinearBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: the root plus the eleven ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private AppHomeAllProjectLinearBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order; for example, infoText
        // is slot 5 and backIcon slot 1. The 0 means no observed fields.
        super(bindingComponent, root, 0, (TextView) bindings[5], (ImageView) bindings[1], (NestedScrollView) bindings[3], (RecyclerView) bindings[6], (RecyclerView) bindings[11], (RecyclerView) bindings[4], (RecyclerView) bindings[10], (RecyclerView) bindings[7], (RecyclerView) bindings[9], (RecyclerView) bindings[8], (TextView) bindings[2]);
        // Overwritten to 1 when invalidateAll runs at the end of the constructor.
        this.dirtyFlags = -1L;
        this.rootLayout = ((LinearLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;

        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id and stores nothing, because this layout declares no variables.
        boolean variableSet3 = true;
        return variableSet3;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole pass: hasPendingBindings turns false and no view is
        // touched.
        long dirtyFlagsOfLocal = 0L;
        synchronized (this) {
            dirtyFlagsOfLocal = this.dirtyFlags;
            // 刷新dirtyFlags
            this.dirtyFlags = 0L;
        }
    }

}
