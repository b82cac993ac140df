/*
 * A SwipeRefreshLayout that loads pages through a DataBindingViewModel. A pull asks for page 1,
 * and stopping a direct list child at its bottom asks for the next page. The request side reports
 * back through RefreshView: setPage before the request, then loadComplete or loadFailed after it.
 * Those calls keep the loading and hasMore flags that gate further next-page requests.
 */
package com.ixroro.mall.core.views.refreshlayout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.widget.AbsListView;

import com.ixroro.mall.core.base.binding.DataBindingViewModel;

/**
 * 下拉刷新第1页，列表滚动到底部时加载下一页（上一页有数据时）
 */
public class MyRefreshLayout extends SwipeRefreshLayout implements RefreshView, SwipeRefreshLayout.OnRefreshListener {

    private DataBindingViewModel viewModel;
    /**
     * Last page announced by setPage; the next-page request asks for page + 1.
     */
    private int page = 1;
    /**
     * True from setPage until loadComplete or loadFailed, which blocks a second next-page request
     * while one is running.
     */
    private boolean loading;
    /**
     * Set to false when a page returns zero items, so after loadComplete(0) no further next-page
     * request is made; any later page with items sets it back to true.
     */
    private boolean hasMore = true;

    public MyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnRefreshListener(this);
    }

    public void setViewModel(DataBindingViewModel viewModel) {
        this.viewModel = viewModel;
        // Only a direct first child that is an AbsListView gets the listener; any other first
        // child gets no next-page loading.
        if (getChildCount() > 0 && getChildAt(0) instanceof AbsListView) {
            ((AbsListView) getChildAt(0)).setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    if (scrollState == SCROLL_STATE_IDLE && view.getCount() > 0
                            && view.getLastVisiblePosition() >= view.getCount() - 1 && !loading && hasMore) {
                        MyRefreshLayout.this.viewModel.loadPage(page + 1);
                    }
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                }
            });
        }
    }

    @Override
    public void onRefresh() {
        if (viewModel != null) {
            viewModel.loadPage(1);
        } else {
            // With no view model, nothing will call loadComplete, so the spinner is stopped at
            // once.
            setRefreshing(false);
        }
    }

    @Override
    public void setPage(int page) {
        this.page = page;
        loading = true;
    }

    @Override
    public void loadComplete(int count) {
        loading = false;
        // count is the number of items on the returned page, not the total.
        hasMore = count > 0;
        setRefreshing(false);
    }

    @Override
    public void loadFailed() {
        // hasMore is left as it was, so the same next page can be requested again after a failure.
        loading = false;
        setRefreshing(false);
    }
}
