/*
 * Concrete binding for the home item layout with a RelativeLayout root. It maps two views, the
 * root and the RecyclerView, and fills the parent's field. A one-bit dirty flag tracks a scheduled
 * rebind, and because there are no variables or observed objects, executeBindings only clears that
 * flag.
 */
package hxqc.mall.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import hxqc.mall.R;

public class FragmentHomeItemRelativeBinding extends FragmentHomeItemBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The RecyclerView is found by its id at slot 1; slot 0 is the root, cast to
        // RelativeLayout below.
        sViewsWithIds.put(R.id.recyclerView, 1);
    }

    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Starts at -1 and becomes 1 when invalidateAll runs at the end of the constructor.
     */
    private long dirtyFlags = -1;

    public FragmentHomeItemRelativeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FragmentHomeItemRelativeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[1]);
        this.rootLayout = ((RelativeLayout) bindings[0]);
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so the library can hand it back for that view
        // later.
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
        boolean variableSet0 = true;
        // Returns true for any id while storing nothing, since the layout has no variables.
        return variableSet0;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsOfLocal = 0L;
        synchronized (this) {
            dirtyFlagsOfLocal = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }
}
