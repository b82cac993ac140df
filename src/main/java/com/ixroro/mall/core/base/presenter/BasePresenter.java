/*
 * Observable presenter base: the page sets context, calls attachView with its binding, and
 * forwards each onStart, whose default does nothing.
 */
package com.ixroro.mall.core.base.presenter;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.ViewDataBinding;

/**
 * 数据绑定页面的Presenter基类，随页面onStart回调onStart
 */
public abstract class BasePresenter<B extends ViewDataBinding> extends BaseObservable {

    public Context context;

    public abstract void attachView(B viewBinding);

    public void onStart() {
    }
}
