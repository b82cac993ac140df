/*
 * Scroll view that reports scroll progress to an OnScrollListener. Each scroll change sends a
 * ratio from 0 to 1, measured over the header height minus the bound toolbar's height. It then
 * signals reaching the top or the bottom of the first child. Both setters replace the listener,
 * and bindToolbar also records the toolbar.
 */
package com.ixroro.mall.core.views;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 监听滚动的ScrollView：在头部高度内按滚动比例（0-1）回调onScroll，滚到顶部/底部时回调onScrollStart/onScrollEnd
 */
public class MonitorScrollView extends ScrollView {

    private int height;
    private Toolbar toolbar;
    private OnScrollListener listener;

    public MonitorScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 透明度变化的滚动距离（头部高度，像素）
     */
    public void setHeight(int height) {
        this.height = height;
    }

    public void setScrollViewListener(OnScrollListener listener) {
        this.listener = listener;
    }

    /**
     * 绑定标题栏：滚动距离扣除标题栏高度
     */
    public void bindToolbar(Toolbar toolbar, OnScrollListener listener) {
        this.toolbar = toolbar;
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener == null) {
            return;
        }
        // With a 600-pixel header and a 100-pixel toolbar the range is 500, so scrolling to 250
        // gives 0.5 and anything past 500 gives 1; a range of zero or less always gives 1.
        int range = height - (toolbar == null ? 0 : toolbar.getHeight());
        listener.onScroll(range <= 0 ? 1f : Math.min(1f, Math.max(0, t) / (float) range));
        if (t <= 0) {
            listener.onScrollStart();
        } else if (getChildCount() > 0 && t + getHeight() >= getChildAt(0).getHeight()) {
            listener.onScrollEnd();
        }
    }

    public interface OnScrollListener {
        void onScroll(float ratio);

        void onScrollStart();

        void onScrollEnd();
    }
}
