/*
 * Shows one coupon list for a single status code and pages through it with the coupon API, 15
 * items at a time, in a RecyclerView. onActivityCreated attaches the endless-scroll listener and
 * then has initData read the arguments and request page 1. Each response goes through
 * requestCoupons into the shared coupons list and on to showCoupons. showCoupons either fills the
 * adapter or sets the fail view's empty message. Scrolling near the end calls loadMore, which
 * bumps the page counter for the current status and appends the next page.
 */
package com.ixroro.mall.coupon.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.reflect.TypeToken;
import com.ixroro.mall.core.R;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.api.H5UrlBuilder;
import com.ixroro.mall.core.api.RequestFailView;
import com.ixroro.mall.core.base.BaseFragment;
import com.ixroro.mall.core.location.ToastUtil;
import com.ixroro.mall.core.model.coupon.CashVolumeCoupon;
import com.ixroro.mall.core.views.recyclerview.EndlessScrollListener;
import com.ixroro.mall.coupon.adapter.CouponListAdapter;
import com.ixroro.util.JsonUtil;
import com.ixroro.util.Logger;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

/**
 * 优惠卷列表页面
 */
public class CouponListFragment2 extends BaseFragment {

    /**
     * Inflated once and kept, so the same view hierarchy is handed back when the fragment's view
     * is rebuilt.
     */
    private View rootView;
    private RecyclerView recyclerView;
    private RequestFailView failView;
    private LinearLayoutManager layoutManager;

    /**
     * Accumulates every page loaded so far. A refresh clears it and load-more appends to it. If it
     * is already non-null when initData runs, it is redrawn and no request is made.
     */
    private ArrayList<CashVolumeCoupon> coupons;

    private String requestKey;
    //未使用  已过期   已使用
    private String statusCode;

    //日志
    private final String logTag = "Log.J";
    /**
     * One page counter per status group: index 0 for status 10 and 40, 1 for 20 and 2 for 30. It
     * is created in initData, so loadMore depends on initData having run first.
     */
    private int[] pageIndexes;
    //主界面传递过来的优惠卷类型 用来区分现金卷和项目卷
    private int couponType = 0;
    private CouponListAdapter adapter = null;

    /**
     * 是否加载更多
     */
    private boolean hasMore = true;

    /**
     * 传给适配器的显示开关
     */
    private boolean showStatus = false;

    /**
     * statusCode must be non-null, because switching on a null string throws NullPointerException.
     * It must also be numeric, because requestCoupons parses it with Integer.parseInt.
     */
    public static CouponListFragment2 newInstance(String requestKey, String statusCode,
                                                  ArrayList<CashVolumeCoupon> coupons, int couponType, boolean showStatus) {
        Bundle b = new Bundle();
        b.putString("statusCode", statusCode);
        b.putString("", requestKey);
        b.putParcelableArrayList("coupons", coupons);
        b.putInt("couponType", couponType);
        b.putBoolean("key_show_is",showStatus);
        CouponListFragment2 f = new CouponListFragment2();
        f.setArguments(b);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_my_coupon, container, false);
        }
        // A reused view may still hang on its old container, and Android will not add a view that
        // already has a parent, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        initViews();

        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Needs the recyclerView and layoutManager set by initViews in onCreateView. The listener
        // is attached before the first page is requested.
        setupScrollListener();

        initData();
    }

    @Override
    public String getPageTitle() {
        return "优惠券分页面";
    }

    private void initData() {

        statusCode = getArguments().getString("statusCode");
        requestKey = getArguments().getString("");
        couponType = getArguments().getInt("couponType");
        showStatus = getArguments().getBoolean("key_show_is");
        // A null list means this is the first load, so every status starts at page 1 and page 1 is
        // requested as a refresh.
        if (coupons == null) {

            Logger.log(logTag, "new coupons");
            coupons = new ArrayList<>();
            // 每种状态各自的页码
            pageIndexes = new int[]{1, 1, 1};

            // Status 40 shares counter 0 with status 10. A code other than 10, 20, 30 or 40 sends
            // no request.
            switch (statusCode) {
                case "10":
                case "40":
                    requestCoupons(true, pageIndexes[0]);
                    break;
                case "20":
                    requestCoupons(true, pageIndexes[1]);
                    break;
                case "30":
                    requestCoupons(true, pageIndexes[2]);
                    break;
            }
        } else {
            Logger.log(logTag, "new coupons" + statusCode + "-------" + coupons.size());
            showCoupons(coupons, statusCode);
        }

    }

    private void requestCoupons(final boolean refresh, int pageIndex) {
        // Requests page pageIndex with 15 items per page, filtered by couponType and the numeric
        // status.
        new H5UrlBuilder().getCouponList(pageIndex, 15, requestKey, 0, couponType, Integer.parseInt(statusCode), new ApiResponseHandler(hostActivity, refresh) {
            @Override
            public void onSuccess(String content) {

                ArrayList<CashVolumeCoupon> coupons = JsonUtil.fromJson(content,
                        new TypeToken<ArrayList<CashVolumeCoupon>>() {
                        });
                // Any parsed list is merged and shown, even an empty one. An empty page only turns
                // hasMore off, which stops the scroll listener. For example, 15 items on page 1
                // and then 0 on page 2 leaves 15 shown and hasMore false.
                if (coupons != null) {
                    if (coupons.isEmpty()) {
                        hasMore = false;
                    } else {
                        hasMore = true;
                    }
                    if (refresh) {
                        CouponListFragment2.this.coupons.clear();
                    }
                    CouponListFragment2.this.coupons.addAll(coupons);
                    showCoupons(CouponListFragment2.this.coupons, statusCode);
                } else {
                    // When the content does not parse, a first load shows the empty view, while
                    // load-more only shows a toast and keeps the coupons already on screen.
                    if (refresh) {
                        failView.setVisibility(View.VISIBLE);
                        failView.setRequestViewType(RequestFailView.RequestViewType.empty);
                    } else {
                        ToastUtil.showToast(mContext, "暂无更多优惠券");
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBytes, Throwable error) {
                super.onFailure(statusCode, headers, responseBytes, error);
                failView.setVisibility(View.VISIBLE);
                failView.setRequestViewType(RequestFailView.RequestViewType.empty);
            }
        });
    }

    /**
     * 分页加载
     */
    private void loadMore() {
        // Increments before requesting, so a status 20 list at page 1 next asks for page 2 with
        // refresh false, and that page is appended.
        switch (statusCode) {

            case "10":
            case "40":
                pageIndexes[0]++;
                requestCoupons(false, pageIndexes[0]);
                break;
            case "20":
                pageIndexes[1]++;
                requestCoupons(false, pageIndexes[1]);
                break;
            case "30":
                pageIndexes[2]++;
                requestCoupons(false, pageIndexes[2]);
                break;
        }
    }

    private void setupScrollListener() {
        // Clears earlier listeners so that a reused view does not call loadMore several times per
        // scroll.
        recyclerView.clearOnScrollListeners();
        recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            protected void onLoadMore() {
                if (hasMore) {
                    loadMore();
                }
            }
        });
    }

    private void initViews() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.my_coupon_list);
        layoutManager = new LinearLayoutManager(hostActivity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        failView = (RequestFailView) rootView.findViewById(R.id.my_coupon_fail_view);
    }

    public void showCoupons(ArrayList<CashVolumeCoupon> couponList, String statusCode) {
        // The field now refers to the passed list, so later pages are appended to that same list.
        coupons = couponList;
        // A non-empty list hides the fail view and hands the list and the status flag to the
        // adapter. setAdapter runs only on the first such call.
        if (couponList != null && !couponList.isEmpty()) {
            failView.setVisibility(View.GONE);
            if (adapter == null) {
                adapter = new CouponListAdapter(hostActivity);
                recyclerView.setAdapter(adapter);
                adapter.setCoupons(couponList);
                adapter.setShowStatus(showStatus);
            } else {
                adapter.setCoupons(couponList);
                adapter.setShowStatus(showStatus);
            }
        } else {
            // An empty or null list picks its message by status (10 unused, 30 used, 20 expired)
            // and by couponType (10 cash, 20 project, anything else generic). Status 40 has no
            // case, so the fail view is left as it was.
            switch (statusCode) {
                case "10":
                    failView.setVisibility(View.VISIBLE);
                    if (couponType == 10) {
                        failView.setEmptyDescription("您还没有未使用的现金券", R.drawable.ic_coupon_empty);
                    } else if (couponType == 20) {
                        failView.setEmptyDescription("您还没有未使用的项目券", R.drawable.ic_coupon_empty);
                    } else {
                        failView.setEmptyDescription("您还没有未使用的优惠券", R.drawable.ic_coupon_empty);
                    }

                    failView.setRequestViewType(RequestFailView.RequestViewType.empty);
                    break;
                case "30":
                    failView.setVisibility(View.VISIBLE);
                    if (couponType == 10) {
                        failView.setEmptyDescription("您还没有已使用的现金券", R.drawable.ic_coupon_empty);
                    } else if (couponType == 20) {
                        failView.setEmptyDescription("您还没有已使用的项目券", R.drawable.ic_coupon_empty);
                    } else {
                        failView.setEmptyDescription("您还没有已使用的优惠券", R.drawable.ic_coupon_empty);
                    }
                    failView.setRequestViewType(RequestFailView.RequestViewType.empty);
                    break;
                case "20":
                    failView.setVisibility(View.VISIBLE);
                    if (couponType == 10) {
                        failView.setEmptyDescription("您还没有已过期的现金券", R.drawable.ic_coupon_empty);
                    } else if (couponType == 20) {
                        failView.setEmptyDescription("您还没有已过期的项目券", R.drawable.ic_coupon_empty);
                    } else {
                        failView.setEmptyDescription("您还没有已过期的优惠券", R.drawable.ic_coupon_empty);
                    }
                    failView.setRequestViewType(RequestFailView.RequestViewType.empty);
                    break;
            }
        }
    }
}
