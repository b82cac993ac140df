/*
 * A fragment that shows one scrolling, paged list of coupons for the status code and coupon type
 * passed in its arguments. newInstance packs those arguments, onCreateView reuses a cached root
 * view, and onActivityCreated attaches an endless-scroll listener before initData either fetches
 * the first page or redisplays the list it already holds. Each response passes through loadCoupons
 * into the coupons field and then through showCoupons, which binds the adapter or shows an empty
 * message that depends on the status. The page counter is chosen by status from pageNumbers, and
 * hasMore decides whether scrolling to the end loads another page.
 */
package com.ixroro.mall.coupon.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixroro.mall.core.R;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.api.H5UrlBuilder;
import com.ixroro.mall.core.api.RequestFailView;
import com.ixroro.mall.core.base.BaseFragment;
import com.ixroro.mall.core.location.ToastUtil;
import com.ixroro.mall.core.model.coupon.CashVolumeCoupon;
import com.ixroro.mall.core.views.recyclerview.EndlessScrollListener;
import com.ixroro.mall.coupon.adapter.CashCouponAdapter;
import com.ixroro.util.JsonUtil;
import com.ixroro.util.Logger;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

/**
 * Description :分页显示优惠券
 */
public class CouponListFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private View rootView;
    // 状态码
    private String status;
    /**
     * Holds three page counters: index 0 serves statuses "10" and "40", index 1 serves "20" and
     * index 2 serves "30". All three start at 1 when the list is first created.
     */
    private int[] pageNumbers;

    private LinearLayoutManager layoutManager;

    //请求失败页面
    private RequestFailView failView;

    //优惠券类型
    private int couponType = 0;

    /**
     * Created on the first non-empty display and reused for every later one.
     */
    private CashCouponAdapter adapter = null;

    private final String logTag = "Log.J";

    //分组ID
    private String groupId;

    /**
     * Holds the list being displayed. On a first load it is a new list; after that, showCoupons
     * replaces it with whatever list it is given.
     */
    private ArrayList<CashVolumeCoupon> coupons;

    /**
     * Set after every parsed response: false when the page is an empty list, true when it holds
     * coupons.
     */
    private boolean hasMore = true;

    /**
     * @param groupId:          区别不是的例如车、售后
     * @param coupons
     * @param couponType: 优惠券类型  10现金券  20项目券
     */
    public static CouponListFragment newInstance(String groupId, String type, ArrayList<CashVolumeCoupon> coupons, int couponType, boolean isShow) {
        //新建BUNDLE存储参数
        Bundle bundle = new Bundle();
        // initData reads back the status, the group id and couponType from these keys.
        bundle.putString("statusCode", type);
        bundle.putString("", groupId);
        bundle.putParcelableArrayList("coupons", coupons);
        bundle.putInt("couponType", couponType);
        bundle.putBoolean("key_show_is", isShow);
        CouponListFragment fragment = new CouponListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The root view is inflated only once and kept, so the same view and its list survive the
        // fragment's view being recreated.
        if (rootView == null)
            rootView = inflater.inflate(R.layout.fragment_my_coupon, container, false);

        ViewGroup viewGroup = (ViewGroup) rootView.getParent();
        // A view can have only one parent, so the cached root is detached from its old container
        // before it is returned; adding a view that still has a parent throws
        // IllegalStateException.
        if (viewGroup != null)
            viewGroup.removeView(rootView);

        // 获取组件
        initViews();

        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The scroll listener needs the recyclerView and layoutManager that initViews set up in
        // onCreateView, and it is attached before the first page is requested.
        initScrollListener();
        initData();
    }


    @Override
    public String getPageTitle() {
        return "优惠券分页面";
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The "statusCode" argument must be present, because a switch on a null String throws
        // NullPointerException.
        status = getArguments().getString("statusCode");
        groupId = getArguments().getString("");
        couponType = getArguments().getInt("couponType");
        // The list is created and page 1 is fetched only when there is no list yet; when the view
        // is rebuilt, the kept list is shown again without a request.
        if (this.coupons == null) {
            Logger.debug(logTag, "new coupons");
            this.coupons = new ArrayList<>();
            pageNumbers = new int[]{1, 1, 1};
            // A status other than "10", "20", "30" or "40" makes no request, so the list stays
            // empty.
            switch (status) {
                case "10":
                    loadCoupons(true, pageNumbers[0]);
                    break;
                case "20":
                    loadCoupons(true, pageNumbers[1]);
                    break;
                case "30":
                    loadCoupons(true, pageNumbers[2]);
                    break;
                case "40":
                    loadCoupons(true, pageNumbers[0]);
                    break;
                default:
                    break;
            }

        } else {
            Logger.debug(logTag, "new coupons" + status + "-------" + coupons.size());
            showCoupons(coupons, status);
        }
    }


    /**
     * Description 根据statusCode请求不同coupons
     *
     * @param isRefresh 是否刷新
     * @param page      页码
     */
    private void loadCoupons(final boolean isRefresh, int page) {

        // Asks for 15 coupons per page. The status is parsed as an int, so it must be numeric or
        // parseInt throws NumberFormatException.
        new H5UrlBuilder().getCouponList(page, 15, groupId, 0, couponType, Integer.parseInt(status), new ApiResponseHandler(hostActivity, isRefresh) {
            @Override
            public void onSuccess(String response) {
                ArrayList<CashVolumeCoupon> coupons = JsonUtil.fromJson(response, new TypeToken<ArrayList<CashVolumeCoupon>>() {
                });
                // An empty list still reaches showCoupons, which shows the empty message for this
                // status when the whole list is empty; only a null parse result takes the branches
                // below.
                if (coupons != null) {
                    if (coupons.isEmpty()) {
                        hasMore = false;
                    } else {
                        hasMore = true;
                    }
                    // On a refresh the list is cleared first, so page 1 replaces the old entries
                    // instead of being appended after them.
                    if (isRefresh)
                        CouponListFragment.this.coupons.clear();
                    CouponListFragment.this.coupons.addAll(coupons);
                    showCoupons(CouponListFragment.this.coupons, status);
                } else if (isRefresh) {
                    //显示空页面
                    failView.setVisibility(View.VISIBLE);
                    failView.setRequestViewType(RequestFailView.RequestViewType.empty);
                } else {
                    // A null result while loading more keeps the current list and only shows a
                    // toast.
                    ToastUtil.show(mContext, "暂无更多优惠券");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                // Any failure shows the empty-type fail view, on the first load and on load-more
                // alike.
                failView.setVisibility(View.VISIBLE);
                failView.setRequestViewType(RequestFailView.RequestViewType.empty);
            }
        });
    }

    /**
     * Description 加载更多优惠券
     */
    private void loadMore() {
        // Advances the counter that belongs to the current status and then fetches without
        // clearing. For example, with status "20" the first load-more raises pageNumbers[1] from 1
        // to 2 and requests page 2.
        switch (status) {
            case "10":
            case "40":
                pageNumbers[0]++;
                loadCoupons(false, pageNumbers[0]);
                break;
            case "20":
                pageNumbers[1]++;
                loadCoupons(false, pageNumbers[1]);
                break;
            case "30":
                pageNumbers[2]++;
                loadCoupons(false, pageNumbers[2]);
                break;
            default:
                break;
        }
    }

    /**
     * Description :上拉加载监听
     */
    private void initScrollListener() {
        // Removing the existing listeners first keeps listeners from stacking up when
        // onActivityCreated runs again on the same recyclerView.
        recyclerView.clearOnScrollListeners();
        recyclerView.addOnScrollListener(new EndlessScrollListener(this.layoutManager) {
            @Override
            protected void onLoadMore() {

                // Once an empty page has set hasMore to false, reaching the end of the list sends
                // no further request.
                if (hasMore)
                    loadMore();
            }
        });
    }

    /**
     * 获取组件
     */
    private void initViews() {
        // 获取组件
        recyclerView = (RecyclerView) rootView.findViewById(R.id.my_coupon_list);
        this.layoutManager = new LinearLayoutManager(hostActivity);
        this.recyclerView.setLayoutManager(this.layoutManager);
        // The list may use setHasFixedSize because its size does not depend on the adapter's
        // contents.
        recyclerView.setHasFixedSize(true);

        // 空页面
        failView = (RequestFailView) rootView.findViewById(R.id.my_coupon_fail_view);
    }


    /**
     * Description 分页显示优惠券
     */
    public void showCoupons(ArrayList<CashVolumeCoupon> coupons, String status) {

        // The field is replaced by the argument. The calls inside this class pass either the field
        // itself or the list kept from an earlier load.
        this.coupons = coupons;
        if (coupons != null && !coupons.isEmpty()) {
            failView.setVisibility(View.GONE);

            // On the first display the adapter is attached and then filled; after that, only the
            // data is replaced.
            if (adapter == null) {
                adapter = new CashCouponAdapter(hostActivity);
                recyclerView.setAdapter(adapter);
                adapter.setCoupons(coupons);
            } else {
                adapter.setCoupons(coupons);
            }
        } else {
            // 判断不同的优惠券状态，显示相应的空页面
            switch (status) {
                // The wording follows couponType: 10 gives the cash-coupon text, 20 the
                // project-coupon text, and any other value a general one. Status "10" uses the
                // unused wording, "30" the used wording and "20" the expired wording.
                case "10":
                    failView.setVisibility(View.VISIBLE);
                    if (couponType == 10)
                        failView.setEmptyDescription("您还没有未使用的现金券", R.drawable.ic_coupon_empty);
                    else if (couponType == 20)
                        failView.setEmptyDescription("您还没有未使用的项目券", R.drawable.ic_coupon_empty);
                    else
                        failView.setEmptyDescription("您还没有未使用的优惠券", R.drawable.ic_coupon_empty);

                    failView.setRequestViewType(RequestFailView.RequestViewType.empty);

                    break;
                case "30":
                    failView.setVisibility(View.VISIBLE);
                    if (couponType == 10)
                        failView.setEmptyDescription("您还没有已使用的现金券", R.drawable.ic_coupon_empty);
                    else if (couponType == 20)
                        failView.setEmptyDescription("您还没有已使用的项目券", R.drawable.ic_coupon_empty);
                    else
                        failView.setEmptyDescription("您还没有已使用的优惠券", R.drawable.ic_coupon_empty);

                    failView.setRequestViewType(RequestFailView.RequestViewType.empty);

                    break;
                case "20":
                    failView.setVisibility(View.VISIBLE);
                    if (couponType == 10)
                        failView.setEmptyDescription("您还没有已过期的现金券", R.drawable.ic_coupon_empty);
                    else if (couponType == 20)
                        failView.setEmptyDescription("您还没有已过期的项目券", R.drawable.ic_coupon_empty);
                    else
                        failView.setEmptyDescription("您还没有已过期的优惠券", R.drawable.ic_coupon_empty);

                    failView.setRequestViewType(RequestFailView.RequestViewType.empty);
                    // Status "40" has no case here, so an empty list for it leaves the fail view
                    // unchanged.
                    break;
            }
        }
    }
}
