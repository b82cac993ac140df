/*
 * NestedScrollView that reports each change of scroll position to one optional ScrollListener.
 * onScrollChanged runs the base handling first, then passes this view and the new and old offsets
 * to the listener. With no listener set, scrolling works as usual.
 */
package com.ixroro.mall.thirdshop.maintainpackage.activity;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.View;

public class MyScroll extends NestedScrollView {

    /**
     * Replaces any earlier listener; passing null stops the callbacks.
     */
    public void setScrollListener(ScrollListener l) {
        this.listener = l;
    }

    public ScrollListener listener;

    public MyScroll(@NonNull Context context) {
        super(context);

    }

    public MyScroll(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            listener.onScrolled(this, l, t, oldl, oldt);
        }
    }

    public interface ScrollListener {

        /**
         * Receives the current horizontal and vertical offsets followed by the previous ones, in
         * the order the view reports them.
         */
        void onScrolled(View scrollView, int left, int top, int oldLeft, int oldTop);
    }
}
