/*
 * Shows maintenance shops near the device both as a list and as a map pager with markers, fetched
 * from MaintenanceApi ten at a time. initData builds the query from the intent's map plus the
 * current coordinates. loadShops requests currentPage, and onShopsLoaded shows the batch, appends
 * it to allShops and redraws markers from pageShops. refreshList instead rebuilds the current page
 * from allShops after a 500 ms delay, without fetching. currentPage, maxPage, mapPoints and the
 * paging and refresh widgets are inherited state shared by these methods, and updatePaging runs at
 * the end of each load or refresh.
 */
package com.ixroro.mall.thirdshop.maintenance.activity;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.widget.RadioGroup;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.google.gson.reflect.TypeToken;
import com.ixroro.mall.activity.BaseActivity;
import com.ixroro.mall.core.adapter.PickupPointAdapter;
import com.ixroro.mall.core.location.LocationHelper;
import com.ixroro.mall.core.location.PriceFormatter;
import com.ixroro.mall.core.model.MaintenanceShop;
import com.ixroro.mall.core.views.PullListView;
import com.ixroro.mall.thirdshop.maintenance.api.MaintenanceApi;
import com.ixroro.mall.thirdshop.maintenance.adapter.ShopMapAdapter;
import com.ixroro.mall.thirdshop.maintenance.adapter.ShopPagerAdapter;
import com.ixroro.util.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 带地图的4s店列表
 */
public class RepairShopListOnMapActivity extends BaseActivity implements ShopPagerAdapter.OnShopClickListener {

    /**
     * Query sent with every list request: the intent's entries plus latitude and longitude.
     */
    private HashMap<String, String> queryParams = new HashMap<>();

    /**
     * Intent key of a Serializable HashMap<String, String> whose entries are copied into
     * queryParams.
     */
    public static final String EXTRA_DATA = "data";

    private MaintenanceApi shopApi;

    // 显示4s店信息的Adapter
    private ShopMapAdapter shopListAdapter;

    // 底部显示4s店的PagerAdapter
    private ShopPagerAdapter mapShopAdapter;

    /**
     * Every shop received so far, appended batch by batch. refreshList slices it into pages, so
     * page n sits at indices (n-1)*10 to n*10-1 only when batches arrive in page order.
     */
    private ArrayList<MaintenanceShop> allShops = new ArrayList<>();
    /**
     * Shops of the page on screen; getMapPoints builds the markers from it, and the pager adapter
     * is given the same list.
     */
    private ArrayList<MaintenanceShop> pageShops = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the value is already in place while the base class's
        // onCreate runs.
        title = "预约修车";
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        shopApi = new MaintenanceApi();

        HashMap<String, String> data = (HashMap<String, String>) getIntent().getSerializableExtra(EXTRA_DATA);
        if (data != null)
            queryParams.putAll(data);
        // Put after putAll, so the device coordinates replace any latitude or longitude passed in
        // the intent.
        queryParams.put("latitude", new LocationHelper(this).getLatitude());
        queryParams.put("longitude", new LocationHelper(this).getLongitude());

    }

    @Override
    protected void initViews() {
        shopListAdapter = new ShopMapAdapter(this);
        shopListView.setAdapter(shopListAdapter);
        mapShopAdapter = new ShopPagerAdapter(this);
        // Taps on a pager card come back through onShopClick.
        mapShopAdapter.setOnShopClickListener(this);
        shopPager.setAdapter(mapShopAdapter);
    }

    @Override
    protected void initMap() {
        // Pager cards are 170 by 85 dp, converted to pixels for the current screen density.
        pageController.setItemSize(PriceFormatter.dpToPx(170.0f, getResources().getDisplayMetrics()), PriceFormatter.dpToPx(85.0f, getResources().getDisplayMetrics()));
    }

    @Override
    protected void refreshList(final boolean normal) {
        //LOADING START
        if (refreshLayout.isRefreshing()) {
            refreshHelper.stopRefresh(refreshLayout);
        }
        // The rebuild runs on the handler 500 ms later; the refresh indicator is stopped both
        // before the delay and again after it if still spinning.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((PickupPointAdapter) shopListView.getAdapter()).setSelectedPosition(-1);
                // Rebuilds the visible page from cached allShops, ten per page, instead of
                // fetching it again.
                shopListAdapter.setShops(pageShops = paginate(allShops, currentPage, 10));

                mapShopAdapter.setShops(pageShops);

                showMarkers(getMapPoints());

                if (refreshLayout.isRefreshing()) {
                    refreshHelper.stopRefresh(refreshLayout);
                }
                if (normal)
                    shopListView.setSelection(0);
                // Passes true only when currentPage has not passed maxPage and this page holds
                // fewer than 10 shops; e.g. 23 cached shops at page 3 (maxPage 3) give 3 shops, so
                // true.
                pageController.setPageState(currentPage > maxPage || pageShops.size() >= 10 ? false : true, currentPage);
                updatePaging(currentPage == 1);
                // Markers were just redrawn, so any previously selected one is dropped.
                selectedMarker = null;
                //LOADING END
            }
        }, 500);
    }

    /**
     * 每页显示size条数据
     */
    private ArrayList<MaintenanceShop> paginate(ArrayList<MaintenanceShop> ms, int page, int size) {
        ArrayList<MaintenanceShop> res = new ArrayList<>();
        // page is 1-based. With 23 shops, page 3 and size 10, end = min(30, 23) = 23 and the loop
        // copies indices 20 to 22; page 4 would start at 30, past end, so an empty list comes
        // back.
        int end = page * size > ms.size() ? ms.size() : page * size;

        for (int i = (page - 1) * size; i < end; i++) {
            res.add(ms.get(i));
        }
        return res;
    }

    @Override
    protected void loadShops(boolean normal) {
        // Asks for page currentPage with 10 per page; the reply is handled by the callback that
        // createCallback builds.
        shopApi.getShopList(currentPage, 10, queryParams, createCallback(normal));
    }

    @Override
    protected void onShopsLoaded(String content) {
        ArrayList<MaintenanceShop> shops = JsonUtil.fromJson(content, new TypeToken<ArrayList<MaintenanceShop>>() {
        });

        if (shops != null) {
            // A non-empty batch replaces the visible page and is appended to the cache that
            // refreshList pages through.
            if (shops.size() > 0) {
                if (pageShops.size() > 0)
                    pageShops.clear();
                pageShops.addAll(shops);
                allShops.addAll(shops);
                ((PickupPointAdapter) shopListView.getAdapter()).setSelectedPosition(-1);
                shopListAdapter.setShops(shops);

                mapShopAdapter.setShops(shops);

                shopListView.setSelection(0);
                selectedMarker = null;
                showMarkers(getMapPoints());
                // Passes true when the batch is shorter than a full page of 10.
                pageController.setPageState(shops.size() < 10, currentPage);
            } else {
                if (currentPage == 1) {
                    showEmptyView("未找到合适店铺");
                }
                // Nothing came back, so step back to the last page that had data, never below 1;
                // e.g. an empty page 4 leaves currentPage at 3.
                currentPage = currentPage > 1 ? currentPage - 1 : currentPage;
            }
        } else {
            if (currentPage == 1) {
                showEmptyView("未找到合适店铺");
            }
            currentPage = currentPage > 1 ? currentPage - 1 : currentPage;
        }

        updatePaging(currentPage == 1);
    }

    @Override
    protected ArrayList<LatLng> getMapPoints() {
        // mapPoints is shared and reused: it is emptied, then refilled with one LatLng per shop in
        // pageShops, in the same order.
        if (mapPoints != null && mapPoints.size() > 0)
            mapPoints.clear();
        for (int i = 0; i < pageShops.size(); i++) {
            LatLng point = new LatLng(pageShops.get(i).latitude, pageShops.get(i).longitude);
            mapPoints.add(point);
        }
        return mapPoints;
    }

    @Override
    protected void onPageSelected(int position) {
    }

    @Override
    protected void updatePaging(boolean normal) {
        pageController.setIsFirstPage(normal);
        // Pull-to-refresh is enabled only when not on the first page.
        refreshLayout.setPullToRefresh(!normal);
        // maxPage keeps the highest page reached, which refreshList compares currentPage against.
        maxPage = currentPage > maxPage ? currentPage : maxPage;
        if (!pageController.isLoading()) {
            shopListView.setLoadingState(PullListView.LoadingState.LOADING_COMPLETE, currentPage);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {

    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {

    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void onShopClick(int position) {
        // Forwards the tapped card's position to onPageSelected.
        onPageSelected(position);
    }
}
