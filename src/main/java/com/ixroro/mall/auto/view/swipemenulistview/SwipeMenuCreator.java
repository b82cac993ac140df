/*
 * Callback that fills a freshly made SwipeMenu with items; the list invokes it each time it binds
 * a row, with the row's view type already set.
 */
package com.ixroro.mall.auto.view.swipemenulistview;

/**
 * 为每一行创建侧滑菜单
 */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
