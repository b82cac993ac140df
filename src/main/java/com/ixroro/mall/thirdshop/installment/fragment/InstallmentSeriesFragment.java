/*
 * Shows a paged, refreshable list of installment series for one site, filtered by brand and a
 * price range. newInstance stores the site id in the arguments, onCreate reads it back, and
 * onViewCreated attaches an InstallmentSeriesAdapter. Both loadData and updateFilter go through
 * requestPagedModels, which asks InstallmentManager for 20 items of the current page with a
 * handler from createResponseHandler. onDataReceived parses each page, replacing the list on page
 * 1 and appending on later pages.
 */
package com.ixroro.mall.thirdshop.installment.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.ixroro.mall.auto.model.Brand;
import com.ixroro.mall.auto.model.Series;
import com.ixroro.mall.core.refresh.RecyclerRefreshFragment;
import com.ixroro.mall.thirdshop.installment.adapter.InstallmentSeriesAdapter;
import com.ixroro.mall.thirdshop.installment.manager.InstallmentManager;
import com.ixroro.mall.thirdshop.installment.model.InstallmentBuyingSeries;
import com.ixroro.util.JsonUtil;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class InstallmentSeriesFragment extends RecyclerRefreshFragment {
    private static final String TAG = "Log.J";
    private InstallmentSeriesAdapter seriesAdapter;
    private String siteId;
    private ArrayList<InstallmentBuyingSeries> seriesList;
    /**
     * Default price bounds, sent unchanged as strings until updateFilter replaces them.
     */
    private String minPrice = "0";
    private String maxPrice = "10000000";
    private Brand brand;
    private Series series;



    public static InstallmentSeriesFragment newInstance(String siteID) {
        Bundle args = new Bundle();
        args.putString("siteID", siteID);
        InstallmentSeriesFragment fragment = new InstallmentSeriesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        siteId = getArguments().getString("siteID");

        // The list is built once per instance; page-1 responses clear it and later pages append to
        // it.
        if (seriesList == null) {
            seriesList = new ArrayList<>();
        }
    }

    @Override
    public String getPageTitle() {
        return "分期购车车系列表Fragment";
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter is created once per fragment instance and attached to recyclerView at that
        // time.
        if (seriesAdapter == null) {
            seriesAdapter = new InstallmentSeriesAdapter(hostActivity);
            recyclerView.setAdapter(seriesAdapter);
        }
    }

    /**
     * Replaces every filter field, including siteId, before reloading. A null brand is allowed;
     * requestPagedModels treats it as no brand.
     */
    public void updateFilter(String siteID, Brand brand, String minPrice, String maxPrice) {
        this.siteId = siteID;
        this.brand = brand;
        this.minPrice = minPrice;
        this.maxPrice = maxPrice;
        page = 1; //重置页码, 对加载的数据从头刷新
        loadData(true);
    }

    private void requestPagedModels(boolean showLoadingInFirstPage) {
        // If the site id is empty, or the brand or its name is missing, the request sends "" as
        // the brand. siteId is still passed as it stands, even when empty.
        if (TextUtils.isEmpty(siteId) || brand == null || TextUtils.isEmpty(brand.brandName)) {
            InstallmentManager.getInstance().requestPagedInstallmentModels(hostActivity, siteId, "", minPrice,
                    maxPrice, page, 20, createResponseHandler(showLoadingInFirstPage));
            return;
        }

        InstallmentManager.getInstance().requestPagedInstallmentModels(hostActivity, siteId, brand.brandName, minPrice,
                maxPrice, page, 20, createResponseHandler(showLoadingInFirstPage));

    }

    @Override
    public void loadData(boolean showLoadingInFirstPage) {
        requestPagedModels(showLoadingInFirstPage);
    }

    @Override
    protected void onDataReceived(String content) {
        // Parses the response body as a list; the result is null or empty when nothing could be
        // read.
        ArrayList<InstallmentBuyingSeries> tempList = JsonUtil.fromJson(content, new TypeToken<ArrayList<InstallmentBuyingSeries>>() {
        });
        // For an empty or unreadable page 1, the adapter is cleared, the empty view is shown and
        // load-more is turned off. On later pages the list already shown stays as it is.
        if (tempList == null || tempList.isEmpty()) {
            if (page == 1) {
                showEmptyView();
                seriesAdapter.setSeries(null);
                refreshHelper.setLoadMoreEnabled(false);
            }
            return;
        }
        failView.setVisibility(View.GONE);
        refreshFrame.setVisibility(View.VISIBLE);
        // Page 1 replaces the list, so a filter change or refresh never mixes in old rows.
        if (page == 1) {
            seriesList.clear();
        }
        // A page shorter than 15 items is treated as the last one. For example, 10 items turns
        // load-more off, while 20 keeps it on for the next page.
        if (tempList.size() < 15) {
            refreshHelper.setLoadMoreEnabled(false);
        } else {
            refreshHelper.setLoadMoreEnabled(true);
        }
        // The adapter receives the same list object each time, now holding every page loaded so
        // far.
        seriesList.addAll(tempList);
        seriesAdapter.setSeries(seriesList);
    }

    @Override
    protected String getEmptyMessage() {
        return "暂无分期车辆";
    }
}
