/*
 * Connects a PtrFrameLayout to a RefreshListener. init makes the helper the frame's PtrHandler, a
 * completed pull becomes onRefresh followed by retryLoad, and the caller closes the header through
 * refreshComplete. When load-more is enabled, the helper finds the first list inside the frame's
 * content and attaches a bottom-of-list scroll listener to it. Each such event goes through
 * loadMore, so the enabled flag and canLoadMore are checked in one place. release drops the
 * listener, so later callbacks reach no one.
 */
package com.ixroro.mall.core.views.refresh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * 下拉刷新助手：PtrFrameLayout下拉时回调onRefresh，开启加载更多后列表滚动到底部回调onLoadMore
 */
public class RefreshHelper implements PtrHandler {

    protected Context context;
    protected PtrFrameLayout ptrFrame;
    protected RefreshListener refreshListener;
    /**
     * Set to true when a pull begins and to false in refreshComplete; it only reports state and
     * does not drive the frame.
     */
    private boolean refreshing;
    /**
     * Read by loadMore, so turning it off stops paging even though the scroll listener stays
     * attached.
     */
    private boolean loadMoreEnabled;
    /**
     * Starts as true, so pulling works until setPullEnabled(false) is called.
     */
    private boolean pullEnabled = true;
    /**
     * Kept so that enabling load-more again removes the earlier RecyclerView listener instead of
     * stacking a second one that would call loadMore twice on each stop.
     */
    private RecyclerView.OnScrollListener loadMoreScrollListener;

    public RefreshHelper(Context context, PtrFrameLayout ptrFrame) {
        // init must run before anything else, because every other method uses ptrFrame.
        init(context, ptrFrame);
    }

    public RefreshHelper(Context context, PtrFrameLayout ptrFrame, RefreshListener listener) {
        this(context, ptrFrame);
        setRefreshListener(listener);
    }

    /**
     * This is public, so the helper can be re-bound to another frame; a header declared in the
     * layout is kept as it is.
     */
    public void init(Context context, PtrFrameLayout frame) {
        this.context = context;
        this.ptrFrame = frame;
        // 布局里没有下拉头时使用默认下拉头
        if (frame.getHeaderView() == null) {
            PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
            frame.setHeaderView(header);
            // Registering the header as a UI handler as well is what feeds it the pull and refresh
            // state changes.
            frame.addPtrUIHandler(header);
        }
        // Registered last, so the frame calls checkCanDoRefresh and onRefreshBegin only after
        // context and frame are set.
        frame.setPtrHandler(this);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull starts only when pulling is enabled and the content is scrolled to its top, as
        // the library's default check decides.
        return pullEnabled && PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // The flag is set even with no listener, and nothing here closes the header, so the caller
        // must call refreshComplete once loading ends.
        setRefreshing(true);
        if (refreshListener != null) {
            refreshListener.onRefresh();
            // retryLoad always follows onRefresh on each pull.
            refreshListener.retryLoad();
        }
    }

    /**
     * 数据加载结束，收起下拉头
     */
    public void refreshComplete(PtrFrameLayout frame) {
        // The steps run in this order: clear the flag, close the header through the overridable
        // hook, then notify the listener.
        setRefreshing(false);
        onRefreshComplete(frame);
        if (refreshListener != null) {
            refreshListener.onRefreshComplete();
        }
    }

    public void onRefreshComplete(PtrFrameLayout frame) {
        // A subclass that overrides this without calling frame.refreshComplete leaves the header
        // showing.
        frame.refreshComplete();
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public void setRefreshListener(RefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setPullEnabled(boolean pullEnabled) {
        this.pullEnabled = pullEnabled;
    }

    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    /**
     * 开启时给内容中的ListView/RecyclerView加上滚动到底部的监听
     */
    public void setLoadMoreEnabled(boolean enabled) {
        this.loadMoreEnabled = enabled;
        if (enabled) {
            // Only the first list found depth-first is wired; a null content view yields null, so
            // nothing is attached.
            View list = findList(ptrFrame.getContentView());
            if (list instanceof AbsListView) {
                ((AbsListView) list).setOnScrollListener(new ListScrollHandler(this));
            } else if (list instanceof RecyclerView) {
                if (loadMoreScrollListener != null) {
                    ((RecyclerView) list).removeOnScrollListener(loadMoreScrollListener);
                }
                loadMoreScrollListener = new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        // canScrollVertically(1) is false when the list cannot move further down,
                        // which means its end is on screen; it is checked only when scrolling
                        // stops.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)) {
                            loadMore();
                        }
                    }
                };
                ((RecyclerView) list).addOnScrollListener(loadMoreScrollListener);
            }
        }
    }

    /**
     * Depth-first search in child order; a list is returned without searching inside it, and null
     * means no list was found.
     */
    private View findList(View view) {
        if (view instanceof AbsListView || view instanceof RecyclerView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * 列表到底部时调用：开启加载更多且还有更多时回调onLoadMore
     */
    public void loadMore() {
        // All three conditions must hold; canLoadMore lets the listener stop paging, for example
        // after the last page.
        if (loadMoreEnabled && refreshListener != null && refreshListener.canLoadMore()) {
            refreshListener.onLoadMore();
        }
    }

    public void release() {
        // The frame still holds this helper as its handler, so later pulls still set refreshing
        // but reach no listener.
        refreshListener = null;
    }
}
