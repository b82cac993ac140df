/*
 * Lets data-binding layouts set onRefreshListener on any PagingRefreshBase, forwarding the bound
 * OnLoadListener to setOnRefreshListener.
 */
package com.ixroro.business.refresh;

import android.databinding.BindingAdapter;

import com.ixroro.business.refresh.PagingRefreshBase.OnLoadListener;

public class RefreshBindingAdapter {

    @BindingAdapter(value = {"onRefreshListener"})
    public static void bindOnRefreshListener(PagingRefreshBase refreshLayout, OnLoadListener listener) {
        refreshLayout.setOnRefreshListener(listener);
    }
}
