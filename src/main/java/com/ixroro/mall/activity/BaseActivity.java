/*
 * Builds a store-list map screen in code: a map on top, a card pager below it, a list inside a
 * pull container, and a fail or empty view at the bottom. Subclasses supply data through abstract
 * hooks, which onCreate calls in the order initData, initViews, initMap, and then loadShops for
 * the first page. currentPage, maxPage and PageController share the paging state. Scrolling to the
 * bottom of the list moves forward a page, and pulling moves back one page. The handler from
 * createCallback clears the loading flag and stops the spinner when a request ends.
 */
package com.ixroro.mall.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.poisearch.PoiSearch;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.api.RequestFailView;
import com.ixroro.mall.core.views.PullListView;

import java.util.ArrayList;

/**
 * 地图上的门店列表基类：上方地图标出本页门店，中间门店卡片（ViewPager），下方分页列表。
 * 列表滑到底部且不是最后一页时翻到下一页（已加载过的页由 refreshList 重排，否则 loadShops 请求），
 * 不在第一页时下拉回到上一页。
 */
public abstract class BaseActivity extends BaseActivity2 implements RadioGroup.OnCheckedChangeListener, PoiSearch.OnPoiSearchListener {
    protected String title;
    protected MapView mapView;
    protected AMap aMap;
    protected ViewPager shopPager;
    protected PullListView shopListView;
    protected PageRefreshLayout refreshLayout;
    /**
     * Stops the spinner; used both when a request finishes and when a pull cannot go back a page.
     */
    protected final PageRefreshHelper refreshHelper = new PageRefreshHelper();
    protected PageController pageController;
    protected RequestFailView failView;
    /**
     * Messages posted to this handler are cleared in onDestroy.
     */
    protected final Handler handler = new Handler();
    /**
     * currentPage is the page shown; nextPage redraws pages up to maxPage from loaded data and
     * requests only the pages after it.
     */
    protected int currentPage = 1, maxPage = 1;
    protected Marker selectedMarker;
    /**
     * onMarkerClick finds a card from the marker's position in this list, so the list must be in
     * the same order as the pager's cards.
     */
    protected ArrayList<LatLng> mapPoints = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the title only if a subclass set it before calling super.onCreate.
        if (title != null) setTitle(title);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mapView = new MapView(this);
        // The map and the list each get weight 1 with zero height, so they share the space left by
        // the pager and the fail view equally.
        root.addView(mapView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        shopPager = new ViewPager(this);
        root.addView(shopPager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        refreshLayout = new PageRefreshLayout(this);
        shopListView = new PullListView(this, null);
        refreshLayout.addView(shopListView);
        root.addView(refreshLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        failView = new RequestFailView(this);
        failView.setVisibility(android.view.View.GONE);
        root.addView(failView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        pageController = new PageController();
        // The map view must get onCreate before getMap is called; the lifecycle calls passed on
        // below keep it in step with the activity.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // indexOf uses LatLng equality, so a marker selects a card only when its position
                // matches an entry. Returning true suppresses the map's default marker-click
                // handling.
                int index = mapPoints.indexOf(marker.getPosition());
                if (index >= 0) shopPager.setCurrentItem(index);
                selectedMarker = marker;
                return true;
            }
        });
        shopPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                BaseActivity.this.onPageSelected(position);
            }
        });
        // Pulling starts disabled, which matches being on the first page.
        refreshLayout.setPullToRefresh(false);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Steps back only when not on the first page: on page 3 a pull shows page 2 from
                // loaded data, and on page 1 it only stops the spinner.
                if (!pageController.firstPage && currentPage > 1) {
                    currentPage--;
                    refreshList(false);
                } else refreshHelper.stopRefresh(refreshLayout);
            }
        });
        shopListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Fires when scrolling has stopped and the list cannot scroll further down, which
                // means it is at its bottom.
                if (scrollState == SCROLL_STATE_IDLE && !view.canScrollVertically(1)) pageController.nextPage();
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        initData();
        initViews();
        initMap();
        // Set before the first request so that reaching the bottom during that request does not
        // start nextPage.
        pageController.loading = true;
        loadShops(true);
    }

    protected abstract void initData();

    protected abstract void initViews();

    protected abstract void initMap();

    /** 按 currentPage 重排已加载的门店 */
    protected abstract void refreshList(boolean normal);

    /** 请求第 currentPage 页，回调用 createCallback */
    protected abstract void loadShops(boolean normal);

    protected abstract void onShopsLoaded(String content);

    protected abstract ArrayList<LatLng> getMapPoints();

    protected abstract void onPageSelected(int position);

    protected abstract void updatePaging(boolean normal);

    /**
     * Success hides the fail view and passes the response body to onShopsLoaded. onFinish clears
     * loading so nextPage works again, and stops the spinner.
     */
    protected ApiResponseHandler createCallback(boolean normal) {
        return new ApiResponseHandler(this, normal) {
            @Override
            public void onSuccess(String content) {
                failView.setVisibility(android.view.View.GONE);
                onShopsLoaded(content);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                pageController.loading = false;
                refreshHelper.stopRefresh(refreshLayout);
            }
        };
    }

    /** 地图上标出门店并移到能看见全部门店的位置 */
    protected void showMarkers(ArrayList<LatLng> points) {
        // Removes all map overlays first, so null or empty points leave the map blank.
        aMap.clear();
        if (points == null || points.isEmpty()) return;
        LatLngBounds.Builder bounds = new LatLngBounds.Builder();
        for (LatLng point : points) {
            aMap.addMarker(new MarkerOptions().position(point));
            bounds.include(point);
        }
        // A single store gets a fixed zoom of 14 centred on it, because bounds around one point
        // have no size. Several stores are fitted on screen with 50 px padding.
        aMap.moveCamera(points.size() == 1 ? CameraUpdateFactory.newLatLngZoom(points.get(0), 14)
                : CameraUpdateFactory.newLatLngBounds(bounds.build(), 50));
    }

    /**
     * Shows the fail view in its empty style with the given text; the list is not hidden.
     */
    protected void showEmptyView(String text) {
        failView.setEmptyDescription(text);
        failView.setRequestViewType(RequestFailView.RequestViewType.empty);
        failView.setVisibility(android.view.View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // Removes pending handler messages before the map is destroyed, so none of them run after
        // destruction.
        handler.removeCallbacksAndMessages(null);
        mapView.onDestroy();
        super.onDestroy();
    }

    /** 下拉回到上一页，第一页时不能下拉 */
    public static class PageRefreshLayout extends SwipeRefreshLayout {
        public PageRefreshLayout(Context context) {
            super(context);
        }

        public void setPullToRefresh(boolean enabled) {
            setEnabled(enabled);
        }
    }

    public static class PageRefreshHelper {
        public void stopRefresh(SwipeRefreshLayout layout) {
            layout.setRefreshing(false);
        }
    }

    /** 分页状态与门店卡片大小 */
    public class PageController {
        /**
         * loading blocks nextPage while a request runs, firstPage blocks going back, and lastPage
         * stops moving forward.
         */
        boolean loading, firstPage = true, lastPage;

        /** 卡片宽高（px）：卡片居中，两侧露出相邻卡片 */
        public void setItemSize(float width, float height) {
            // Side padding centres a card of the given width: a 1080 px screen and a 900 px card
            // give 90 px on each side. max keeps the padding non-negative, and turning off
            // clip-to-padding shows the neighbouring cards inside the padding.
            int side = Math.max(0, (getResources().getDisplayMetrics().widthPixels - (int) width) / 2);
            shopPager.getLayoutParams().height = (int) height;
            shopPager.setPadding(side, 0, side, 0);
            shopPager.setClipToPadding(false);
            shopPager.requestLayout();
        }

        public void setPageState(boolean lastPage, int page) {
            this.lastPage = lastPage;
            // The list footer shows no-more-data on the last page; otherwise it shows completion
            // for the given page.
            shopListView.setLoadingState(lastPage ? PullListView.LoadingState.LOADING_NO_MORE_DATA
                    : PullListView.LoadingState.LOADING_COMPLETE, page);
        }

        public void setIsFirstPage(boolean firstPage) {
            this.firstPage = firstPage;
        }

        public boolean isLoading() {
            return loading;
        }

        void nextPage() {
            // Does nothing while a request runs or on the last page.
            if (loading || lastPage) return;
            currentPage++;
            // With maxPage 3, moving from page 2 to 3 redraws loaded data, while moving from 3 to
            // 4 marks loading, shows the loading-more footer, and requests the page.
            if (currentPage <= maxPage) {
                refreshList(true);
            } else {
                loading = true;
                shopListView.setLoadingState(PullListView.LoadingState.LOADING_MORE, currentPage);
                loadShops(true);
            }
        }
    }
}
