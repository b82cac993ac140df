/*
 * Pages through a site's shops with RecyclerRefreshFragment's refresh and load-more support.
 * loadData asks for page `page` of PAGE_SIZE shops, using the map from getFilter. onDataReceived
 * parses the JSON, replacing the adapter contents for page 1 and appending for later pages.
 * Subclasses change which shops are listed by overriding getSiteId and getFilter. Tapping a shop
 * opens its shop home.
 */
package com.ixroro.mall.thirdshop.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.ixroro.mall.core.refresh.RecyclerRefreshFragment;
import com.ixroro.mall.site.SiteManager;
import com.ixroro.mall.thirdshop.api.AreaApi;
import com.ixroro.mall.thirdshop.model.ShopSearchShop;
import com.ixroro.mall.thirdshop.navigation.ShopNavigator;
import com.ixroro.mall.thirdshop.views.adapter.SearchShopAdapter;
import com.ixroro.util.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 站点下的4S店列表; 参数 site_id(缺省为当前站点), brand, seriesName 用于筛选
 */
public class ShopListFragment extends RecyclerRefreshFragment {
    /**
     * Also the load-more threshold: a page of 15 or more shops keeps load-more on, and a page of 7
     * turns it off.
     */
    protected static final int PAGE_SIZE = 15;
    protected AreaApi shopApi;
    protected SearchShopAdapter shopAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shopApi = new AreaApi();
        // Built in onCreate, before the view exists, so subclasses can configure it right after
        // super.onCreate.
        shopAdapter = new SearchShopAdapter() {
            @Override
            public void onBindViewHolder(final ShopViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                final ShopSearchShop shop = shops.get(position);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShopNavigator.toShopHome(v.getContext(), shop.shopID);
                    }
                });
            }
        };
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView.setAdapter(shopAdapter);
    }

    protected String getSiteId() {
        // A site id in the arguments wins; otherwise the current site from SiteManager is used.
        String siteId = getArguments() == null ? null : getArguments().getString(ShopNavigator.EXTRA_SITE_ID);
        return siteId != null ? siteId : SiteManager.getInstance(hostActivity).getSiteId();
    }

    /**
     * 请求参数: 站点及可选的品牌、车系
     */
    protected HashMap<String, String> getFilter() {
        HashMap<String, String> filter = new HashMap<>();
        filter.put("siteID", getSiteId());
        if (getArguments() != null) {
            if (getArguments().getString("brand") != null) filter.put("brand", getArguments().getString("brand"));
            // The argument key seriesName is sent as the request key series.
            if (getArguments().getString("seriesName") != null) filter.put("series", getArguments().getString("seriesName"));
        }
        return filter;
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        shopApi.searchSiteShops(page, PAGE_SIZE, getFilter(), createResponseHandler(pullToRefresh));
    }

    @Override
    protected void onDataReceived(String responseBody) {
        ArrayList<ShopSearchShop> shops = JsonUtil.fromJson(responseBody, new TypeToken<ArrayList<ShopSearchShop>>() {
        });
        // An empty or unparsable first page clears the list and shows the empty view with
        // getEmptyMessage.
        if (page == 1 && (shops == null || shops.isEmpty())) {
            shopAdapter.setShops(new ArrayList<ShopSearchShop>());
            showEmptyView();
            return;
        }
        // A null result on a later page is dropped, leaving the list and load-more state
        // unchanged.
        if (shops == null) return;
        refreshHelper.setLoadMoreEnabled(shops.size() >= PAGE_SIZE);
        failView.setVisibility(View.GONE);
        refreshFrame.setVisibility(View.VISIBLE);
        if (page == 1) shopAdapter.setShops(shops);
        else shopAdapter.addShops(shops);
    }

    @Override
    protected String getEmptyMessage() {
        return "暂无门店";
    }

    @Override
    public String getPageTitle() {
        return "4S店列表";
    }
}
