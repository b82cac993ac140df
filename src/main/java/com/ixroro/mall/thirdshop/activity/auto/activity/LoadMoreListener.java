/*
 * Contract for a list that fetches its next page when scrolled to the end.
 */
package com.ixroro.mall.thirdshop.activity.auto.activity;

/**
 * 列表滚到底部时加载下一页
 */
public interface LoadMoreListener {
    boolean canLoadMore();

    void onLoadMore();
}
