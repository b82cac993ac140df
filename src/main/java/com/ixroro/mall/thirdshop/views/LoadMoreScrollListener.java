/*
 * Starts load-more for a RecyclerView: when scrolling comes to rest and the list can no longer
 * scroll down, it asks the RefreshListener whether more can load and, if so, calls onLoadMore.
 */
package com.ixroro.mall.thirdshop.views;

import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;

import com.ixroro.mall.core.views.refresh.RefreshListener;

public class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
	RefreshListener callback;

	public LoadMoreScrollListener(RefreshListener callback) {
		this.callback = callback;
	}


	@Override
	public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
		// Checking only at idle gives one load-more call per scroll that ends at the bottom, not
		// one call per scrolled frame.
		if (newState == RecyclerView.SCROLL_STATE_IDLE) {
			if (isAtBottom(recyclerView) && callback != null) {
				if (callback.canLoadMore()) callback.onLoadMore();
			}
		}
	}

	private boolean isAtBottom(RecyclerView rv) {
		return !canScrollDown(rv);
	}

	private boolean canScrollDown(RecyclerView recyclerView) {
		// Below API level 14 the list also counts as able to scroll while getScrollY is less than
		// the view's height.
		if (Build.VERSION.SDK_INT < 14) {
			if (ViewCompat.canScrollVertically(recyclerView, 1)) return true;
			else return recyclerView.getScrollY() < recyclerView.getHeight();
		} else return ViewCompat.canScrollVertically(recyclerView, 1);
	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
	}
}
