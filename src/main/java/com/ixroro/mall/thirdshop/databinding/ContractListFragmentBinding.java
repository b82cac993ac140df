/*
 * Holds typed references to the views of the fragment_contract_list layout, together with the
 * bindable ContractListViewModel that drives them. The static inflate and bind methods all pass
 * that layout id to DataBindingUtil, which returns a concrete subclass. The subclass implements
 * setViewModel and fills the four view fields through this constructor.
 */
package com.ixroro.mall.thirdshop.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.ixroro.mall.core.views.refreshlayout.MyRefreshLayout;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.contract.contractlist.ContractListViewModel;

public abstract class ContractListFragmentBinding extends ViewDataBinding {

    /**
     * Written only by the subclass's setViewModel and returned unchanged by getViewModel; it may
     * be null, and then the bound views fall back to empty values.
     */
    @android.databinding.Bindable
    protected ContractListViewModel viewModel;
    @NonNull
    public final ImageView errorImage;
    @NonNull
    public final RelativeLayout emptyLayout;
    @NonNull
    public final ListView contractListView;
    @NonNull
    public final MyRefreshLayout refreshLayout;

    /**
     * localFieldCount is the number of observable slots the subclass watches. The four views come
     * from the subclass's scan of the inflated layout and cannot be reassigned afterwards.
     */
    protected ContractListFragmentBinding(DataBindingComponent bindingComponent, View root,
                                          int localFieldCount, ImageView errorImage, RelativeLayout emptyLayout,
                                          ListView contractListView, MyRefreshLayout refreshLayout) {
        super(bindingComponent, root, localFieldCount);
        this.errorImage = errorImage;
        this.emptyLayout = emptyLayout;
        this.contractListView = contractListView;
        this.refreshLayout = refreshLayout;
    }

    @Nullable
    public ContractListViewModel getViewModel() {
        return viewModel;
    }

    /**
     * The implementation below also registers for the model's property changes and schedules a
     * rebind, so callers only need to set the model once.
     */
    public abstract void setViewModel(@Nullable ContractListViewModel viewModel);

    @NonNull
    public static ContractListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, using the process-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ContractListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // attachToRoot true adds the inflated root to root; with false, root only supplies layout
        // parameters.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_contract_list, root, attachToRoot, bindingComponent);
    }

    @Nullable
    public static ContractListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ContractListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so the view is detached and gets no parent layout parameters until
        // the caller adds it somewhere.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_contract_list, null, false, bindingComponent);
    }

    @NonNull
    public static ContractListFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ContractListFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // For a view that is already inflated; the cast only holds if the view came from
        // fragment_contract_list.
        return (ContractListFragmentBinding)bind(bindingComponent, view, R.layout.fragment_contract_list);
    }
}
