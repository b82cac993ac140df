/*
 * Callbacks for RefreshHelper. Every method has a default, so implementers override only what they
 * need.
 */
package com.ixroro.mall.core.views.refresh;

/**
 * 下拉刷新、加载更多回调
 */
public interface RefreshListener {

    default void onRefresh() {
    }

    default void onLoadMore() {
    }

    /**
     * 下拉刷新开始时回调（在onRefresh之后），用于重新加载页面
     */
    default void retryLoad() {
    }

    /**
     * 是否还能加载更多
     */
    default boolean canLoadMore() {
        // Because this defaults to true, load-more keeps firing until the implementer reports
        // there is no more data.
        return true;
    }

    default void onRefreshComplete() {
    }

    default boolean isPullToRefreshEnabled() {
        return true;
    }

    default void onHidden() {
    }

    default void onFirstVisible() {
    }
}
