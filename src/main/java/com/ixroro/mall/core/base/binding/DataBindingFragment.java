/*
 * Fragment base whose model is created once in onCreate, bound to the newly inflated layout in
 * onCreateView, and initialized through initData once the activity has been created. Because the
 * model outlives view recreation, onBind can run again on the same model with a new binding each
 * time the view is rebuilt.
 */
package com.ixroro.mall.core.base.binding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixroro.mall.core.base.ViewHelper;
import com.ixroro.mall.core.fragment.BaseFragment;

/**
 * 数据绑定Fragment：onCreate时创建泛型M指定的模型，布局绑定后回调initData
 */
public abstract class DataBindingFragment<B extends ViewDataBinding, M extends BaseBindingModel> extends BaseFragment {

    public B binding;
    public M viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = BaseBindingModel.create(this, 1);
        // context is set only here, so it keeps the activity from the first onCreate.
        viewModel.context = getActivity();
    }

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        viewModel.onBind(binding);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so binding and viewModel are both set when initData runs.
        initData();
    }

    public abstract int getLayoutId();

    public abstract void initData();

    /**
     * 页面帮助类（EventBus等），页面销毁时注销
     */
    public ViewHelper getBaseActivity() {
        // Returns the parent class's helper under this name.
        return getHelper();
    }

    @Override
    public String getPageTitle() {
        // Uses the runtime class name, so each subclass reports its own name unless it overrides
        // this method.
        return getClass().getSimpleName();
    }
}
