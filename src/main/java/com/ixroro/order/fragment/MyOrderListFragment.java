/*
 * Loads the signed-in user's orders fifteen per page and shows them in a recycler view through a
 * header/footer wrapper whose header is an ad banner. A reload from page 1 starts when the status
 * filter changes, when the EventBus string REFRESH_DATA_EVENT arrives, or on resume when the
 * shared-preferences need-refresh flag is set. The page-1 response rebuilds both adapters over the
 * shared orderList; later pages append to it. The page size of 15 is both requested and used to
 * decide whether load-more stays enabled.
 */
package com.ixroro.order.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.ixroro.mall.core.account.AccountManager;
import com.ixroro.mall.core.api.H5UrlBuilder;
import com.ixroro.mall.core.location.SharedPrefsHelper;
import com.ixroro.mall.core.refresh.RecyclerRefreshFragment;
import com.ixroro.mall.core.views.ads.AfterBookingADView;
import com.ixroro.order.adapter.HeaderFooterAdapter;
import com.ixroro.order.adapter.OrderListAdapter;
import com.ixroro.order.model.OrderListBean;
import com.ixroro.util.JsonUtil;
import com.ixroro.util.Logger;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @说明:订单列表
 */
public class MyOrderListFragment extends RecyclerRefreshFragment {

    /**
     * Posting exactly this string on the default EventBus makes the fragment reload from page 1.
     */
    public static String REFRESH_DATA_EVENT = "MyOrderListFragment_refresh_data";

    private H5UrlBuilder orderApi;
    private SharedPrefsHelper listHelper;
    /**
     * Shared by reference with OrderListAdapter: the adapter is built over this list, and later
     * pages are added here before notifying.
     */
    private ArrayList<OrderListBean> orderList = new ArrayList<>();

    private OrderListAdapter orderAdapter;
    private HeaderFooterAdapter wrapperAdapter;

    /**
     * Sent as-is as the status parameter, so the empty default requests orders with no status
     * filter.
     */
    private String statusFilter = "";

    @Override
    public String getPageTitle() {
        return "我的订单";
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        orderApi = new H5UrlBuilder();
        listHelper = new SharedPrefsHelper(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy so events are delivered only during the
        // fragment's lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Clears the flag so a value set before this view existed does not force a reload on the
        // first resume.
        listHelper.setNeedRefresh(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (listHelper.isNeedRefresh()) {
            listHelper.setNeedRefresh(false);
            page = 1;
            // Detaching the adapter hides stale rows until the page-1 response installs a fresh
            // one.
            recyclerView.setAdapter(null);
            loadData(true);
        }
    }

    @Subscribe
    public void onEventMainThread(String object) {
        if (REFRESH_DATA_EVENT.equals(object)) {
            page = 1;
            loadData(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void loadData(boolean isRefresh) {
        // Nothing is requested unless the user is logged in and onAttach has created orderApi; the
        // 15 here matches the load-more threshold in onDataReceived.
        if (AccountManager.getInstance().isLogin(getActivity()) && orderApi != null)
            orderApi.getOrderList(
                    AccountManager.getInstance().getToken(hostActivity),
                    statusFilter,
                    page, 15,
                    createResponseHandler(isRefresh));
    }

    @Override
    protected void onDataReceived(String response) {
        Logger.debug("Response_order_list", response);
        ArrayList<OrderListBean> serviceList = JsonUtil.fromJson(response, new TypeToken<ArrayList<OrderListBean>>() {
        });
        // A null parse result leaves the list, the adapters and the views unchanged.
        if (serviceList != null) {
            // Load-more stays on only after a full page: 15 items enable it, 9 disable it.
            refreshHelper.setLoadMoreEnabled(serviceList.size() >= 15);
            if (page == 1) {
                orderList.clear();
                // An empty first page shows the empty view and returns before any adapter is
                // created or attached.
                if (serviceList.size() <= 0) {
                    showEmptyView();
                    return;
                }
                refreshFrame.setVisibility(View.VISIBLE);
                failView.setVisibility(View.GONE);
                // New adapters are made on every page-1 response, so the banner header is added to
                // a new wrapper and appears once.
                orderAdapter = new OrderListAdapter(orderList, getActivity());
                wrapperAdapter = new HeaderFooterAdapter(orderAdapter);
                recyclerView.setAdapter(wrapperAdapter);
                //头部轮播图
                wrapperAdapter.addHeader(new AfterBookingADView(hostActivity));
                recyclerView.setItemAnimator(new DefaultItemAnimator());
            }
            // Later pages rely on the adapters built by an earlier page-1 response.
            orderList.addAll(serviceList);
            orderAdapter.notifyDataSetChanged();
            wrapperAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置订单状态
     */
    public void setStatusFilter(String statusFilter) {
        // Changing the filter restarts paging at page 1 and reloads; the entrance fragment calls
        // this for drawer choices and the intent extra.
        this.statusFilter = statusFilter;
        page = 1;
        loadData(true);
    }

    @Override
    protected String getEmptyMessage() {
        return "您还没有订单";
    }

    @Override
    protected void showEmptyView() {
        super.showEmptyView();
        // Runs after the base empty view so this text and image take its place.
        failView.setEmptyDescription("您还没有订单", hxqc.mall.R.drawable.empty_default_8);
    }
}
