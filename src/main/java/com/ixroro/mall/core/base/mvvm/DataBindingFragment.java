/*
 * Fragment base that creates a new model every time its view is inflated, binds it to the new
 * layout, and runs init from onViewCreated.
 */
package com.ixroro.mall.core.base.mvvm;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixroro.mall.core.base.binding.BaseBindingModel;
import com.ixroro.mall.core.fragment.BaseFragment;

/**
 * 数据绑定Fragment：按bindLayout绑定布局，创建泛型M指定的模型，视图创建后调用init
 */
public abstract class DataBindingFragment<B extends ViewDataBinding, M extends BaseBindingModel> extends BaseFragment {

    public B binding;
    public M viewModel;

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, bindLayout(), container, false);
        // Since the model is created here, a view rebuilt from the back stack gets a new model,
        // and state held in the previous model is not carried over.
        viewModel = BaseBindingModel.create(this, 1);
        viewModel.context = getActivity();
        viewModel.onBind(binding);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewCreated runs after onCreateView has returned, so init sees both binding and
        // viewModel set.
        init();
    }

    public abstract int bindLayout();

    public abstract void init();

    @Override
    public String getPageTitle() {
        // Reports the runtime simple class name, so each subclass gets its own title.
        return getClass().getSimpleName();
    }
}
