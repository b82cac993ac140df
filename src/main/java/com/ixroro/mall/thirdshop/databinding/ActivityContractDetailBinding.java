/*
 * Keeps the contract detail screen in step with its view model. setViewModel and any change the
 * model reports mark the binding dirty, and executeBindings then sets the arrow visibility, the
 * page count text and the three click listeners from the current model. The pager's page-change
 * hookup goes through ContractDetailViewModel.bindPageChange only once per view model, tracked by
 * pageChangeBound.
 */
package com.ixroro.mall.thirdshop.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixroro.mall.thirdshop.BR;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.contract.contractdetail.ContractDetailViewModel;

/**
 * Binding for activity_contract_detail: the contract pages (view_pager), previous/next buttons,
 * the page count and the sign button (sign_view), all driven by a ContractDetailViewModel.
 * Dirty bits: 0x1 view model replaced or changed, 0x2 everything invalid.
 */
public class ActivityContractDetailBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each tagged view id maps to its slot in the array returned by mapBindings. Slot 0 is the
        // root layout, which makes six slots in all.
        sViewsWithIds.put(R.id.view_pager, 1);
        sViewsWithIds.put(R.id.sign_view, 2);
        sViewsWithIds.put(R.id.goback, 3);
        sViewsWithIds.put(R.id.goback2, 4);
        sViewsWithIds.put(R.id.total_text, 5);
    }

    @NonNull
    public final ViewPager viewPager;
    @NonNull
    public final View signView;
    @NonNull
    private final View previousButton;
    @NonNull
    private final View nextButton;
    @NonNull
    private final TextView pageCountText;
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    private ContractDetailViewModel viewModel;
    private boolean pageChangeBound;

    public ActivityContractDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the number of slots: the root plus the five ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityContractDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The final 1 is the number of observed local fields. The view model is that field,
        // registered as id 0 in setViewModel.
        super(bindingComponent, root, 1);
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's tag, which mapBindings used to find it, is cleared before setRootTag records
        // this binding on the root.
        this.rootLayout.setTag(null);
        this.viewPager = (ViewPager) bindings[1];
        this.signView = (View) bindings[2];
        this.previousButton = (View) bindings[3];
        this.nextButton = (View) bindings[4];
        this.pageCountText = (TextView) bindings[5];
        setRootTag(root);
        // Marks everything dirty with 0x2, so the first pass fills the views as soon as a view
        // model is present.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((ContractDetailViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable ContractDetailViewModel viewModel) {
        // updateRegistration moves observation to the new model, so changes it reports arrive in
        // onFieldChange as local field 0.
        updateRegistration(0, viewModel);
        if (viewModel != this.viewModel) {
            // A different model, including null, needs its own page-change hookup, so the flag is
            // cleared. Setting the same model again keeps it.
            pageChangeBound = false;
        }
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public ContractDetailViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any property change reported by the observed model only sets bit 0x1. Returning true
        // makes the base class schedule a rebind.
        if (localFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are read and cleared together under the lock, so changes made during this
            // pass set fresh bits for the next pass.
            mDirtyFlags = 0;
        }
        final ContractDetailViewModel viewModel = this.viewModel;
        // With no view model the pass does nothing, although its flags are already cleared. The
        // views are filled by the pass that setViewModel triggers later.
        if ((dirtyFlags & 0x3L) == 0 || viewModel == null) {
            return;
        }
        // INVISIBLE rather than GONE keeps each arrow's space, so the layout does not shift when
        // an arrow is hidden.
        previousButton.setVisibility(viewModel.hasPrevious() ? View.VISIBLE : View.INVISIBLE);
        nextButton.setVisibility(viewModel.hasNext() ? View.VISIBLE : View.INVISIBLE);
        pageCountText.setText(String.valueOf(viewModel.getPageCount()));
        // Listeners are rebuilt on each pass and capture the model read at its start, so a click
        // goes to the model that was current at the last binding.
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.onPreviousClick(v);
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.onNextClick(v);
            }
        });
        signView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.onSignClick(v);
            }
        });
        // Guarded so bindPageChange runs once for each view model instead of on every rebind.
        if (!pageChangeBound) {
            pageChangeBound = true;
            ContractDetailViewModel.bindPageChange(viewPager, viewModel);
        }
    }

    /**
     * This initializer runs before the constructor body, and the invalidateAll call there replaces
     * the all-ones value with 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
