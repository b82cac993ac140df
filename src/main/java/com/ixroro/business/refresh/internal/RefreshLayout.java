/*
 * Touches pass through onInterceptTouchEvent, which takes a downward drag only when the content is
 * at its top. onTouchEvent then moves the header and, unless floatRefresh is set, the content, and
 * on release it either starts a refresh or pulls back. Load-more starts from an upward drag at the
 * content's end when enableOverScroll is set, or from the window scroll callback when autoLoadMore
 * is set. The refreshing and loadingMore flags stop either action from starting twice, and only
 * finishRefreshing clears them.
 */
package com.ixroro.business.refresh.internal;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 下拉刷新、上拉加载的容器：内容为布局里的第一个子View，下拉超过头部高度松手后刷新，
 * 滑到底部继续上拉时加载更多
 */
public class RefreshLayout extends FrameLayout {
    protected View childView;
    private RefreshHeader header;
    private View bottomView;
    private RefreshListener refreshListener;
    private final int touchSlop;
    /**
     * Header height in pixels; it is also the drag offset needed on release to start a refresh.
     */
    private float headerHeight;
    private float bottomHeight;
    private float downY;
    private float dragOffset;
    private boolean dragging;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean autoLoadMore;
    private boolean floatRefresh;
    // 内容到底后还能继续上拉（越界），上拉时才加载更多
    private boolean enableOverScroll;
    private boolean canRefreshWhenLoading = true;

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = dp(60);
        bottomHeight = dp(50);
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Header and bottom views are added later with addView, so index 0 stays the content from
        // XML.
        childView = getChildAt(0);
    }

    private final android.view.ViewTreeObserver.OnScrollChangedListener scrollListener = new android.view.ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            // 自动加载：内容滑到底部就加载更多
            if (autoLoadMore && childView != null && !canChildScroll(1) && canChildScroll(-1)) {
                startLoadMore();
            }
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The listener stays registered only while the view is attached and is removed in
        // onDetachedFromWindow, since the observer belongs to the window's view tree.
        getViewTreeObserver().addOnScrollChangedListener(scrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        super.onDetachedFromWindow();
    }

    public void setHeaderView(RefreshHeader header) {
        // Replacing a header removes the old view first. The new one stays GONE until a pull, is
        // sized to headerHeight, and asks for a reset when its animation ends.
        if (this.header != null) removeView(this.header.getView());
        this.header = header;
        View view = header.getView();
        view.setVisibility(GONE);
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) headerHeight));
        header.setAnimationEndCallback(new AnimationEndCallback() {
            @Override
            public void onAnimationEnd() {
                resetHeader();
            }
        });
    }

    public void setBottomView(View bottomView) {
        if (this.bottomView != null) removeView(this.bottomView);
        this.bottomView = bottomView;
        bottomView.setVisibility(GONE);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) bottomHeight);
        params.gravity = android.view.Gravity.BOTTOM;
        addView(bottomView, params);
    }

    /**
     * @param height dp
     */
    public void setBottomHeight(float height) {
        bottomHeight = dp(height);
        if (bottomView != null) {
            bottomView.getLayoutParams().height = (int) bottomHeight;
            bottomView.requestLayout();
        }
    }

    /**
     * 刷新时头部浮在内容上面，内容不下移
     */
    public void setFloatRefresh(boolean floatRefresh) {
        this.floatRefresh = floatRefresh;
    }

    public void setEnableOverScroll(boolean enableOverScroll) {
        this.enableOverScroll = enableOverScroll;
    }

    public void setCanRefreshWhenLoading(boolean canRefreshWhenLoading) {
        this.canRefreshWhenLoading = canRefreshWhenLoading;
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    public void setEnableLoadmore(boolean enableLoadmore) {
        this.enableLoadmore = enableLoadmore;
    }

    public void setEnableRefresh(boolean enableRefresh) {
        this.enableRefresh = enableRefresh;
    }

    public void setOnRefreshListener(RefreshListener listener) {
        this.refreshListener = listener;
    }

    public void finishRefreshing() {
        // Both flags are cleared before resetHeader, which keeps the header visible while
        // refreshing is still true.
        refreshing = false;
        loadingMore = false;
        if (bottomView != null) bottomView.setVisibility(GONE);
        // onScroll with state 0 tells the header to stop; a header that uses its animation
        // callback may reset the layout again through it.
        if (header != null) header.onScroll(0, 0);
        resetHeader();
    }

    private void resetHeader() {
        dragOffset = 0;
        if (childView != null) childView.setTranslationY(0);
        if (header != null && !refreshing) header.getView().setVisibility(GONE);
        if (refreshListener != null) refreshListener.onHeaderReset();
    }

    private boolean canChildScroll(int direction) {
        // A ViewGroup that is not a RecyclerView and cannot scroll either way is searched for an
        // inner scroller. A RecyclerView is used directly even when its list is too short to
        // scroll. Direction -1 asks whether the content can still move towards its top, and 1 asks
        // whether it can move towards its end.
        View target = childView instanceof ViewGroup && !(childView instanceof RecyclerView)
                && !childView.canScrollVertically(1) && !childView.canScrollVertically(-1)
                ? findScrollable((ViewGroup) childView) : childView;
        return target != null && target.canScrollVertically(direction);
    }

    private View findScrollable(ViewGroup parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The search is depth-first: the first RecyclerView or scrollable child is returned,
            // and a child group's search result is returned as is. The result is never null,
            // because a group without a match returns itself.
            if (child instanceof RecyclerView || child.canScrollVertically(1) || child.canScrollVertically(-1)) return child;
            if (child instanceof ViewGroup) {
                View found = findScrollable((ViewGroup) child);
                if (found != null) return found;
            }
        }
        return parent;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // A downward move past touchSlop with the content at its top is taken over, unless
                // refresh is off, a refresh is already running, or a load is running and
                // canRefreshWhenLoading is false. Returning true sends the rest of the gesture to
                // onTouchEvent.
                if (dy > touchSlop && enableRefresh && !refreshing && !canChildScroll(-1)
                        && (canRefreshWhenLoading || !loadingMore)) {
                    dragging = true;
                    return true;
                }
                // An upward move at the content's end only triggers load-more and is not
                // intercepted, so the content keeps the gesture.
                if (dy < -touchSlop && !canChildScroll(1) && enableOverScroll) {
                    startLoadMore();
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Halving the finger's travel gives the pull resistance. At density 2 the header
                // is 120px, so the finger must travel 240px for a release to refresh; at 200px of
                // travel the offset is 100 and the ratio is 0.83.
                dragOffset = Math.max(0, (ev.getY() - downY) / 2);
                if (header != null) {
                    header.getView().setVisibility(VISIBLE);
                    header.onPullScroll(Math.min(1f, dragOffset / headerHeight), dragOffset, 0);
                }
                if (!floatRefresh && childView != null) childView.setTranslationY(dragOffset);
                if (refreshListener != null) refreshListener.onHeaderMove(this, dragOffset);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Reaching headerHeight starts a refresh and leaves the header and content shifted
                // until finishRefreshing. A shorter pull plays the pull-back and resets at once.
                if (dragOffset >= headerHeight) {
                    startRefresh();
                } else {
                    if (header != null) header.onPullBack(dragOffset / headerHeight, dragOffset, 0);
                    resetHeader();
                }
                return true;
        }
        return true;
    }

    private void startRefresh() {
        refreshing = true;
        if (header != null) {
            header.getView().setVisibility(VISIBLE);
            header.onStartRefresh();
        }
        if (refreshListener != null) refreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        // Calls are ignored when load-more is disabled or while either action runs, so repeated
        // triggers from scrolling or dragging start only one load.
        if (!enableLoadmore || loadingMore || refreshing) return;
        loadingMore = true;
        if (bottomView != null) bottomView.setVisibility(VISIBLE);
        if (refreshListener != null) refreshListener.onLoadMore(this);
    }
}
