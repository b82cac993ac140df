/*
 * Inner scroller of the detail screen that reports a scroll fraction in the range 0 to 1 to a
 * listener, for example to fade a toolbar. While the finger moves, it reports directly. After
 * release, a handler polls every 5 ms until the position stops changing, so fling movement is
 * reported too. It also coordinates with the grandparent ScrollViewContainer: it blocks
 * interception on touch down and release, and allows it again only when dragging upward at the end
 * of its content.
 */
package com.ixroro.mall.usedcar.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.ixroro.util.ScreenUtils;

/**
 * 车源详情
 */
public class ScrollViewTop extends ScrollView {

    private int footerHeight;
    private int initialHeight;
    /**
     * Scroll distance, set through setHeight, at which the reported fraction reaches 1.
     */
    private int maxScrollHeight;
    private int screenHeight;
    private int lastScrollY;
    private ScrollListener scrollListener;
    /**
     * Latest vertical scroll position, updated in onScrollChanged and used to test whether the
     * content end is reached.
     */
    private int scrollOffset;
    /**
     * Recorded on ACTION_DOWN in onInterceptTouchEvent; onTouchEvent also measures its drag
     * against them.
     */
    private int downX;
    private int downY;

    public ScrollViewTop(Context context, AttributeSet attrs,
                         int defStyle) {
        super(context, attrs, defStyle);
        screenHeight = context.getResources().getDisplayMetrics().heightPixels;
    }

    public ScrollViewTop(Context context) {
        this(context, null);
    }

    public ScrollViewTop(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public void setInitialHeight(int initialHeight) {
        this.initialHeight = initialHeight;
    }

    public void setFooterHeight(int footerHeight) {
        this.footerHeight = footerHeight;
    }

    public void setHeight(int height) {
        this.maxScrollHeight = height;
    }

    public void setOnScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /**
     * On each tick it compares the scroll position with the last one. If it moved, another tick is
     * queued 5 ms later. Every tick reports the fraction, including the final one where movement
     * has stopped.
     */
    private Handler scrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int scrollY = ScrollViewTop.this.getScrollY();
            if (lastScrollY != scrollY) {
                lastScrollY = scrollY;
                scrollHandler.sendMessageDelayed(
                        scrollHandler.obtainMessage(), 5);
            }
            if (scrollListener != null) {
                scrollListener.onScrolled(computeScrollFraction(lastScrollY));
            }

        }
    };

    public void bindToolbar(Toolbar toolbar, ScrollListener listener) {
        // 初始化ToolBar的背景
        Drawable drawable = toolbar.getBackground().mutate();
        drawable.setAlpha(0);
        scrollListener = listener;
    }

    /**
     * 在这个方法中，我们判断用户操作的意图。如果是横向的滑动，我们不拦截事件，
     * 交给子View处理；其他情况，由ScrollView处理。
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 请求父类的父类 不拦截事件
                getParent().getParent().requestDisallowInterceptTouchEvent(true);
                downX = (int) event.getX();
                downY = (int) event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // 横向滑动
                int x = (int) event.getX() - downX;
                int y = (int) event.getY() - downY;
                // 如果X轴的幅度比Y轴大，则认为是水平滑动，不然认为是竖直滑动
                if (Math.abs(x) > Math.abs(y)) {
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // Starts the polling loop so a fling after release keeps updating the listener.
                scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(),
                        5);
                // 请求父类的父类 不拦截事件
                getParent().getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // ScrollViewTop 滚动所在高度 若滚动到顶端 getScrollY() ~ 0
                if (scrollListener != null) {
                    lastScrollY = getScrollY();
                    scrollListener.onScrolled(computeScrollFraction(lastScrollY));
                }
                float dy = event.getY() - downY;
                int totalMoved = getChildAt(0).getMeasuredHeight()
                        - scrollOffset;

                // 由于dy的值为负数，当两个值同时满足的时候，不用再拦截事件了
                if (dy < 0 && totalMoved == screenHeight - footerHeight) {
                    getParent().getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        // Consumes every generic motion event, such as mouse wheel or trackpad scroll, so these
        // never scroll the view.
        return true;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        scrollOffset = t;
        super.onScrollChanged(l, t, oldl, oldt);
    }

    /**
     * Both values are converted with the same px-to-dp helper before dividing. The ratio is then
     * clamped, so scrolling past maxScrollHeight still reports 1 and a negative result reports 0.
     */
    private float computeScrollFraction(int scrollY) {
        float result = (float) ScreenUtils.px2dp(getContext(), scrollY)
                / ScreenUtils.px2dp(getContext(), maxScrollHeight);
        if (result >= 1.0f) {
            result = 1.0f;
        } else if (result < 0.0f) {
            result = 0.0f;
        }
        return result;
    }

    public static interface ScrollListener {
        void onScrolled(float fraction);
    }
}
