/*
 * Fragment base for MVP: onCreateView inflates getLayoutId without attaching it to the container.
 * onActivityCreated then passes the root view to initViews before calling initData. bindPresenter
 * works like the activity version but uses hostActivity as the view's context, and onDestroy
 * detaches the presenter.
 */
package com.ixroro.mall.core.base.mvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixroro.mall.core.base.BaseFragment;
import com.ixroro.mall.core.location.tools.GenericTypes;

public abstract class BaseMvpFragment<T extends BasePresenter, E extends ContextAware> extends BaseFragment {


    public T presenter;
    public E view;

    /**
     * Fragment必须要设置的fragmentLayoutId资源文件
     *
     * @return layoutId
     */
    public abstract int getLayoutId();

    public abstract void initData();

    public abstract void initViews(View view);


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(this.getLayoutId(), container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView() here returns the view that onCreateView inflated.
        this.initViews(getView());
        this.initData();
    }


    /**
     * 绑定presenter，将presenterHost的activity上下文绑定到presenter和view，返回绑定的presenter
     *
     * @param presentationHost presenterHost
     * @return presenter
     */
    public T bindPresenter(PresenterHost presentationHost) {
        this.presenter = (T) GenericTypes.getTypeArgument(this, 0);
        this.view = (E) GenericTypes.getTypeArgument(this, 1);
        if (this.presenter != null && this.view != null) {
            // hostActivity is set in onAttach; before attachment the view receives null.
            this.view.attachContext(this.hostActivity);
            this.presenter.attach(presentationHost, this.view);
        }
        return this.presenter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.presenter != null) {
            this.presenter.detach();
        }
    }


    @Override
    public String getPageTitle() {
        // Both analytics names in BaseFragment become this simple class name unless a subclass
        // overrides it.
        return this.getClass().getSimpleName();
    }
}
