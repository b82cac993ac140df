/*
 * A RecyclerView scroll listener that calls the subclass's onLoadMore whenever a downward scroll
 * leaves the last adapter item visible, as reported by the supplied LinearLayoutManager.
 */
package com.ixroro.mall.core.views.recyclerview;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * RecyclerView向下滚动到最后一项时回调onLoadMore
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    private final LinearLayoutManager layoutManager;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // dy > 0 ignores upward scrolls, and the check repeats on every scroll event, so
        // onLoadMore can fire many times while the last item stays in view.
        if (dy > 0 && layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 1) {
            onLoadMore();
        }
    }

    protected abstract void onLoadMore();
}
