/*
 * Turns pull-to-refresh and load-more gestures into page numbers for PageLoadListener.onLoadPage.
 * It wraps the core RefreshHelper around a PtrFrameLayout found under the Activity's content view.
 * After each request the caller must report back through onDataLoaded, onLoadFailed or finishLoad.
 * Each of these ends the refresh animation, clears the loadingMore guard and removes the cached
 * no-data view. Depending on the result, it then switches load-more on or off, shows an empty or
 * retry view, or rolls the page counter back.
 */
package com.ixroro.mall.pointstore.helper;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ixroro.business.views.ErrorView;
import com.ixroro.mall.core.views.refresh.RefreshListener;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

/**
 * 下拉刷新辅助类
 */
public class RefreshHelper {
    /**
     * Must be an Activity: the constructor and both error views cast it.
     */
    private Context context;
    private PageLoadListener listener;

    /**
     * Fully qualified because this class has the same simple name.
     */
    private com.ixroro.mall.core.views.refresh.RefreshHelper loadHelper;
    private PtrFrameLayout ptrFrame;
    // 是否正在加载更多
    private boolean loadingMore = false;
    /**
     * Threshold for detecting the last page: a result shorter than this turns load-more off.
     */
    private int pageSize = 15;
    /**
     * One-based page number. onRefresh resets it to 1, onLoadMore increments it, and a failed
     * later page decrements it.
     */
    private int page = 1;

    /**
     * Key of the cached no-data ErrorView, so finishRefresh can remove it before the next result.
     */
    private static final String NO_DATA_TAG = "refresh_no_data";

    private boolean showNoData = true;
    private boolean showRetry = true;

    public RefreshHelper(Context context, PageLoadListener listener) {
        this.context = context;
        this.listener = listener;

        // The search starts only under the first child of android.R.id.content. A non-ViewGroup
        // child there throws ClassCastException.
        ViewGroup viewGroup = (ViewGroup) ((Activity) context).findViewById(android.R.id.content);
        ViewGroup child = (ViewGroup) viewGroup.getChildAt(0);
        findPtrFrame(child);
        if (ptrFrame == null) {
            throw new IllegalArgumentException("there is no PtrFrameLayout!");
        }
        loadHelper = new com.ixroro.mall.core.views.refresh.RefreshHelper(context, ptrFrame, new RefreshListener() {
            @Override
            public boolean canLoadMore() {
                // Reflects the flag that onDataLoaded last set from the page size.
                return loadHelper.isLoadMoreEnabled();
            }

            @Override
            public void onRefresh() {
                page = 1;
                listener.onLoadPage(page);
            }

            @Override
            public void onLoadMore() {
                // Guard against repeated triggers. With page 2 loaded, a first trigger asks for
                // page 3, and further triggers are ignored until finishRefresh clears the flag, so
                // page rises only once per request.
                if (!loadingMore) {
                    loadingMore = true;
                    page++;
                    listener.onLoadPage(page);
                }
            }
        });
    }

    /**
     * 查找PtrFrameLayout
     */
    private void findPtrFrame(ViewGroup viewGroup) {
        // Depth-first: a ViewGroup child is searched before its later siblings, and break stops
        // the current level on a direct match.
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            if (viewGroup.getChildAt(i) instanceof PtrFrameLayout) {
                ptrFrame = (PtrFrameLayout) viewGroup.getChildAt(i);
                break;
            }
            if (viewGroup.getChildAt(i) instanceof ViewGroup) {
                findPtrFrame((ViewGroup) viewGroup.getChildAt(i));
            }
        }
    }

    /**
     * 结束刷新
     */
    public void finishRefresh() {
        // Clearing the no-data view on every result means a later non-empty page hides an earlier
        // empty state.
        ErrorView.removeCachedView(NO_DATA_TAG);
        loadingMore = false;
        loadHelper.refreshComplete(ptrFrame);
    }

    /**
     * 设置分页大小，默认为15.
     *
     * @param pageSize
     */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * 设置是否显示无数据的View
     *
     * @param showNoData
     */
    public void setShowNoData(boolean showNoData) {
        this.showNoData = showNoData;
    }

    /**
     * 设置是否显示重试的View.
     *
     * @param showRetry
     */
    public void setShowRetry(boolean showRetry) {
        this.showRetry = showRetry;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public PtrFrameLayout getPtrFrame() {
        return ptrFrame;
    }

    /**
     * 数据加载完成后调用
     *
     * @param datas
     */
    public <T> void onDataLoaded(List<T> datas) {
        // 刷新结束
        finishRefresh();
        // A null list shows the no-data view on any page and leaves the load-more setting
        // unchanged.
        if (datas == null) {
            // 显示无数据页面
            showNoDataView();
        } else {
            int size = datas.size();
            // 第一页且无数据时显示无数据页面
            if (page == 1 && size == 0) {
                showNoDataView();
            }
            // 设置上拉加载
            if (size >= 0 && size < pageSize) {
                loadHelper.setLoadMoreEnabled(false);
            } else if (size >= pageSize) {
                loadHelper.setLoadMoreEnabled(true);
            }
        }
    }


    private void showNoDataView() {
        if (showNoData) {
            // The top margin is taken from the frame's current top position.
            ErrorView.create((Activity) context).setKey(NO_DATA_TAG).setTopMargin(ptrFrame.getTop()).showError("暂无数据", false);
        }
    }

    private void showRetryView() {
        if (showRetry) {
            ErrorView.create((Activity) context).showNetworkError().setButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The retry view appears only for page 1, so this reloads page 1.
                    listener.onLoadPage(page);
                }
            });
        }
    }

    /**
     * 当联网请求并没有获取到数据时，需要调用此方法
     */
    public void onLoadFailed() {
        finishLoad(false);
    }

    /**
     * With success true, this only ends the refresh and leaves load-more and the views as they
     * are.
     */
    public void finishLoad(boolean success) {
        finishRefresh();
        if (!success) {
            // Page 1 has nothing on screen yet, so it gets a retry view. A later page undoes the
            // increment from onLoadMore: if page 3 fails, page returns to 2, and the next
            // load-more asks for 3 again.
            if (page == 1) {
                showRetryView();
            } else {
                page--;
            }
        }
    }

    /**
     * 获取数据的接口
     */
    public interface PageLoadListener {
        /**
         * 获取第几页的数据
         *
         * @param page 第几页
         */
        void onLoadPage(int page);
    }
}
