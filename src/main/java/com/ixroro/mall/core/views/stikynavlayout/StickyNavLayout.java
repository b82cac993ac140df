/*
 * A vertical LinearLayout that acts as a nested-scrolling parent. When the inner content scrolls
 * up, the layout first scrolls its own top view away, up to maxScroll, and only then lets the
 * content move. It shows the top again only once the content is back at its own top. onMeasure
 * makes the layout taller than its visible area by maxScroll, and it sizes the content to fill the
 * space below the nav bar. With the top scrolled out, the nav bar and the content then fill the
 * view exactly.
 */
package com.ixroro.mall.core.views.stikynavlayout;

import android.content.Context;
import android.support.v4.view.NestedScrollingParent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.ixroro.mall.core.R;

/**
 * 吸顶导航布局：依次包含顶部(id_stickynavlayout_topview)、导航(id_stickynavlayout_indicator)、
 * 内容(id_stickynavlayout_viewpager)。内容上滑时先把顶部滚出，导航停在顶端；内容回到顶部后下滑再显示顶部。
 */
public class StickyNavLayout extends LinearLayout implements NestedScrollingParent {

    private View topView;
    private View navView;
    private View contentView;
    /**
     * Pixels of the top view that stay visible when stuck; 0 lets the top scroll out completely.
     */
    private int deviator;

    public StickyNavLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * 吸顶时顶部保留的偏移（像素），可滚动距离为顶部高度减去该值
     */
    public void setDeviator(int deviator) {
        this.deviator = deviator;
        // A larger deviator shrinks the range, so the current scroll is clamped back to the new
        // maximum.
        if (getScrollY() > maxScroll()) {
            scrollTo(0, maxScroll());
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // If an id is missing its field stays null; onMeasure then keeps plain LinearLayout
        // sizing, and a missing top view gives no scroll range.
        topView = findViewById(R.id.id_stickynavlayout_topview);
        navView = findViewById(R.id.id_stickynavlayout_indicator);
        contentView = findViewById(R.id.id_stickynavlayout_viewpager);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (contentView != null && navView != null) {
            // Example: a 1920 px layout with a 150 px nav bar and deviator 0 gives content 1770 px
            // tall, so after the top scrolls out, nav plus content fill the screen.
            contentView.getLayoutParams().height = getMeasuredHeight() - navView.getMeasuredHeight() - deviator;
            // Measuring again with the height raised by maxScroll leaves room for the top view
            // above; a 600 px top makes the layout 2520 px tall and scrollable by 600.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(getMeasuredHeight() + maxScroll(), MeasureSpec.EXACTLY));
        }
    }

    private int maxScroll() {
        // A gone top view, or a deviator at least as tall as the top, gives no range; Math.max
        // keeps the range from going negative.
        return topView == null || topView.getVisibility() == GONE ? 0 : Math.max(0, topView.getMeasuredHeight() - deviator);
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        // Only vertical nested scrolls are accepted; horizontal ones go to the child alone.
        return (nestedScrollAxes & SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        // Upward content scrolls (dy > 0) are taken while part of the top is still showing.
        boolean hideTop = dy > 0 && getScrollY() < maxScroll();
        // Downward scrolls are taken only once the content is at its own top, so the list scrolls
        // back first and the header appears after it.
        boolean showTop = dy < 0 && getScrollY() > 0 && !target.canScrollVertically(-1);
        if (hideTop || showTop) {
            // Example: scrollY 500, max 600, dy 150 gives y 600 and consumed 100, and the
            // remaining 50 goes to the content.
            int y = Math.max(0, Math.min(maxScroll(), getScrollY() + dy));
            consumed[1] = y - getScrollY();
            scrollTo(0, y);
        }
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        // Flings are never intercepted, so a fling moves only the content and never the top view.
        return false;
    }
}
