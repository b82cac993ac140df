/*
 * Lists the user's cars page by page and lets them bind the coupon from the host activity's intent
 * to one of them. Each page goes through autoListCallback, showAutoList and filterAutos, which
 * append authenticated cars matching the coupon's VIN or brands to autoList. Pull-to-refresh,
 * load-more and MyAuto events on the EventBus reset or advance pageIndex and call requestAutoList
 * again. Tapping a car asks for confirmation and then binds the coupon; on success the cached
 * coupon count drops by one and the car list replaces this activity.
 */
package com.ixroro.mall.auto.fragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;

import com.ixroro.mall.auto.activity.AutoListControlActivity;
import com.ixroro.mall.auto.adapter.AutoAdapter;
import com.ixroro.mall.auto.callback.Callbacks;
import com.ixroro.mall.auto.data.AutoManager;
import com.ixroro.mall.auto.model.MyAuto;
import com.ixroro.mall.auto.util.AutoNavigator;
import com.ixroro.mall.auto.view.swipemenulistview.SwipeMenuListView;
import com.ixroro.mall.core.R;
import com.ixroro.mall.core.api.RequestFailView;
import com.ixroro.mall.core.base.BaseFragment;
import com.ixroro.mall.core.location.storage.cache.CacheManager;
import com.ixroro.mall.core.model.coupon.CashVolumeCoupon;
import com.ixroro.mall.core.views.refresh.RefreshHelper;
import com.ixroro.mall.core.views.refresh.RefreshListener;
import com.ixroro.mall.coupon.manager.CouponManager;
import com.ixroro.util.Logger;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UnboundCouponAutoFragment extends BaseFragment {

    private View rootView;
    private Toolbar toolbar;
    protected PtrFrameLayout refreshLayout;
    protected RefreshHelper refreshHandler;

    private SwipeMenuListView listView;
    private AutoAdapter adapter;
    private ArrayList<MyAuto> autoList;

    private RequestFailView failView;
    private View noDataView;
    private Button noDataButton;

    /**
     * Page requested next, counted from 1; initData, refresh and MyAuto events reset it to 1, and
     * load-more increments it.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Set false only when a page after the first comes back empty; canLoadMore reports it so
     * load-more stops.
     */
    private boolean hasMore = true;

    private static final String LOG_TAG = "Log.J";
    /**
     * Coupon being bound, read from the "key_data_coupon" intent extra in initData; filterAutos
     * and the bind dialog read its type, VIN, brands and IDs.
     */
    private CashVolumeCoupon coupon;

    /**
     * Receives each page of cars. The failure flag is ignored, so connection errors and other
     * failures show the same fail view.
     */
    private Callbacks.ResultCallback<ArrayList<MyAuto>> autoListCallback = new Callbacks.ResultCallback<ArrayList<MyAuto>>() {
        @Override
        public void onSuccess(ArrayList<MyAuto> result) {
            showAutoList(result);
        }

        @Override
        public void onFailure(boolean ignored) {
            noDataView.setVisibility(View.GONE);
            failView.setVisibility(View.VISIBLE);
            failView.setRequestViewType(RequestFailView.RequestViewType.fail);
        }
    };

    private RefreshListener loadMoreListener = new RefreshListener() {
        @Override
        public boolean canLoadMore() {
            return hasMore;
        }

        @Override
        public void onRefresh() {
            // Refresh List
            refreshLayout.refreshComplete();
            // The pull animation ends at once; the new request runs separately and reports through
            // autoListCallback.
            pageIndex = 1;
            hasMore = true;
            // filterAutos appends to autoList, so without this clear a refresh would list earlier
            // cars a second time.
            autoList.clear();
            requestAutoList();
        }

        @Override
        public void onLoadMore() {
            // Load More
            refreshLayout.refreshComplete();
            // With hasMore false the page index stays put, so further load-more gestures after the
            // last page send no request.
            if (hasMore) {
                pageIndex++;
                requestAutoList();
            }
        }
    };

    private View.OnClickListener addAutoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AutoNavigator.startAutoEdit(hostActivity, new MyAuto(), 30, false);
        }
    };

    /**
     * On success, decrements the cached coupon count, stored as a decimal string (for example "3"
     * becomes "2"), then opens the car list and finishes the host activity. On failure the screen
     * stays as it is.
     */
    private Callbacks.ResultCallback<String> bindCallback = new Callbacks.ResultCallback<String>() {
        @Override
        public void onSuccess(String result) {
            // 绑定优惠券成功
            CacheManager cacheManager = CacheManager.getInstance();
            String couponSize = cacheManager.get("key_data_coupon_size");
            Logger.debug(LOG_TAG, "size: " + couponSize);
            // A missing or empty cached count is left alone rather than parsed.
            if (!TextUtils.isEmpty(couponSize)) {
                cacheManager.put("key_data_coupon_size", Integer.parseInt(couponSize) - 1 + "");
            }
            AutoNavigator.openAutoList(hostActivity);
            hostActivity.finish();
        }

        @Override
        public void onFailure(boolean isConnection) {

        }
    };

    /**
     * Asks for confirmation first, since the dialog states that a bound coupon cannot move to
     * another car. position indexes autoList, the same list the adapter receives through setData.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
            // 选择车辆
            AlertDialog.Builder builder = new AlertDialog.Builder(hostActivity, R.style.MMaterialDialog)
                    .setTitle(autoList.get(position).plateNumber)
                    .setMessage("优惠券绑定车辆之后不可变更，仅限绑定车辆使用。确认绑定该车辆？")
                    .setPositiveButton("绑定", new DialogInterface.OnClickListener() {
                        // Type "30" coupons bind by couponGroupID with an empty coupon ID. Every
                        // other type binds by couponID with an empty group ID. Both bind to the
                        // tapped car's myAutoID.
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // 确定选择
                            if (coupon.couponType.equals("30")) {
                                // VIN绑定
                                CouponManager.getInstance().bindToAutoCoupon(hostActivity, "", coupon.couponGroupID, autoList.get(position).myAutoID, bindCallback);
                            } else {
                                // 品牌绑定
                                CouponManager.getInstance().bindToAutoCoupon(hostActivity, coupon.couponID, "", autoList.get(position).myAutoID, bindCallback);
                            }
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

            builder.create().show();
        }
    };

    public UnboundCouponAutoFragment() {
        // Empty constructor required for fragment subclasses
    }

    /**
     * use this method to get new instance .
     *
     * @return a new fragment instance
     */
    public static UnboundCouponAutoFragment newInstance() {
        // The arguments bundle stays empty; the coupon comes from the host activity's intent, not
        // from fragment arguments.
        Bundle args = new Bundle();
        UnboundCouponAutoFragment fragment = new UnboundCouponAutoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated root is reused when the view is recreated. It is detached from any old
        // parent first, because a view can have only one parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_undistributed_coupon_auto_list, container, false);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Runs on every view creation, finding the views again and building a new adapter. On
        // first creation autoList is still null here; initData creates it later, and filterAutos
        // hands it to the adapter through setData.
        initViews();
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so initListeners finds the views already in place. This
        // registration pairs with the unregister in onDestroyView.
        initListeners();
        initData();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        // Matches the register in onActivityCreated, so events stop reaching a fragment whose
        // views are gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public String getPageTitle() {
        return "未绑定优惠券车辆列表";
    }

    /**
     * Creates the list only once, so the same instance survives view recreation. Then it reads the
     * coupon and restarts paging from page 1.
     */
    private void initData() {
        if (autoList == null) {
            autoList = new ArrayList<>();
        }
        //获取用于绑定的优惠券信息
        if (hostActivity.getIntent() != null) {
            // The coupon comes only from this parcelable extra; when the extra is absent, coupon
            // stays null.
            coupon = hostActivity.getIntent().getExtras().getParcelable("key_data_coupon");
            Logger.debug(LOG_TAG, "bindCoupon: " + (coupon != null ? coupon.toString() : null));
        }
        pageIndex = 1;
        hasMore = true;
        autoList.clear();
        requestAutoList();
    }

    private void initListeners() {
        // RefreshHelper calls loadMoreListener for both pull-to-refresh and load-more, with
        // load-more switched on here.
        refreshHandler = new RefreshHelper(hostActivity, refreshLayout);
        refreshHandler.setRefreshListener(loadMoreListener);
        refreshHandler.setLoadMoreEnabled(true);
        listView.setOnItemClickListener(itemClickListener);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hostActivity.finish();
            }
        });
    }

    private void initViews() {
        toolbar = (Toolbar) rootView.findViewById(R.id.coupon_auto_list_toolbar);
        refreshLayout = (PtrFrameLayout) rootView.findViewById(R.id.auto_info_ptr);
        listView = (SwipeMenuListView) rootView.findViewById(R.id.auto_info_list);
        failView = (RequestFailView) rootView.findViewById(R.id.auto_info_result_no_data);
        noDataView = rootView.findViewById(R.id.auto_no_data);
        noDataButton = (Button) noDataView.findViewById(R.id.auto_no_data_btn);

        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setTitle(getString(R.string.title_activity_auto_info));
        ((AutoListControlActivity) hostActivity).setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back));

        adapter = new AutoAdapter(hostActivity, autoList);
        listView.setAdapter(adapter);
    }

    /**
     * Any MyAuto posted on the default EventBus restarts paging from page 1; the event's contents
     * are not read.
     */
    @Subscribe
    public void onEventMainThread(MyAuto myAuto) {
        pageIndex = 1;
        hasMore = true;
        autoList.clear();
        requestAutoList();
    }

    /**
     * Non-empty pages go to filterAutos. An empty first page shows the no-data view with its
     * add-car button and keeps hasMore true. An empty later page, such as page 3 after two full
     * pages, sets hasMore false.
     */
    private void showAutoList(ArrayList<MyAuto> results) {
        failView.setVisibility(View.GONE);
        noDataView.setVisibility(View.GONE);
        if (results != null && !results.isEmpty()) {
            filterAutos(results);
        } else {
            // 没有数据
            if (pageIndex <= 1) {
                hasMore = true;
                showNoDataView();
            } else {
                hasMore = false;
            }
        }
    }

    /**
     * Puts the fail view into its empty mode to say no car fits this coupon. showNoDataView is
     * different: it means the user has no cars at all.
     */
    private void showEmptyView() {
        failView.setVisibility(View.VISIBLE);
        noDataView.setVisibility(View.GONE);
        failView.setEmptyDescription("您没有适用于该优惠券的车辆。", R.drawable.ic_no_auto_data);
        failView.setRequestViewType(RequestFailView.RequestViewType.empty);
    }

    private void showNoDataView() {
        failView.setVisibility(View.GONE);
        noDataView.setVisibility(View.VISIBLE);
        // The handler is set again each time the view is shown. It opens the car editor for a new
        // MyAuto, the same as addAutoClickListener.
        noDataButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoNavigator.startAutoEdit(hostActivity, new MyAuto(), 30, false);
            }
        });
    }

    /**
     * 优惠券类型 完全匹配VIN 进行绑定
     * 优惠券类型 按照品牌绑定 进行绑定
     */
    private void filterAutos(ArrayList<MyAuto> results) {
        // A coupon with a null or empty brand list shows the empty view for every page, before its
        // VIN is checked.
        if (coupon.brand == null || coupon.brand.isEmpty()) {
            showEmptyView();
            return;
        } else if (!TextUtils.isEmpty(coupon.VIN) && !coupon.VIN.equals("***")) {
            // With a usable VIN (not empty and not "***"), only type "30" coupons keep cars, and
            // only authenticated cars whose VIN matches ignoring case. Other coupon types keep
            // nothing from the page.
            for (int i = 0; i < results.size(); i++) {
                if (results.get(i).authenticated == 1 && coupon.couponType.equals("30") &&
                        !TextUtils.isEmpty(results.get(i).VIN) &&
                        coupon.VIN.equalsIgnoreCase(results.get(i).VIN)) {
                    autoList.add(results.get(i));
                }
            }
        } else {
            Logger.debug(LOG_TAG, "VIN为空");
            // Without a usable VIN, type "30" coupons keep every authenticated car. Other types
            // keep an authenticated car whose brand equals one of the coupon's brands; for
            // example, brands [A, B] keep a car of brand B.
            for (int i = 0; i < results.size(); i++) {
                if (results.get(i).authenticated == 1) {
                    if (coupon.couponType.equals("30"))
                        autoList.add(results.get(i));
                    else {
                        for (int j = 0; j < coupon.brand.size(); j++) {
                            if (results.get(i).brand.equals(coupon.brand.get(j))) {
                                autoList.add(results.get(i));
                            }
                        }
                    }
                }
            }
        }
        // autoList holds matches from all pages so far, so the empty view shows only while no page
        // has matched.
        if (autoList.isEmpty())
            showEmptyView();
        else {
            adapter.setData(autoList);
        }
    }

    /**
     * Asks for pageIndex with a fixed page size of 10; results and failures arrive in
     * autoListCallback.
     */
    private void requestAutoList() {
        AutoManager.getInstance().loadAutos(hostActivity, pageIndex, pageSize, "false", autoListCallback);
    }
}
