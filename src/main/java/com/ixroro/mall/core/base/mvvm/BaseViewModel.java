/*
 * Observable base for the view models of BaseMvvmActivity, which sets context and then calls
 * setBinding once the layout is bound.
 */
package com.ixroro.mall.core.base.mvvm;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.ViewDataBinding;

/**
 * MVVM的ViewModel基类，页面绑定布局后调用setBinding
 */
public abstract class BaseViewModel<B extends ViewDataBinding> extends BaseObservable {

    public Context context;

    public abstract void setBinding(B binding);
}
