/*
 * Base for a load-more footer that maps four numeric states to abstract display hooks. It also
 * reads or sets the height of the root layout that subclasses supply through getRootLayout.
 */
package com.ixroro.mall.core.views.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Description：上拉加载的Footer
 */
public abstract class LoadMoreFooterView extends LinearLayout {
    /**
     * 复原
     */
    public static final int STATE_RESET = 0;
    /**
     * 加载中
     */
    public static final int STATE_LOADING = 1;
    /**
     * 错误
     */
    public static final int STATE_ERROR = 2;
    /**
     * 没有更多
     */
    public static final int STATE_END = 3;
    /**
     * Reassigned from getRootLayout on each height get or set, so it holds the root from the
     * latest such call.
     */
    protected View rootView;

    public LoadMoreFooterView(Context context) {
        this(context, null);
    }

    /**
     * Both shorter constructors chain to the three-argument one with null attributes and a default
     * style of 0.
     */
    public LoadMoreFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public LoadMoreFooterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setState(int state) {
        // Values other than the four STATE_ constants match no case, so no hook is called.
        switch (state) {
            case STATE_RESET:
                reset();
                break;
            case STATE_LOADING:
                showLoading();
                break;
            case STATE_ERROR:
                showError();
                break;
            case STATE_END:
                showEnd();
                break;
        }
    }

    /**
     * 显示错误
     */
    protected abstract void showError();

    /**
     * 显示加载中
     */
    protected abstract void showLoading();

    /**
     * 恢复
     */
    protected abstract void reset();

    /**
     * 显示结束
     */
    protected abstract void showEnd();

    /**
     * @return 获取底部布局
     */
    protected abstract View getRootLayout();


    /**
     * 设置布局高度
     *
     * @param height 布局高度
     */
    public void setItemHeight(int height) {
        rootView = getRootLayout();
        // The root's layout params must be non-null LinearLayout.LayoutParams, or the cast or the
        // height write fails.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rootView.getLayoutParams();
        layoutParams.height = height;
        rootView.setLayoutParams(layoutParams);
    }

    /**
     * @return 获取底部布局高度
     */
    public int getItemHeight() {
        rootView = getRootLayout();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rootView.getLayoutParams();
        // The stored height may be the negative MATCH_PARENT or WRAP_CONTENT constant rather than
        // a pixel size.
        return layoutParams.height;
    }

    /**
     * @return 获取加载条的高度
     */
    public abstract int getViewHeight();
}
