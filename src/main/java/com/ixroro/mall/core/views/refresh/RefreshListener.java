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
     * 是否还能加载更多
     */
    default boolean canLoadMore() {
        return true;
    }

    default void onRefreshComplete() {
    }
}
