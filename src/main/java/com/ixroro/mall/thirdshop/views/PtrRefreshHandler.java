/*
 * Ties a pull-to-refresh frame to list loading. init stores the frame, sets a RefreshHeaderView
 * and registers this object as the frame's PtrHandler. attachScrollListener reads ptrFrame, which
 * only init sets, so init must have run first; it then hooks a load-more listener onto the second
 * child of the content view. A pull is allowed only when the list is at its top and not above
 * topOffset; it calls RefreshListener.onRefresh, and onRefreshComplete closes the header after a
 * short delay.
 */
package com.ixroro.mall.thirdshop.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ixroro.mall.core.views.refresh.ListScrollHandler;
import com.ixroro.mall.core.views.refresh.RefreshHelper;
import com.ixroro.mall.core.views.refresh.RefreshListener;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.util.Logger;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * 统一下拉加载中的处理。支持列表ListView和RecyclerView
 */

public class PtrRefreshHandler extends RefreshHelper implements PtrHandler {
	private static final String logTag = PtrRefreshHandler.class.getSimpleName();

	PtrFrameLayout ptrFrame;
	RefreshListener loadMoreCallback;
	private Context context;
	//发生响应时的Y偏移
	int topOffset = 0;


	LinearLayout tipView;

	/**
	 * Only stored and returned here; nothing in this class sets it to true.
	 */
	boolean refreshing = false;

	LoadMoreScrollListener loadMoreListener;

	public PtrRefreshHandler(Context context, PtrFrameLayout ptrFrame, LoadMoreScrollListener listener) {
		super(context, ptrFrame);
		// Needs a CoordinatorContainer with id coordinatorlayout and at least one child inside the
		// frame; otherwise this line throws before any listener is attached.
		Logger.log(logTag, ((CoordinatorContainer)ptrFrame.findViewById(R.id.coordinatorlayout)).getChildAt(0).getBottom() + " ");
		this.loadMoreListener = listener;
		attachScrollListener();
	}

	public void setTopOffset(int topOffset) {
		this.topOffset = topOffset;
	}

	@Override
	public void init(Context context, PtrFrameLayout frame) {
		this.context = context;
		ptrFrame = frame;
		// The header takes 1000 ms to close after a refresh ends.
		frame.setDurationToCloseHeader(1000);
		frame.setHeaderView(new RefreshHeaderView(context));
		frame.setPtrHandler(this);
	}

	@Override
	public boolean checkCanDoRefresh(final PtrFrameLayout frame, View content, View header) {
		// The content must hold views with ids recycler_view and tip_view; tipView is looked up
		// once and then reused.
		View view = content.findViewById(R.id.recycler_view);
		if (tipView == null) tipView = (LinearLayout) content.findViewById(R.id.tip_view);
		// Every pull check hides the tip view, even when the refresh is then refused.
		if (tipView.getVisibility() == View.VISIBLE) {
			tipView.setVisibility(View.GONE);
		}
		// Example: with topOffset 120 and the list's top at 80, refresh is refused; at 120 or
		// lower it is allowed if PtrDefaultHandler finds the list scrolled to its top.
		return view.getTop() >= topOffset && PtrDefaultHandler.checkContentCanBePulledDown(frame, view, header);
	}

	@Override
	public void onRefreshBegin(PtrFrameLayout frame) {
		if (loadMoreCallback != null) {
			loadMoreCallback.onRefresh();
		}
	}

	@Override
	public void onRefreshComplete(final PtrFrameLayout frame) {
		// refreshComplete runs from the frame's message queue 100 ms later, not inside this call.
		frame.postDelayed(new Runnable() {
			@Override
			public void run() {
				frame.refreshComplete();
			}
		}, 100);
	}

	void attachScrollListener() {
		ViewGroup content = (ViewGroup) ptrFrame.getContentView();
		// The scrollable view must be the second child of the content view; a child that is
		// neither a ListView nor a RecyclerView gets no listener.
		View scrollableContent = content.getChildAt(1);
		Logger.log(getClass().getName(), scrollableContent.toString());
		if (scrollableContent instanceof ListView) {
			((ListView) scrollableContent).setOnScrollListener(new ListScrollHandler(this));
		} else if (scrollableContent instanceof RecyclerView) {
			Logger.log(getClass().getName(), "Yes I do");
			((RecyclerView) scrollableContent).setOnScrollListener(loadMoreListener);
		}
	}

	@Override
	public boolean isRefreshing() {
		return refreshing;
	}

	@Override
	public void setRefreshing(boolean refreshing) {
		this.refreshing = refreshing;
	}

	@Override
	public void setRefreshListener(RefreshListener listener) {
		// This listener receives onRefresh on a pull; RecyclerView load-more goes through the
		// LoadMoreScrollListener given to the constructor, which has its own callback.
		this.loadMoreCallback = listener;
	}

	@Override
	public void release() {

	}


}
