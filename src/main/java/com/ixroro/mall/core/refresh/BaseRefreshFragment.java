/*
 * Base for paged list fragments: the subclass supplies a layout with refresh_frame and fail_view,
 * sends the request in loadData and parses the result in onDataReceived. The first load runs once
 * the activity is created; pull-to-refresh resets page to 1 and load-more advances it before
 * calling loadData. Handlers from createResponseHandler stop the refresh indicator when a request
 * ends and undo the page step when a later page fails.
 */
package com.ixroro.mall.core.refresh;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixroro.mall.core.R;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.api.RequestFailView;
import com.ixroro.mall.core.fragment.BaseFragment;
import com.ixroro.mall.core.views.refresh.RefreshHelper;
import com.ixroro.mall.core.views.refresh.RefreshListener;

import cz.msebera.android.httpclient.Header;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 下拉刷新、分页加载的列表Fragment基类：page从1开始，下拉重载第1页，到底部加载下一页
 */
public abstract class BaseRefreshFragment extends BaseFragment implements RefreshListener {

    /**
     * loadData implementations see the value already set by onRefresh or onLoadMore.
     */
    protected int page = 1;
    protected PtrFrameLayout refreshFrame;
    protected RequestFailView failView;
    protected RefreshHelper refreshHelper;

    protected abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshFrame = (PtrFrameLayout) view.findViewById(R.id.refresh_frame);
        failView = (RequestFailView) view.findViewById(R.id.fail_view);
        // The views must be found before the helper is built and before onActivityCreated starts
        // loading, which uses them.
        refreshHelper = new RefreshHelper(getActivity(), refreshFrame, this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadData(true);
    }

    /**
     * 请求第page页数据，请求回调用createResponseHandler创建
     */
    public abstract void loadData(boolean refresh);

    protected abstract void onDataReceived(String content);

    protected abstract String getEmptyMessage();

    @Override
    public void onRefresh() {
        page = 1;
        loadData(true);
    }

    @Override
    public void onLoadMore() {
        // Incremented before loading, so loadData already sees the next page number.
        page++;
        loadData(false);
    }

    public void showLoading() {
    }

    public void hideLoading() {
        // Called from every handler's onFinish, on success and on failure alike.
        refreshHelper.refreshComplete(refreshFrame);
    }

    protected void showEmptyView() {
        refreshFrame.setVisibility(View.GONE);
        failView.setVisibility(View.VISIBLE);
        failView.showEmptyView(getEmptyMessage());
    }

    /**
     * 请求回调：成功交给onDataReceived，失败时第1页显示重试，之后的页退回页码
     */
    protected ApiResponseHandler createResponseHandler(boolean refresh) {
        // showLoading runs each time a handler is created; it is an empty hook here.
        showLoading();
        return new ApiResponseHandler(getActivity(), false) {
            @Override
            public void onSuccess(String content) {
                onDataReceived(content);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                // A failure on page 1 swaps the list for a retry view; a failure on a later page
                // only steps back, for example page 3 fails, page returns to 2, and the next
                // load-more asks for 3 again.
                if (page == 1) {
                    refreshFrame.setVisibility(View.GONE);
                    failView.setVisibility(View.VISIBLE);
                    failView.showRetryView("加载失败，请重试", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Retry loads with page still at 1, since this branch only runs on
                            // page 1.
                            loadData(true);
                        }
                    });
                } else {
                    page--;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading();
            }
        };
    }
}
