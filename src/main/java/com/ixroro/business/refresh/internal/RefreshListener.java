/*
 * Callbacks sent by a RefreshLayout: refresh and load-more triggers, header and footer movement
 * with an extent value, resets, load completion, and drag end with vertical velocity.
 */
package com.ixroro.business.refresh.internal;

public interface RefreshListener {

    public void onRefresh(RefreshLayout layout);

    public void onLoadMore(RefreshLayout layout);

    public void onReset();

    public void onLoadComplete();

    public void onFooterReset();

    public void onHeaderReset();

    public void onHeaderMove(RefreshLayout layout, float ext);

    public void onFooterMove(RefreshLayout layout, float ext);

    public void onFooterRelease(RefreshLayout layout, float ext);

    public void onDragEnd(RefreshLayout layout, float velocityY);
}
