/*
 * Stores the host and view given by attach and resolves the hosting BaseActivity from the host;
 * detach does nothing here.
 */
package com.ixroro.mall.core.base.mvp;

import com.ixroro.mall.core.base.BaseActivity;
import com.ixroro.mall.core.base.BaseFragment;

/**
 * <p>
 * 使用：
 * <p>
 * 1. 让Activity或Fragment实现PresenterHost
 * <p>
 * 2. 在BaseMvpActivity或BaseMvpFragment子类中调用bindPresenter，将presenter与presenterHost进行绑定，并获取presenter对象
 */
public class BasePresenter<E extends ContextAware, T extends PresenterHost> {

    public BaseActivity activity;
    public T host;
    public E view;


    public void attach(T host, E view) {
        this.host = host;
        this.view = view;
        resolveActivity();
    }

    /**
     * 获取宿主Activity
     */
    public void resolveActivity() {
        // A BaseActivity host is used directly. A BaseFragment host supplies its hostActivity, and
        // the cast throws ClassCastException if that activity is not a BaseActivity. Any other
        // host throws IllegalArgumentException, and a null host throws NullPointerException while
        // the message is built.
        if (host instanceof BaseActivity) {
            this.activity = (BaseActivity) host;
        } else if (host instanceof BaseFragment) {
            this.activity = (BaseActivity) ((BaseFragment) host).hostActivity;
        } else {
            throw new IllegalArgumentException(host.getClass().getName() + "需继承HXBaseActivity或HXBaseFragment");
        }
        if (activity != null) {
        }
    }

    public void detach() {

    }
}
