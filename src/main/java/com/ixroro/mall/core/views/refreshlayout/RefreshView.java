/*
 * Contract through which a paging request reports its state to the refresh control that holds the
 * list.
 */
package com.ixroro.mall.core.views.refreshlayout;

/**
 * 分页列表的刷新控件：请求前setPage，成功后loadComplete(本页条数)，失败loadFailed
 */
public interface RefreshView {

    void setPage(int page);

    void loadComplete(int count);

    void loadFailed();
}
