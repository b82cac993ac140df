/*
 * Activity base for MVP: onCreate sets the layout from getLayoutId, then calls initViews and
 * initData in that order. bindPresenter gets the presenter and view objects from the subclass's
 * first and second type arguments through GenericTypes. It attaches mContext to the view, then the
 * host and view to the presenter, and returns the presenter. onDestroy detaches the presenter.
 */
package com.ixroro.mall.core.base.mvp;

import android.os.Bundle;

import com.ixroro.mall.activity.BaseActivity3;
import com.ixroro.mall.core.location.tools.GenericTypes;

/**
 * MvpActivity
 * <p/>
 * <p>
 * 使用：
 * <p/>
 * 1. 泛型中指定presenter，以及Activity中包含的子view（接口），子view在presenter中以泛型子view的形式调用，
 * 而在presenter中对子view的方法进行具体实现
 * <p/>
 * 2. 调用bindPresenter方法，将presenter与presenterHost绑定，获得presenter
 * <p>
 * 泛型参数：
 * <ul>
 * <li>T - Presenter extending {@link BasePresenter}</li>
 * <li>E - View extending {@link ContextAware} </li>
 * </ul>
 *
 */
public abstract class BaseMvpActivity<T extends BasePresenter, E extends ContextAware> extends BaseActivity3 {

    private T presenter;
    private E view;//泛型子view，在presenter中调用

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews runs after setContentView, so its lookups find the inflated layout.
        this.setContentView(this.getLayoutId());
        this.initViews();
        this.initData();
    }

    /**
     * 布局
     *
     * @return R.layout
     */
    public abstract int getLayoutId();

    public abstract void initViews();

    public abstract void initData();

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 绑定presenter，将presenterHost的activity上下文绑定到presenter和view，返回绑定的presenter
     *
     * @param presenterHost presenterHost
     * @return presenter
     */
    public T bindPresenter(PresenterHost presenterHost) {
        // The presenter and view come from type arguments 0 and 1 rather than from parameters, and
        // each call replaces the previous pair.
        this.presenter = (T) GenericTypes.getTypeArgument(this, 0);
        this.view = (E) GenericTypes.getTypeArgument(this, 1);
        // If either one is null, nothing is attached and the returned presenter may be null.
        if (this.presenter != null && this.view != null) {
            this.view.attachContext(this.mContext);
            this.presenter.attach(presenterHost, this.view);//绑定上下文
        }
        return this.presenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches only when bindPresenter produced a presenter.
        if (this.presenter != null) {
            presenter.detach();
        }
    }
}
