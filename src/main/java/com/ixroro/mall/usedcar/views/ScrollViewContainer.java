/*
 * Outer vertical scroller that snaps between two states on finger release. Expanded sits at scroll
 * 0, showing the inner ScrollViewTop; collapsed sits at scroll screenHeight, showing the lower
 * content. On first measure it sizes its nested children from the dp heights given through the
 * setters, so those setters must run before layout. expanded is shared with scrollToTop, and the
 * inner view's touch handling decides when this view may intercept drags.
 */
package com.ixroro.mall.usedcar.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.ixroro.util.ScreenUtils;

/**
 * 中古车车源详情界面的最外层容器
 * 需要提前设置的属性有：头图高度、顶部最小高度（tab最小高度）和底部菜单高度
 */
public class ScrollViewContainer extends ScrollView {
    /**
     * Header的高度
     */
    private int headerHeight;
    /**
     * InnerHeader的高度
     */
    private int innerHeaderHeight;
    /**
     * Footer的高度
     */
    private int footerHeight;
    /**
     * 当前的屏幕高度
     */
    private int screenHeight;
    /**
     * 状态栏高度
     */
    private int statusBarHeight;
    /**
     * True while snapped to 0; false after snapping to screenHeight. Set only on finger release
     * and in scrollToTop.
     */
    boolean expanded = true;
    /**
     * Makes the child sizing run once. Heights set after the first measure are never applied.
     */
    boolean measured;
    private ScrollViewTop topView;
    /**
     * 换算DP的密度
     */
    private float density;

    public ScrollViewContainer(Context context, AttributeSet attrs,
                               int defStyle) {
        super(context, attrs, defStyle);
        density = context.getResources().getDisplayMetrics().density;

        screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        statusBarHeight = ScreenUtils.getStatusBarHeight();
    }

    public ScrollViewContainer(Context context) {
        this(context, null);
    }

    public ScrollViewContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The child tree must be a LinearLayout holding a ScrollViewTop at index 0 and a
        // LinearLayout at index 1, or these casts throw.
        if (!measured) {
            View shell = getChildAt(0);
            LinearLayout contentView = (LinearLayout) shell;

            topView = (ScrollViewTop) contentView.getChildAt(0);
            LinearLayout footerView = (LinearLayout) contentView.getChildAt(1);

            topView.setInitialHeight(headerHeight);
            topView.setFooterHeight(footerHeight);

            // Example with screen 1920, status bar 75, header 150, inner header 100, footer 150
            // (px): the top view gets 1770, the footer view 1545 and its first child 1445.
            topView.getLayoutParams().height = screenHeight - footerHeight;
            footerView.getLayoutParams().height = screenHeight
                    - statusBarHeight - headerHeight - footerHeight;

            View v = footerView.getChildAt(0);
            v.getLayoutParams().height = screenHeight - statusBarHeight
                    - headerHeight
                    - innerHeaderHeight
                    - footerHeight;

            measured = true;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed) {
            // Whenever layout bounds change, scrolling is reset to the expanded position.
            scrollTo(0, 0);
        }
    }

    public void setHeaderHeight(int height) {
        if (height > 0) {
            // 传入的值为DP单位，转换成px
            headerHeight =  (int) (height * density + 0.5);
        }
    }

    public void setInnerHeaderHeight(int innerHeaderHeight) {
        if (innerHeaderHeight > 0) {
            this.innerHeaderHeight = (int) (innerHeaderHeight * density + 0.5);
        }
    }

    public void setFooterHeight(int footerHeight) {
        if (footerHeight > 0) {
            this.footerHeight = (int) (footerHeight * density + 0.5);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean consume = true;
        // Only the release is handled here, and super is not given it, so ScrollView's own release
        // handling such as fling is replaced by the snap logic below.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int scrollY = getScrollY();
            // 1/3 屏幕的阈值
            int thirdPosition = screenHeight / 3;
            if (expanded) {
                // 当被展开的时候
                // 减去Header和Footer的高度
                int distance = thirdPosition
                        - statusBarHeight
                        - headerHeight
                        - footerHeight;
                if (scrollY <= distance) {
                    smoothScrollTo(0, 0);
                } else {
                    smoothScrollTo(0, screenHeight);
                    // Snapping to screenHeight overshoots nothing: ScrollView clamps
                    // smoothScrollTo to its largest scroll position.
                    setFocusable(false);
                    expanded = false;
                }
            } else {
                // 当被折叠的时候
                if (screenHeight - scrollY >= thirdPosition) {
                    // 展示功能
                    smoothScrollTo(0, 0);

                    expanded = true;
                } else {
                    smoothScrollTo(0, screenHeight);
                }
            }
        } else {
            consume = super.onTouchEvent(event);
        }
        return consume;
    }

    /**
     * Relies on onMeasure having run, since topView is only assigned there. Both views are reset
     * so the inner content also starts at its top.
     */
    public void scrollToTop() {
        if (expanded) {
            topView.smoothScrollTo(0, 0);
        } else {
            smoothScrollTo(0, 0);
            topView.smoothScrollTo(0, 0);
            expanded = true;
        }
    }
}
