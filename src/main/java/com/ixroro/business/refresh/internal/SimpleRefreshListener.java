/*
 * Base for RefreshListener in which every callback is an empty method, so subclasses override only
 * what they need; PagingRefreshLayout overrides just onRefresh and onLoadMore. It is abstract
 * although it declares no abstract method, so it must be subclassed, for example anonymously.
 */
package com.ixroro.business.refresh.internal;

public abstract class SimpleRefreshListener implements RefreshListener {
    @Override
    public void onFooterMove(RefreshLayout layout, float ext) {

    }

    @Override
    public void onFooterRelease(RefreshLayout layout, float ext) {

    }

    @Override
    public void onHeaderMove(RefreshLayout layout, float ext) {

    }

    @Override
    public void onDragEnd(RefreshLayout layout, float velocityY) {
    }

    @Override
    public void onRefresh(RefreshLayout layout) {

    }

    @Override
    public void onLoadMore(RefreshLayout layout) {

    }

    @Override
    public void onReset() {


    }

    @Override
    public void onLoadComplete() {

    }

    @Override
    public void onFooterReset() {

    }

    @Override
    public void onHeaderReset() {

    }
}
