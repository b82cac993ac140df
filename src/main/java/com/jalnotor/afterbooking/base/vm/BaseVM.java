/*
 * Base view model that holds paging state for pull-to-refresh lists and a lazily created BaseM
 * carrying the empty-page and network-error display flags. Refresh and load-more callbacks from
 * EasyRefreshLayout first update the page number and then call the loadData or loadMoreData hook
 * that subclasses override. A view is attached through attachView and kept for subclasses.
 */
package com.jalnotor.afterbooking.base.vm;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.support.annotation.NonNull;

import com.ajguan.library.EasyRefreshLayout;
import com.jalnotor.afterbooking.base.inter.BaseView;
import com.jalnotor.afterbooking.base.inter.ViewAttachable;
import com.jalnotor.afterbooking.base.m.BaseM;

public class BaseVM extends AndroidViewModel implements EasyRefreshLayout.EasyEvent, ViewAttachable {

    protected BaseView view;

    private BaseM model;

    /**
     * Zero-based page index: refreshing resets it to 0 and each load-more adds 1, so three
     * load-mores after a refresh reach page 3.
     */
    private int page = 0;
    private int pageSize = 20;


    public BaseVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Created on first use, so callers can never get null and each later call returns the same
     * instance.
     */
    public BaseM getModel() {
        if (model == null) model = new BaseM();
        return model;
    }

    public void showEmpty(String msg) {
        updateInfoState(true, false, msg);
    }

    public void showNetError(String msg) {
        updateInfoState(false, true, msg);
    }

    public void hideInfo() {
        updateInfoState(false, false, "");
    }

    /**
     * All three fields are written on every call, so at most one of the empty and network-error
     * flags is left true, and hideInfo clears both along with the text.
     */
    private void updateInfoState(boolean isEmpty, boolean isNetErr, String msg) {
        getModel().setShowEmpty(isEmpty);
        getModel().setShowNetErr(isNetErr);
        getModel().setInfoText(msg);
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPage() {
        return page;
    }

    // Load-more callback: advances to the next page
    @Override
    public void onLoadMore() {
        // The page is increased before the hook runs, so loadMoreData already sees the page it
        // should fetch.
        page += 1;
        loadMoreData();
    }

    /**
     * Hook for subclasses; it does nothing here.
     */
    protected void loadMoreData() {
    }

    // Refresh callback: restarts from the first page
    @Override
    public void onRefreshing() {
        page = 0;
        loadData();
    }

    /**
     * Hook for subclasses; onRefreshing calls it after setting the page back to 0.
     */
    protected void loadData() {
    }

    @Override
    public void attachView(BaseView view) {
        this.view = view;
    }
}
