/*
 * Loads a group-buy web page into WebViewFragment's web view. The URL is built from a site id and
 * an index-or-list flag read from the arguments, plus an optional filter map. applyFilter stores a
 * new filter and reloads at once if the web view exists.
 */
package com.ixroro.mall.thirdshop.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ixroro.mall.thirdshop.api.AreaApi;

import java.util.HashMap;
import java.util.Map;

/**
 * 团购(限时特价车)页: 按站点与筛选条件加载团购页面
 */
public class GroupBuyFragment extends WebViewFragment {
    private String siteId;
    private boolean isIndexApi;
    private HashMap<String, String> filter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            siteId = getArguments().getString("ShopFlashSaleListActivity.siteID");
            isIndexApi = getArguments().getBoolean("ShopFlashSaleListActivity.isIndexApi");
        }
    }

    /**
     * 按站点与当前筛选条件加载
     */
    @Override
    public void loadUrl() {
        url = buildGroupBuyUrl(filter);
        webView.loadUrl(url);
    }

    private String buildGroupBuyUrl(HashMap<String, String> filter) {
        // E.g. isIndexApi false, siteId "12", filter {brand=X} gives
        // "/GroupBuy/list?siteID=12&brand=X" before AreaApi.buildUrl. A missing siteId yields
        // "siteID=". Entries are appended as given, in HashMap iteration order.
        StringBuilder path = new StringBuilder(isIndexApi ? "/GroupBuy/index" : "/GroupBuy/list");
        path.append("?siteID=").append(siteId == null ? "" : siteId);
        if (filter != null) {
            for (Map.Entry<String, String> e : filter.entrySet()) path.append('&').append(e.getKey()).append('=').append(e.getValue());
        }
        return new AreaApi().buildUrl(path.toString());
    }

    /**
     * 应用筛选结果(特价车筛选页返回的条件)
     */
    public void applyFilter(HashMap<String, String> params) {
        filter = params;
        // Before the web view exists the filter is only stored, and the next loadUrl picks it up.
        if (webView != null) loadUrl();
    }
}
