/*
 * Keeps the contract list screen's views in step with a ContractListViewModel. setViewModel and
 * the observed model's change notifications set bits in mDirtyFlags and ask for a rebind.
 * executeBindings later takes and clears those bits and pushes only the affected values: the empty
 * layout's visibility, the list's items and page count, and the refresh layout's model. Bit 0x1
 * means the model was replaced, 0x2 that contracts changed, 0x4 that empty changed and 0x8 a full
 * invalidate.
 */
package com.ixroro.mall.thirdshop.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixroro.mall.thirdshop.BR;
import com.ixroro.mall.thirdshop.R;

public class ContractListFragmentBindingImpl extends com.ixroro.mall.thirdshop.databinding.ContractListFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The error image has no binding expression, so mapBindings finds it by this id and stores it
     * in slot 4.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.error_img, 4);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    public ContractListFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a five-slot array: slot 0 is the root
        // RelativeLayout, slots 1 to 3 the bound views, slot 4 the error image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ContractListFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves a single observable slot, which setViewModel uses as slot 0
        // for the view model.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.ListView) bindings[2]
            , (com.ixroro.mall.core.views.refreshlayout.MyRefreshLayout) bindings[1]
            );
        // Clears the tags that mapBindings used to find these views, leaving the tags free for
        // other code.
        this.emptyLayout.setTag(null);
        this.contractListView.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.refreshLayout.setTag(null);
        // Lets a later bind call on this root find this existing binding.
        setRootTag(root);
        // Schedules the first full pass, so the views get their initial values even if no model is
        // ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of all three masks in executeBindings (0xd, 0xb, 0x9), so one full
                // pass rewrites every bound view.
                mDirtyFlags = 0x8L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is known here; any other id returns false so the caller can tell the
        // variable was not applied.
        if (BR.viewModel == variableId) {
            setViewModel((com.ixroro.mall.thirdshop.contract.contractlist.ContractListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ixroro.mall.thirdshop.contract.contractlist.ContractListViewModel viewModel) {
        // Must come before the field is stored: it drops the observer from the previous model and
        // observes the new one in slot 0. A null model just unregisters.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered slot, so any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.ixroro.mall.thirdshop.contract.contractlist.ContractListViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.ixroro.mall.thirdshop.contract.contractlist.ContractListViewModel viewModel, int fieldId) {
        // BR._all means the whole model changed, which is handled like replacing it: bit 0x1
        // rebinds all three views.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.contracts) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.empty) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // Properties the layout does not use return false, so no rebind is requested for them.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step, so a change that arrives during this pass
        // sets fresh bits and leads to another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        com.ixroro.mall.thirdshop.contract.contractlist.ContractListViewModel viewModel = this.viewModel;
        int viewModelVisibilityInt = 0;
        java.util.List<com.ixroro.mall.thirdshop.model.ContractItem> viewModelContractItems = null;
        boolean viewModelEmpty = false;
        int viewModelPageCount = 0;

        // 0xf is any of the four bits; without one of them there is nothing to read from the
        // model.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1, 0x4 and 0x8. A contracts-only change gives 0x2 & 0xd = 0, so isEmpty is
            // not read.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.empty
                        viewModelEmpty = viewModel.isEmpty();
                    }
                // Records which branch empty took in bits 0x20 and 0x10; the visibility below is
                // computed directly from viewModelEmpty.
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelEmpty) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                // 0 is View.VISIBLE and 8 is View.GONE, so the empty layout shows only while the
                // model reports empty. A null model leaves empty false, which hides it.
                viewModelVisibilityInt = ((viewModelEmpty) ? (0) : (8));
            }
            // pageCount has no bit of its own, so it is only re-read together with contracts (0xb
            // is 0x1, 0x2 and 0x8). A null model passes null items and a page count of 0.
            if (((dirtyFlags & 0xbL) != 0) && (viewModel != null)) {
                // read viewModel.pageCount
                viewModelPageCount = viewModel.pageCount;
                // read viewModel.contracts
                viewModelContractItems = viewModel.getContracts();
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.emptyLayout.setVisibility(viewModelVisibilityInt);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            com.ixroro.mall.core.binding.adapter.ListViewBindingAdapter.setItems(this.contractListView, viewModelContractItems, viewModelPageCount);
        }
        // 0x9 is 0x1 and 0x8, so the refresh layout is rebound only when the model object is
        // replaced or everything is invalidated, not on contracts or empty changes.
        if ((dirtyFlags & 0x9L) != 0) {

            com.ixroro.mall.core.binding.adapter.RefreshLayoutBindingAdapter.setViewModel(this.refreshLayout, viewModel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
