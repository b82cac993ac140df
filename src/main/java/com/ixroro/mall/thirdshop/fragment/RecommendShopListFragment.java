/*
 * Narrows ShopListFragment to the current site's recommended shops. It always takes the site from
 * SiteManager, sends recommend=1 instead of brand and series, and turns distance display on or off
 * from the newInstance argument. reload restarts paging from the first page.
 */
package com.ixroro.mall.thirdshop.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ixroro.mall.site.SiteManager;

import java.util.HashMap;

/**
 * 推荐4S店: 当前站点的推荐门店(首页4S店标签、4S商城的门店标签)
 */
public class RecommendShopListFragment extends ShopListFragment {
    private static final String ARG_SHOW_DISTANCE = "showDistance";

    public static RecommendShopListFragment newInstance(boolean showDistance) {
        RecommendShopListFragment fragment = new RecommendShopListFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_SHOW_DISTANCE, showDistance);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // shopAdapter is created in super.onCreate, so this line must follow it; without arguments
        // distance stays hidden.
        shopAdapter.setShowDistance(getArguments() != null && getArguments().getBoolean(ARG_SHOW_DISTANCE));
    }

    @Override
    protected String getSiteId() {
        // Unlike the parent, any site id passed in the arguments is ignored.
        return SiteManager.getInstance(hostActivity).getSiteId();
    }

    @Override
    protected HashMap<String, String> getFilter() {
        HashMap<String, String> filter = new HashMap<>();
        filter.put("siteID", getSiteId());
        filter.put("recommend", "1");
        return filter;
    }

    /**
     * 站点变更后从第一页重新加载
     */
    public void reload(boolean pullToRefresh) {
        // Resetting page makes onDataReceived replace the list instead of appending to it.
        page = 1;
        loadData(pullToRefresh);
    }

    @Override
    public String getPageTitle() {
        return "推荐4S店";
    }
}
