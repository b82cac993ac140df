/*
 * Sets the content view through data binding using the subclass's layout id, stores the result in
 * binding, then calls initData, so subclasses can use binding inside initData.
 */
package com.jalnotor.afterbooking.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;

/**
 * description : base class for binding activities
 */
public abstract class BaseBindingActivity<VB extends ViewDataBinding> extends BaseActivity {
    /**
     * Null until initBinding runs during onCreate.
     */
    protected VB binding;

    @Override
    protected void initBinding(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        initData(savedInstanceState);
    }

    public abstract int getLayoutId();

    public abstract void initData(Bundle savedInstanceState);
}
