/*
 * Activity base that binds the layout, creates the view model from its second type argument
 * through BaseBindingModel.create, and gives it the context and the binding before initData runs.
 */
package com.ixroro.mall.core.base.mvvm;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;

import com.ixroro.mall.activity.BaseActivity3;
import com.ixroro.mall.core.base.binding.BaseBindingModel;

/**
 * MVVM Activity：按getLayoutId绑定布局，创建泛型VM指定的ViewModel后调用initData
 */
public abstract class BaseMvvmActivity<B extends ViewDataBinding, VM extends BaseViewModel<B>> extends BaseActivity3 {

    public B binding;
    public VM viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        // create only reads type arguments by reflection and returns any T. It therefore works for
        // BaseViewModel types, which do not extend BaseBindingModel, and the result is taken as
        // VM.
        viewModel = BaseBindingModel.create(this, 1);
        viewModel.context = this;
        // Called after context is set, so the model can use both inside setBinding.
        viewModel.setBinding(binding);
        initData();
    }

    public abstract int getLayoutId();

    public abstract void initData();
}
