/*
 * Activity base that sets its content view through data binding and creates the model named by its
 * second type argument. It gives the model the activity as context, hands it the binding, and then
 * runs initView and init in that order.
 */
package com.ixroro.mall.core.base.binding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;

import com.ixroro.mall.activity.BaseActivity3;

/**
 * 数据绑定Activity：按getLayoutId绑定布局，创建泛型M指定的模型并绑定
 */
public abstract class DataBindingActivity<B extends ViewDataBinding, M extends BaseBindingModel> extends BaseActivity3 {

    public B binding;
    public M viewModel;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        // Index 1 selects M. The model must exist before onBind, and its context is set first so
        // that onBind can already use it.
        viewModel = BaseBindingModel.create(this, 1);
        viewModel.context = this;
        viewModel.onBind(binding);
        initView();
        init();
    }

    public abstract int getLayoutId();

    /**
     * Hooks that run after the model is bound; both do nothing by default.
     */
    public void initView() {
    }

    public void init() {
    }
}
