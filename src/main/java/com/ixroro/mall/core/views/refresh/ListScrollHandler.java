/*
 * Passes a ListView's stop-at-bottom event to RefreshHelper.loadMore, which decides whether more
 * data is really requested.
 */
package com.ixroro.mall.core.views.refresh;

import android.widget.AbsListView;

/**
 * ListView滚动到底部停止时触发加载更多
 */
public class ListScrollHandler implements AbsListView.OnScrollListener {

    private final RefreshHelper helper;

    public ListScrollHandler(RefreshHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // This fires only once scrolling has come to rest, and the count check keeps an empty list
        // from counting as scrolled to the bottom.
        if (scrollState == SCROLL_STATE_IDLE && view.getCount() > 0 && view.getLastVisiblePosition() >= view.getCount() - 1) {
            helper.loadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
