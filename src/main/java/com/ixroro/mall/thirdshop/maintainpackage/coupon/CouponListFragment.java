/*
 * Shows a paged list of maintenance-package coupons for one status code, grouped in an expandable
 * list under the plate number each coupon carries. newInstance packs the status and an optional
 * car into the arguments, and onCreateView inflates the layout and finds the views.
 * onActivityCreated installs the scroll listener, then initData reads the arguments, attaches an
 * empty adapter and requests the first page. Each successful response either replaces or extends
 * the shared coupons list, and showCoupons regroups the whole list through collectPlateNumbers
 * into adapter groups. When scrolling stops at the computed end of the rows and hasMore is set,
 * loadMore requests the next page for the same status.
 */
package com.ixroro.mall.thirdshop.maintainpackage.coupon;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

import com.google.gson.reflect.TypeToken;
import com.ixroro.mall.auto.model.MyAuto;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.api.H5UrlBuilder;
import com.ixroro.mall.core.api.RequestFailView;
import com.ixroro.mall.core.base.BaseFragment;
import com.ixroro.mall.core.location.PriceFormatter;
import com.ixroro.mall.core.location.ToastUtil;
import com.ixroro.mall.core.model.coupon.CashVolumeCoupon;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.maintainpackage.a.CouponExpandableAdapter;
import com.ixroro.util.JsonUtil;
import com.ixroro.util.Logger;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

public class CouponListFragment extends BaseFragment {
    private ExpandableListView couponList;
    private CouponExpandableAdapter adapter = null;
    private RequestFailView failView;
    /**
     * Plate number to that plate's coupons, rebuilt from the full coupons list on every redraw;
     * the TreeMap sorts keys, but group order comes from plateNumbers.
     */
    private TreeMap<String, ArrayList<CashVolumeCoupon>> couponsByPlate;
    /**
     * Distinct plate numbers in the order they first appear in coupons; this order becomes the
     * group order shown in the list.
     */
    private ArrayList<String> plateNumbers;
    /**
     * Read from the arguments and also parsed with Integer.parseInt for each request, so it must
     * be a numeric string.
     */
    private String status;
    private View rootView;
    private MyAuto auto;
    private String autoId;
    // 分别记录每个type下优惠券的页数
    private int[] counts ;
    private static final String TAG = "Log.J";
    /**
     * Every coupon loaded so far for this status, across all pages; showCoupons always redraws
     * from this whole list.
     */
    private ArrayList<CashVolumeCoupon> coupons;
    /**
     * Set true after any non-empty page and false after an empty one; the scroll listener loads
     * another page only while it is true.
     */
    private boolean hasMore = false;

    private int lastVisibleIndex;

    public static CouponListFragment newInstance(String statusCode, MyAuto myAuto) {

        Bundle args = new Bundle();
        args.putString("statusCode", statusCode);
        // The car is stored under the empty-string key, and initData reads it back with that same
        // key.
        args.putParcelable("",myAuto);
        CouponListFragment fragment = new CouponListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_maintain_coupon, container, false);
        findViews();
        return rootView;
    }

    private void findViews() {
        couponList = (ExpandableListView) rootView.findViewById(R.id.maintain_coupon_list);
        failView = (RequestFailView) rootView.findViewById(R.id.my_coupon_fail_view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setScrollListener();
        initData();
    }

    private void initData() {
        // getArguments is only non-null when the fragment was built through newInstance, so other
        // construction paths fail here.
        status = getArguments().getString("statusCode");
        auto = getArguments().getParcelable("");
        // Without a car, an empty autoId is sent with every request.
        if (auto == null) {
            autoId = "";
        } else {
            autoId = auto.myAutoID;
        }
        adapter = new CouponExpandableAdapter(hostActivity,status);
        couponList.setAdapter(adapter);
        // Starts with no groups so the list is blank until the first response arrives.
        adapter.setGroups(null);
        PriceFormatter.expandGroups(adapter,couponList);
        counts = new int[]{};
        coupons = new ArrayList<>();
        // One page index per status: slot 0 for "10" (and "40" on the first load), slot 1 for
        // "20", slot 2 for "30"; all start at 0, so the first request asks for page 0.
        counts = new int[3];
        if (status.equals("10") || status.equals("40")) {
            requestCoupons(true, counts[0]);
        } else if (status.equals("20")) {
            requestCoupons(true, counts[1]);
        } else if (status.equals("30")) {
            requestCoupons(true, counts[2]);
        }
    }

    private void loadMore() {
        // Increments before requesting, so after the first load of "20" the first call asks for
        // page 1, then page 2. Only "10", "20" and "30" have a branch here.
        if (status.equals("10")) {
            counts[0]++;
            requestCoupons(false, counts[0]);
        } else if (status.equals("20")) {
            counts[1]++;
            requestCoupons(false, counts[1]);
        } else if (status.equals("30")) {
            counts[2]++;
            requestCoupons(false, counts[2]);
        }
    }

    /**
     * 请求数据
     *
     * @param refresh     头部刷新
     * @param currentPage 当前page
     */
    private void requestCoupons(final boolean refresh, int currentPage) {

        // The refresh flag is also handed to ApiResponseHandler. Integer.parseInt throws
        // NumberFormatException if status is not numeric.
        new H5UrlBuilder().requestMaintainCoupons(currentPage, 100, autoId, 0,
                30, Integer.parseInt(status), new ApiResponseHandler(hostActivity, refresh) {
                    @Override
                    public void onSuccess(String rawJsonResponse) {
                        // A null result takes the branch further down, which shows the empty view
                        // or a toast but leaves hasMore unchanged.
                        ArrayList<CashVolumeCoupon> cashVolumeCoupons = JsonUtil.fromJson(rawJsonResponse, new TypeToken<ArrayList<CashVolumeCoupon>>() {
                        });
                        if (cashVolumeCoupons != null) {
                            if (refresh) {
                                // An empty first page shows the empty view and leaves the existing
                                // coupons and adapter groups untouched.
                                if (cashVolumeCoupons.isEmpty()) {
                                    hasMore = false;
                                    failView.setVisibility(View.VISIBLE);
                                    failView.setEmptyDescription("您没有保养套餐");
                                    failView.setRequestViewType(RequestFailView.RequestViewType.empty);
                                } else {
                                    hasMore = true;
                                    // A refresh replaces the accumulated list instead of appending
                                    // to it.
                                    coupons.clear();
                                    coupons.addAll(cashVolumeCoupons);
                                    showCoupons(coupons, status);
                                }
                            } else {
                                if (cashVolumeCoupons.isEmpty()) {
                                    // An empty later page stops further paging, because the scroll
                                    // listener checks hasMore.
                                    hasMore = false;
                                    ToastUtil.showToast(mContext, "暂无更多优惠券");
                                } else {
                                    hasMore = true;
                                    coupons.addAll(cashVolumeCoupons);
                                    showCoupons(coupons, status);
                                }

                            }
                        } else {
                            if (refresh) {
                                failView.setVisibility(View.VISIBLE);
                                failView.setRequestViewType(RequestFailView.RequestViewType.empty);
                            } else {
                                ToastUtil.showToast(mContext, "暂无更多优惠券");
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String rawJsonResponse, Throwable throwable) {
                        // A failed request shows the empty view and keeps hasMore and coupons as
                        // they were.
                        super.onFailure(statusCode, headers, rawJsonResponse, throwable);
                        failView.setVisibility(View.VISIBLE);
                        failView.setRequestViewType(RequestFailView.RequestViewType.empty);
                    }
                });

    }

    private void setScrollListener() {
        couponList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                Logger.debug(TAG, "isLoad: " + hasMore + coupons.size());
                // Loads only when scrolling becomes idle and lastVisibleIndex equals the number of
                // loaded coupons.
                if (lastVisibleIndex == coupons.size() && scrollState == SCROLL_STATE_IDLE) {
                    if (hasMore) {
                        loadMore();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (adapter != null) {
                    // Flat list positions count group headers as well as children, so subtracting
                    // the group count leaves the number of child rows reached. For example, with 2
                    // plate groups holding 5 coupons, all expanded, there are 7 rows; showing rows
                    // 0 to 6 gives 0 + 7 - 2 = 5, which equals coupons.size() and triggers a load.
                    lastVisibleIndex = firstVisibleItem + visibleItemCount - adapter.getGroupCount();
                    Logger.debug(TAG, "firstVisibleItem: " + firstVisibleItem + " visibleItemCount: " + visibleItemCount + " totalItemCount: " + totalItemCount + "mCouponList:" + adapter.getGroupCount() );
                }
            }
        });
    }

    public void showCoupons(ArrayList<CashVolumeCoupon> coupons, String status) {
        // This branch leaves the adapter untouched, and any status other than "10", "20" or "30"
        // leaves the fail view as it is.
        if (coupons == null || coupons.isEmpty()) {
            if (status.equals("10")) {
                failView.setVisibility(View.VISIBLE);
                failView.setEmptyDescription("您还没有未使用的优惠券", R.drawable.ic_coupon_empty);
                failView.setRequestViewType(RequestFailView.RequestViewType.empty);
            } else if (status.equals("30")) {
                failView.setVisibility(View.VISIBLE);
                failView.setEmptyDescription("您还没有已使用的优惠券", R.drawable.ic_coupon_empty);
                failView.setRequestViewType(RequestFailView.RequestViewType.empty);
            } else if (status.equals("20")) {
                failView.setVisibility(View.VISIBLE);
                failView.setEmptyDescription("您还没有已过期的优惠券", R.drawable.ic_coupon_empty);
                failView.setRequestViewType(RequestFailView.RequestViewType.empty);
            }
        } else {
            failView.setVisibility(View.GONE);
            ArrayList<ArrayList<CashVolumeCoupon>> groups = new ArrayList<>();
            // Called for its side effect of refilling plateNumbers and couponsByPlate; the
            // returned list is not used here.
            collectPlateNumbers(coupons);
            if (plateNumbers != null && !plateNumbers.isEmpty()) {
                if (couponsByPlate != null && !couponsByPlate.isEmpty()) {
                    for (int i = 0; i < plateNumbers.size(); i++) {
                        Logger.debug(TAG, "key: " + plateNumbers.get(i) + " value: " + couponsByPlate.get(plateNumbers.get(i)));
                        groups.add(couponsByPlate.get(plateNumbers.get(i)));
                    }
                }
            }
            adapter.setGroups(groups);
            // Expanding every group keeps each coupon as a visible row, which the row arithmetic
            // in onScroll relies on.
            PriceFormatter.expandGroups(adapter,couponList);
        }
    }

    @Override
    public String getPageTitle() {
        return "我的保养套餐优惠券列表";
    }

    /**
     * 车型车牌排序
     * plateNumbers存储所以车的车牌号并对去重
     * couponsByPlate存放按车加入优惠券的数据
     */
    public ArrayList<String> collectPlateNumbers(ArrayList<CashVolumeCoupon> coupons) {
        // Both collections are created lazily and reused across calls.
        if (plateNumbers == null) {
            plateNumbers = new ArrayList<>();
        }

        if (couponsByPlate == null) {
            couponsByPlate = new TreeMap<>();
        }
        // Clearing first lets each call with the full accumulated list rebuild the grouping
        // without duplicates. For example, plates A, B, A give plateNumbers [A, B] and
        // couponsByPlate {A: [c0, c2], B: [c1]}.
        plateNumbers.clear();
        couponsByPlate.clear();

        for (int i = 0; i < coupons.size(); i++) {

            if (!plateNumbers.contains(coupons.get(i).plateNumber)) {

                plateNumbers.add(coupons.get(i).plateNumber);
            }

            CashVolumeCoupon cashVolumeCoupon = coupons.get(i);
            // A coupon with a null plateNumber makes TreeMap.containsKey throw
            // NullPointerException, because natural ordering rejects null keys.
            if (couponsByPlate.containsKey(cashVolumeCoupon.plateNumber)) {
                couponsByPlate.get(cashVolumeCoupon.plateNumber).add(cashVolumeCoupon);

            } else {
                ArrayList<CashVolumeCoupon> cashVolumeCoupons = new ArrayList<>();
                cashVolumeCoupons.add(cashVolumeCoupon);
                couponsByPlate.put(cashVolumeCoupon.plateNumber, cashVolumeCoupons);
            }
        }


        Logger.debug(TAG, "strings: " + plateNumbers);
        return plateNumbers;
    }

    /**
     * Unlike collectPlateNumbers, this method does not clear the map, so calling it twice with the
     * same list adds every coupon to its plate's list a second time.
     */
    public Map<String, ArrayList<CashVolumeCoupon>> groupByPlate(ArrayList<CashVolumeCoupon> coupons) {

        if (couponsByPlate == null) {
            couponsByPlate = new TreeMap<>();
        }

        for (int i = 0; i < coupons.size(); i++) {

            CashVolumeCoupon cashVolumeCoupon = coupons.get(i);
            if (couponsByPlate.containsKey(cashVolumeCoupon.plateNumber)) {
                couponsByPlate.get(cashVolumeCoupon.plateNumber).add(cashVolumeCoupon);
            } else {
                ArrayList<CashVolumeCoupon> cashVolumeCoupons = new ArrayList<>();
                cashVolumeCoupons.add(cashVolumeCoupon);
                couponsByPlate.put(cashVolumeCoupon.plateNumber, cashVolumeCoupons);
            }
        }

        return couponsByPlate;
    }

}
