/*
 * Shows a paged list of unassigned cash-volume coupons fetched through CouponManager, with
 * pull-to-refresh and load-more driven by RefreshHelper. onCreate builds the views, requests page
 * 1, attaches the listeners and registers with EventBus, so that a "refresh" string message resets
 * paging and reloads. Each successful non-empty response is appended to the shared coupons list,
 * which is then handed to the adapter; an empty first page shows the empty view instead. After
 * every response, whether it succeeded or failed, the current list size is written to the cache.
 * The back button goes to the main screen when the list is empty and otherwise finishes the
 * activity.
 */
package com.ixroro.mall.coupon.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.mall.activity.BaseActivity3;
import com.ixroro.mall.auto.callback.Callbacks;
import com.ixroro.mall.auto.util.TestDataUtil;
import com.ixroro.mall.core.R;
import com.ixroro.mall.core.api.RequestFailView;
import com.ixroro.mall.core.location.BaseNavigator;
import com.ixroro.mall.core.location.storage.cache.CacheManager;
import com.ixroro.mall.core.model.coupon.CashVolumeCoupon;
import com.ixroro.mall.core.views.refresh.RefreshHelper;
import com.ixroro.mall.core.views.refresh.RefreshListener;
import com.ixroro.mall.coupon.adapter.CouponPackageAdapter;
import com.ixroro.mall.coupon.manager.CouponManager;
import com.ixroro.util.Logger;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Description :未分配的优惠券
 */
@Route(path = "/Coupon/unbind_coupon")
public class UndistributedCouponActivity extends BaseActivity3 {

    private RequestFailView failView;
    private Toolbar toolbar;
    private PtrFrameLayout refreshLayout;
    private RecyclerView recyclerView;
    private CouponPackageAdapter adapter;
    private RefreshHelper refreshHelper;
    /**
     * Holds every coupon loaded so far, across all pages; the adapter is given this same list, and
     * it is cleared on each refresh.
     */
    private ArrayList<CashVolumeCoupon> coupons;

    /**
     * A 1-based page number sent to the server; refresh resets it to 1 and load-more increments
     * it.
     */
    private int page = 1;
    private int pageSize = 15;
    /**
     * Becomes false only when a page after the first comes back empty, and load-more does nothing
     * while it is false.
     */
    private boolean hasMore = true;

    private static final String TAG = "Log.J";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_undistributed_coupon);
        // The views must exist before initData, because the asynchronous callback touches failView
        // and recyclerView; initListeners also needs refreshLayout and toolbar from initViews.
        initViews();
        initData();
        initListeners();
        // Paired with the unregister in onDestroy, so the activity stops receiving events once it
        // is destroyed.
        EventBus.getDefault().register(this);
    }

    private void initData() {
        // Keeps the list if one already exists, so the callback and the listeners always have a
        // non-null list to work on.
        if (coupons == null)
            coupons = new ArrayList<>();
        requestCoupons();
    }

    private void initListeners() {
        refreshHelper = new RefreshHelper(this, refreshLayout);
        refreshHelper.setRefreshListener(refreshListener);
        refreshHelper.setLoadMoreEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing loaded, the user is taken to the main screen rather than back to
                // whatever opened this activity.
                if (coupons.size() == 0)
                    BaseNavigator.toMain(UndistributedCouponActivity.this, 0);
                else
                    UndistributedCouponActivity.this.finish();
            }
        });
    }

    private void initViews() {
        //获取组件
        toolbar = (Toolbar) findViewById(R.id.undistributed_coupon_toolbar);
        refreshLayout = (PtrFrameLayout) findViewById(R.id.undistributed_coupon_ptr);
        recyclerView = (RecyclerView) findViewById(R.id.undistributed_coupon_list);
        failView = (RequestFailView) findViewById(R.id.undistributed_coupon_fail_view);

        //设置
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setTitle(getString(R.string.title_activity_undistributed_coupon));
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

    }


    /**
     * Any posted String reaches this method, but only the exact text "refresh" triggers a reload;
     * all other messages are ignored.
     */
    @Subscribe
    public void onEventMainThread(String message) {

        if (message.equals("refresh")) {
            page = 1;
            pageSize = 15;
            // The list is cleared before the request, so page 1 replaces the old entries instead
            // of being appended after them.
            coupons.clear();
            requestCoupons();
        }
    }

    /**
     * 请求未分配的优惠券
     */
    private void requestCoupons() {
        // All loads share requestCallback, so the paging state and the list are updated in one
        // place.
        CouponManager.getInstance().loadUnbindingCoupons(this, page, pageSize, requestCallback);
    }

    /**
     * 回调
     */
    private Callbacks.ResultCallback<ArrayList<CashVolumeCoupon>> requestCallback = new Callbacks.ResultCallback<ArrayList<CashVolumeCoupon>>() {
        @Override
        public void onSuccess(ArrayList<CashVolumeCoupon> cashVolumeCoupons) {

            failView.setVisibility(View.GONE);

            // A non-empty page is appended to the list. For example, 15 coupons on page 1 followed
            // by 7 on page 2 leave 22 coupons in the list.
            if (cashVolumeCoupons != null && !cashVolumeCoupons.isEmpty()) {
                hasMore = true;
                Logger.debug(TAG, "response: " + cashVolumeCoupons.size());
                coupons.addAll(cashVolumeCoupons);
                // The adapter is created on the first non-empty page; later pages pass the same,
                // now longer, list to it again.
                if (adapter == null) {
                    adapter = new CouponPackageAdapter(UndistributedCouponActivity.this);
                    adapter.setCoupons(coupons);
                    recyclerView.setAdapter(adapter);
                } else {
                    adapter.setCoupons(coupons);
                }
            } else {
                // An empty page 1 means there are no coupons at all, so the empty view is shown;
                // an empty later page only stops further loading.
                if (page <= 1) {
                    hasMore = true;
                    showEmptyView();
                } else {
                    hasMore = false;
                }
            }
            // The count is stored after every success, including empty pages, so the cached value
            // always matches the list size, for example "22".
            saveCouponCount();
        }

        @Override
        public void onFailure(boolean isConnectError) {
            // A failure changes neither the list nor the views; only the cached count is written
            // again.
            saveCouponCount();
        }
    };


    /**
     * 空视图显示
     */
    private void showEmptyView() {
        failView.setVisibility(View.VISIBLE);
        failView.setEmptyDescription("您还没有未绑定优惠券", R.drawable.ic_coupon_empty);
        failView.setRequestViewType(RequestFailView.RequestViewType.empty);
    }

    /**
     * 刷新回调
     */
    private RefreshListener refreshListener = new RefreshListener() {
        @Override
        public boolean canLoadMore() {
            return false;
        }

        @Override
        public void onRefresh() {
            // The refresh indicator is closed at once, before the request is sent, so it does not
            // wait for the response.
            refreshLayout.refreshComplete();
            page = 1;
            pageSize = 15;
            coupons.clear();
            // This resets the paging state exactly as the "refresh" event does, then loads page 1.
            requestCoupons();
        }

        @Override
        public void onLoadMore() {
            refreshLayout.refreshComplete();
            if (hasMore) {
                // The page advances only while hasMore is true, so after an empty page further
                // pulls send no request.
                page++;
                pageSize = 15;
                requestCoupons();
            }
        }
    };

    private void saveCouponCount() {
        // The size is stored as a decimal string under this fixed key.
        CacheManager.getInstance().put("key_data_coupon_size", coupons.size() + "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * 模拟数据
     */
    private void loadTestData() {
        // Fills the list from TestDataUtil instead of the server, using the same lazy adapter
        // setup as the success callback.
        ArrayList<CashVolumeCoupon> datas = TestDataUtil.getTestCoupons();
        coupons.addAll(datas);
        if (adapter == null) {
            adapter = new CouponPackageAdapter(UndistributedCouponActivity.this);
            adapter.setCoupons(coupons);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setCoupons(coupons);
        }
    }
}
