/*
 * Model that stores the binding it receives and forwards it to bind, and keeps a page number for
 * subclasses that load data page by page.
 */
package com.ixroro.mall.core.base.binding;

import android.databinding.ViewDataBinding;

/**
 * 持有布局绑定的ViewModel，支持分页加载
 */
public abstract class DataBindingViewModel<B extends ViewDataBinding> extends BaseBindingModel<B> {

    public B binding;

    /**
     * 当前加载的页码
     */
    public int pageCount;

    @Override
    public void onBind(B binding) {
        // The binding is stored before bind runs, so bind and any later call can use the field.
        this.binding = binding;
        bind(binding);
    }

    public abstract void bind(B binding);

    /**
     * 加载第page页数据：记录页码，子类发起请求
     */
    public void loadPage(int page) {
        // Only records the page. Subclasses override this to request data, and should call super
        // to keep pageCount current.
        pageCount = page;
    }
}
