/*
 * A ViewPager whose swipe paging can be switched off. While noScroll is true it neither intercepts
 * nor handles touch events, so swipes never change the page, but setCurrentItem still moves
 * between pages from code. The scrollTo and setCurrentItem overrides only delegate to ViewPager.
 */
package com.ixroro.mall.auto.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 设置viewpager是否可以滚动
 */

public class NoScrollViewPager extends ViewPager {
    /**
     * False by default, so the pager behaves as a normal ViewPager until setNoScroll(true) is
     * called.
     */
    private boolean noScroll = false;
  

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false reports the event as unhandled, so it goes back to the parent instead of
        // dragging pages.
        if (noScroll)
            return false;
        else
            return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Not intercepting lets child views receive touches while paging is disabled.
        if (noScroll)
            return false;
        else
            return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);

    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);

    }
}
