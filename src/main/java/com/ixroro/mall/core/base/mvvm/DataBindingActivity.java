/*
 * Activity base that binds the layout from bindLayout and creates the presenter named by its
 * second type argument. It sets the presenter's context, attaches the binding and then calls init.
 * Every onStart of the activity is forwarded to the presenter.
 */
package com.ixroro.mall.core.base.mvvm;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;

import com.ixroro.mall.activity.BaseActivity3;
import com.ixroro.mall.core.base.binding.BaseBindingModel;
import com.ixroro.mall.core.base.presenter.BasePresenter;

/**
 * 数据绑定Activity：按bindLayout绑定布局，创建泛型P指定的Presenter并随页面onStart
 */
public abstract class DataBindingActivity<B extends ViewDataBinding, P extends BasePresenter<B>> extends BaseActivity3 {

    public B binding;
    public P viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, bindLayout());
        // The presenter needs a no-argument constructor, or it must be an inner class of this
        // activity.
        viewModel = BaseBindingModel.create(this, 1);
        viewModel.context = this;
        viewModel.attachView(binding);
        init();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart always follows onCreate, so the presenter is attached before its first onStart.
        viewModel.onStart();
    }

    public abstract int bindLayout();

    public abstract void init();
}
