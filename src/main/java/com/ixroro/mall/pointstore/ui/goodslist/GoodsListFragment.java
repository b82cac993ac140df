/*
 * Shows a paged list of point-store goods and keeps the request parameters in sync with event-bus
 * messages. initData reads the car from the arguments, sets up the adapter and the page loader,
 * and starts location. The first page is requested only from the location callback, which also
 * stores the coordinates. Every reload goes through loadGoods, which sends the current filter map,
 * series, car id, site, keyword and coordinates. The response feeds the adapter, the paging helper
 * and the empty-state panels. String events switch between list and grid layouts or change the car
 * and site scope. Event objects replace the filter map or keyword, and most of them restart at
 * page 1.
 */
package com.ixroro.mall.pointstore.ui.goodslist;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.google.gson.reflect.TypeToken;
import com.ixroro.mall.auto.model.MyAuto;
import com.ixroro.mall.auto.util.AutoNavigator;
import com.ixroro.mall.core.account.LocationManager;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.base.mvp.BaseMvpFragment;
import com.ixroro.mall.core.model.Event;
import com.ixroro.mall.core.views.dialog.LoadingDialog2;
import com.ixroro.mall.core.views.stikynavlayout.StickyNavLayout;
import com.ixroro.mall.pointstore.R;
import com.ixroro.mall.pointstore.api.PointStoreApi;
import com.ixroro.mall.pointstore.helper.RefreshHelper;
import com.ixroro.mall.pointstore.model.GoodsInfo;
import com.ixroro.mall.pointstore.model.filter.FilterItems;
import com.ixroro.mall.site.SiteManager;
import com.ixroro.util.JsonUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class GoodsListFragment extends BaseMvpFragment {
    private StickyNavLayout stickyNavLayout;
    private RecyclerView recyclerView;
    private RelativeLayout errorView;
    private RelativeLayout nullView;
    private RelativeLayout carInfoView;
    private PointStoreApi goodsApi;
    private LoadingDialog2 loadingDialog;
    private TextView navButton;
    private RefreshHelper loadMoreHelper;
    private LinearLayoutManager layoutManager;
    private PointGoodsListAdapter goodsAdapter;
    private List<GoodsInfo> goodsList = new ArrayList<>();
    private GridSpacingItemDecoration spacingDecoration;
    /**
     * autoId is the car id sent with each request. It is either "" to list all goods or myAutoId
     * to restrict them to the user's car. siteId stays null until a REFRESH_SITE event sets it.
     */
    private String autoId = "", series = "", myAutoId = "", siteId;
    private String keyword = "";
    private String longitude = "", latitude = "";

    private static final int PAGE_SIZE = 20;
    public static final String EVENT_REFRESH = "refresh";
    public static final String MODE_LIST = "mode_list";
    public static final String MODE_GRID = "mode_grid";
    public static final String SHOW_CAN_USED = "show_can_used";
    public static final String SHOW_ALL = "show_all";
    public static final String REFRESH_SITE = "refresh_site";
    public static final int REQUEST_CODE = 433;

    private MyAuto myAuto;
    private int spacing;
    /**
     * showAll records which autoId scope a later EVENT_REFRESH should restore. firstLocate makes
     * sure only the first location result starts the initial load.
     */
    private boolean showAll = true, firstLocate = true;
    /**
     * Sent as-is with every request. Handlers replace it with a new map rather than clearing it,
     * except the first successful location, which adds "brand" in place.
     */
    private Map<String, String> filterParams = new HashMap<>();
    /**
     * The last score filter chosen. A later "search" event keeps it in the rebuilt filter map.
     */
    private FilterItems selectedFilter;

    /**
     * The auto is passed in the arguments under "myAuto_Intent_KEY". initData reads it back
     * with the same key, so the two must stay in sync.
     */
    public static GoodsListFragment newInstance(MyAuto myAuto) {
        GoodsListFragment goodsListFragment = new GoodsListFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("myAuto_Intent_KEY", myAuto);
        goodsListFragment.setArguments(bundle);
        return goodsListFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pointgoodslist;
    }

    @Override
    public void initViews(View contentView) {
        stickyNavLayout = (StickyNavLayout) findView(hostActivity, R.id.sticky_layout);
        recyclerView = (RecyclerView) findView(R.id.auto_info_list);
        errorView = (RelativeLayout) findView(R.id.error_view);
        carInfoView = (RelativeLayout) findView(R.id.carInfoView);
        nullView = (RelativeLayout) findView(R.id.nullView);
        navButton = (TextView) findView(R.id.btnTo);
    }

    @Override
    public void initData() {
        getHelper().eventBus.register(this);
        loadingDialog = LoadingDialog2.create();
        goodsApi = new PointStoreApi();
        // Without a car argument, series and myAutoId stay "", and a blank MyAuto stands in so
        // later code can read its fields.
        myAuto = getArguments().getParcelable("myAuto_Intent_KEY");
        if (myAuto != null) {
            series = myAuto.series;

            myAutoId = myAuto.myAutoID;
        }
        if (myAuto == null) {
            myAuto = new MyAuto();
        }
        spacing = getResources().getDimensionPixelSize(R.dimen.margin_10);
        spacingDecoration = new GridSpacingItemDecoration(spacing);
        layoutManager = new LinearLayoutManager(hostActivity);
        recyclerView.setLayoutManager(layoutManager);
        goodsAdapter = new PointGoodsListAdapter(hostActivity, PointGoodsListAdapter.MODE_LIST);
        goodsAdapter.setSelectedAuto(myAuto);
        recyclerView.setAdapter(goodsAdapter);
        // The helper calls back with the page number to fetch, so paging requests share the same
        // parameters as reloads.
        loadMoreHelper = new RefreshHelper(hostActivity, new RefreshHelper.PageLoadListener() {
            @Override
            public void onLoadPage(int page) {
                loadGoods(page);
            }
        });
        loadMoreHelper.setPageSize(PAGE_SIZE);
        loadMoreHelper.setShowNoData(false);

        navButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoNavigator.toAutoInfo(hostActivity, myAuto);
            }
        });

        // No load starts here. The first page is requested from locationListener once a location
        // result or error arrives.
        LocationManager.getInstance(hostActivity).startLocation(hostActivity, locationListener);
    }

    private void loadGoods(final int page) {
        // Only a fresh first-page load shows the loading dialog. Later pages rely on the helper's
        // own loading UI.
        if (page == 1) {
            loadingDialog.show(hostActivity);
        }
        goodsApi.filterGoods(filterParams, series,
                autoId, siteId, keyword, longitude, latitude, page, PAGE_SIZE,
                new ApiResponseHandler(hostActivity, false) {
                    @Override
                    public void onSuccess(String response) {
                        loadingDialog.dismiss();
                        List<GoodsInfo> list = JsonUtil.fromJson(response, new TypeToken<List<GoodsInfo>>() {
                        });

                        // Page 1 replaces the adapter's goods and later pages append. goodsList
                        // then keeps the full combined list, so switchLayoutMode can rebuild the
                        // adapter without a new request.
                        boolean isFirstPage = page == 1;
                        goodsAdapter.setGoods(list, isFirstPage);
                        loadMoreHelper.onDataLoaded(list);
                        goodsList = goodsAdapter.getGoodsList();

                        updateEmptyState(list);
                        goodsAdapter.setSelectedAuto(myAuto);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString,
                                          Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                        loadingDialog.dismiss();
                        // The helper is told about the failure, so a later page load can be tried
                        // again. The shown list stays unchanged.
                        loadMoreHelper.onLoadFailed();
                    }
                });
    }

    /**
     * 有数据 --> 商品列表
     * 无数据或无车型 --> 无车型 ==》 车辆信息页面 || 无商品 ==》 商品为空的页面
     */
    private void updateEmptyState(List<GoodsInfo> list) {
        // 未配置车，则直接显示列表
        if (myAuto == null || TextUtils.isEmpty(myAuto.myAutoID)) {
            // With no car configured, the list is shown even when the result is empty.
            errorView.setVisibility(View.GONE);
            loadMoreHelper.getPtrFrame().setVisibility(View.VISIBLE);
        } else
            // 首页数据为空或无车型
            if (list == null || (list.isEmpty() && loadMoreHelper.getPage() == 1)
                    || TextUtils.isEmpty(myAuto.autoModel)) {
                errorView.setVisibility(View.VISIBLE);
                loadMoreHelper.getPtrFrame().setVisibility(View.GONE);
                // state 区域显示分配
                if (TextUtils.isEmpty(myAuto.autoModel)) {
                    // 显示 车辆信息
                    carInfoView.setVisibility(View.VISIBLE);
                    nullView.setVisibility(View.GONE);
                } else {
                    // 显示 数据为空 界面
                    carInfoView.setVisibility(View.GONE);
                    nullView.setVisibility(View.VISIBLE);
                }
            } else {
                // 显示数据
                errorView.setVisibility(View.GONE);
                loadMoreHelper.getPtrFrame().setVisibility(View.VISIBLE);
            }
    }

    @Subscribe
    public void getEvent(String event) {
        if (event.equals(MODE_LIST)) {
            switchLayoutMode(MODE_LIST);
        } else if (event.equals(MODE_GRID)) {
            switchLayoutMode(MODE_GRID);
        } else if (event.equals(SHOW_CAN_USED)) {
            autoId = myAutoId;
            // The request is built with the new autoId. showAll is updated after it and only
            // affects later EVENT_REFRESH handling.
            loadGoods(1);
            showAll = false;
        } else if (event.equals(SHOW_ALL)) {
            autoId = "";
            loadGoods(1);
            showAll = true;
        } else if (event.equals(REFRESH_SITE)) {
            // The site id is read from SiteManager only here, so requests sent before this event
            // carry a null siteId.
            siteId = SiteManager.getInstance(hostActivity).getSiteId();
            loadGoods(1);
        }
    }

    @Subscribe
    public void getEventData(Event event) {
        if (event.what.equals("refresh_list_by_filter_param")) {
            Map<String, String> newFilter = (Map<String, String>) event.obj;
            // An identical filter map causes no reload, so repeated posts of the same filter do
            // nothing.
            if (filterParams.equals(newFilter)) return;
            this.filterParams = newFilter;
            // The keyword is cleared before the request is built, so every page is requested
            // without the previous keyword.
            keyword = "";
            loadGoods(1);
            // This happens after the reload starts. It notifies other subscribers that the filter
            // was consumed.
            getHelper().eventBus.post(new Event("", "cleanFilter"));
        } else if (event.what.equals(EVENT_REFRESH)) {
            // A null payload sets myAuto to null but keeps the previous series, myAutoId and
            // filter map.
            myAuto = (MyAuto) event.obj;
            if (myAuto != null) {
                series = myAuto.series;
                myAutoId = myAuto.myAutoID;
            }
            if (showAll) {
                autoId = "";
            } else {
                autoId = myAutoId;
            }
            if (myAuto != null) {
                // A new car resets the filter map to its brand alone and drops any earlier filter
                // choices.
                filterParams = new HashMap<>();
                filterParams.put("brand", myAuto.brand);
            }
            loadGoods(1);
        } else if (event.what.equals("search")) {
            keyword = event.obj.toString();
            // The map is rebuilt, so only the score filter survives a search. For example, a
            // stored entry with key integralRange keeps that one pair, and other filter keys are
            // dropped.
            filterParams = new HashMap<>();
            if (selectedFilter != null) {
                filterParams.put(selectedFilter.filterKey, selectedFilter.filterValue);
            }
            loadGoods(1);
            // This plain string reaches getEvent too, but it matches none of that method's
            // branches, so it does not trigger a reload here.
            getHelper().eventBus.post("resetFilter");
        } else if (event.what.equals("scoreFilter")) {
            selectedFilter = (FilterItems) event.obj;
            filterParams = new HashMap<>();
            // This overwrites every other filter key, so the score filter becomes the only one
            // sent.
            filterParams.put(selectedFilter.filterKey, selectedFilter.filterValue);
            loadGoods(1);
            getHelper().eventBus.post("resetFilter");
        }
    }

    private void switchLayoutMode(String mode) {
        // Grid mode passes the item spacing to the sticky layout, and list mode passes 0.
        stickyNavLayout.setDeviator(mode.equals(MODE_LIST) ? 0 : spacing);
        // Read from the old layout manager before it is replaced, so the new one can scroll back
        // to the same item.
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        layoutManager = mode.equals(MODE_LIST) ? new
                LinearLayoutManager(hostActivity) : new GridLayoutManager(hostActivity, 2);
        recyclerView.setLayoutManager(layoutManager);
        // A new adapter is built for the other mode and seeded with the cached goodsList as a
        // first page, which replaces its contents.
        goodsAdapter = new PointGoodsListAdapter(hostActivity, mode.equals(MODE_LIST) ? PointGoodsListAdapter.MODE_LIST : PointGoodsListAdapter.MODE_GRID);
        goodsAdapter.setGoods(goodsList, true);
        goodsAdapter.setSelectedAuto(myAuto);
        recyclerView.setAdapter(goodsAdapter);
        recyclerView.scrollToPosition(firstVisibleItemPosition);
        if (mode.equals(MODE_LIST)) {
            recyclerView.removeItemDecoration(spacingDecoration);
        } else {
            // Removing the decoration first keeps it from being added twice. A second copy would
            // double every offset.
            recyclerView.removeItemDecoration(spacingDecoration);
            recyclerView.addItemDecoration(spacingDecoration);
        }
    }

    /**
     * Gives a two-column grid equal gaps. Each item gets a full spacing on its outer edge and half
     * on its inner edge, so two neighbours add up to one full gap.
     */
    private class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
        private int spacing;

        public GridSpacingItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            final int position = parent.getChildAdapterPosition(view);

            // With spacing 20, position 0 (column 0) gets left 20, right 10, top 20 and bottom 10.
            // Position 3 (column 1) gets left 10, right 20, top 10 and bottom 10. A position of -1
            // gives -1 % 2 = -1 in Java, which takes the right-column offsets.
            int column = position % 2; // item column
            outRect.left = column == 0 ? spacing : spacing / 2;
            outRect.right = column == 0 ? spacing / 2 : spacing;
            outRect.bottom = spacing / 2;
            // Only positions 0 and 1 form the first row, so only they get a full top gap. Every
            // other row gets a half gap above and below, which adds up to one full gap between
            // rows.
            final boolean firstRow = position == 0 || position == 1;
            outRect.top = firstRow ? spacing : spacing / 2;

        }
    }

    private LocationManager.LocationCallback locationListener = new LocationManager.LocationCallback() {
        @Override
        public void onLocationSuccess(AMapLocation location) {
            // The coordinates are kept as strings and sent with every later request, not only with
            // the first one.
            longitude = location.getLongitude() + "";
            latitude = location.getLatitude() + "";
            if (firstLocate) {
                if (myAuto != null) {
                    // The first successful location adds the car's brand to the filter map before
                    // the initial load. A blank MyAuto puts a null brand value into the map.
                    filterParams.put("brand", myAuto.brand);
                }
                loadGoods(1);
                firstLocate = false;
            }
        }

        @Override
        public void onLocationError(AMapLocation amapLocation) {
            // The coordinates from the error result are stored all the same, and the initial load
            // runs without adding a brand filter.
            longitude = amapLocation.getLongitude() + "";
            latitude = amapLocation.getLatitude() + "";
            if (firstLocate) {
                loadGoods(1);
                firstLocate = false;
            }
        }
    };
}
