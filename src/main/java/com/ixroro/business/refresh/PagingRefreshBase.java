/*
 * Declares the paging contract on top of RefreshLayout. Subclasses keep a page number and a page
 * size, find a RecyclerView inside the content, and learn how a load ended through finishLoading
 * or onLoadFailed. OnLoadListener receives the page to fetch.
 */
package com.ixroro.business.refresh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.ixroro.business.refresh.internal.RefreshLayout;

public abstract class PagingRefreshBase extends RefreshLayout {

    /**
     * Default page size; PagingRefreshLayout starts its count from this value.
     */
    public static final int DEFAULT_COUNT = 20;

    public PagingRefreshBase(Context context) {
        super(context);
    }

    public PagingRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PagingRefreshBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    abstract public void setCount(int count);

    abstract public int getCount();

    abstract public void setPage(int page);

    abstract public void setOnRefreshListener(OnLoadListener listener);

    abstract public boolean canLoadMore();

    abstract public RecyclerView getRecyclerView();

    abstract public void onLoadFailed();

    abstract public int getPage();

    abstract public void finishLoading(int i);

    /**
     * Returns the content view that RefreshLayout holds in childView.
     */
    public View getChild() {
        return childView;
    }

    /**
     * Receives the page number to fetch. In PagingRefreshLayout this is 1 on pull-down and the
     * next page on load-more.
     */
    public static interface OnLoadListener {
        /**
         * @param page 新的页数
         */
        public void onLoad(int page);
    }
}
