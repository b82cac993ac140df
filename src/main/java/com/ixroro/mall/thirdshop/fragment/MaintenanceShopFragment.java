/*
 * A paged list of maintenance shops, fetched 15 at a time and shown in a recycler, with each
 * shop's item action labelled for a phone call. loadData puts either the device coordinates or the
 * current area into the MaintenanceManager singleton's extraParams, then requests the current
 * page. Because that map is shared, keys added here stay until onDestroy resets the manager.
 * onDataReceived rebuilds the adapter on page 1 and appends on later pages. The locationHelper and
 * currentArea that loadData reads are set in onViewCreated, and shopApi in onAttach.
 */
package com.ixroro.mall.thirdshop.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.ixroro.mall.core.adapter.ShopListAdapter;
import com.ixroro.mall.core.api.ShopApi;
import com.ixroro.mall.core.location.LocationHelper;
import com.ixroro.mall.core.model.MaintenanceShop;
import com.ixroro.mall.core.refresh.RecyclerRefreshFragment;
import com.ixroro.mall.thirdshop.maintenance.data.MaintenanceManager;
import com.ixroro.util.JsonUtil;

import java.util.ArrayList;

public class MaintenanceShopFragment extends RecyclerRefreshFragment {

    private static final String NATIONWIDE = "全国";
    public MaintenanceManager filterParams;
    private ShopApi shopApi;

    private ArrayList<MaintenanceShop> shops = new ArrayList<>();

    @Override
    protected void onDataReceived(String result) {
        // Page 1 means a fresh load, so earlier results are dropped first.
        if (page == 1) {
            shops.clear();
        }
        ArrayList<MaintenanceShop> dataList = JsonUtil.fromJson(result, new TypeToken<ArrayList<MaintenanceShop>>() {
        });
        if (dataList != null && dataList.size() > 0) {
            refreshFrame.setVisibility(View.VISIBLE);
            failView.setVisibility(View.GONE);

            if (page == 1) {
                // On page 1 the received list itself becomes the backing list of a new adapter,
                // while later pages append to it.
                shops = dataList;
                shopAdapter = new ShopListAdapter(shops, hostActivity, "拨打电话");
                shopAdapter.setSelectMode(true);
                recyclerView.setAdapter(shopAdapter);

            } else {
                shops.addAll(dataList);
                shopAdapter.notifyDataSetChanged();
            }
            // A full page means more may follow. For example, 15 items keep load-more on, while 9
            // items turn it off.
            refreshHelper.setLoadMoreEnabled(dataList.size() >= 15);

        } else {
            // An empty page with no shops loaded shows the empty view. An empty page after earlier
            // results only stops further loading.
            if (shops == null || shops.size() == 0) {
                showEmptyView();
            } else {
                refreshHelper.setLoadMoreEnabled(false);
            }
        }

    }

    @Override
    protected String getEmptyMessage() {
        return "未找到结果";
    }

    @Override
    public void loadData(boolean showLoading) {
        String latitude = locationHelper.getLatitude();
        String longitude = locationHelper.getLongitude();
        // Coordinates are preferred, and the area filter is used only when the joined latitude and
        // longitude text is empty.
        if (TextUtils.isEmpty(latitude + longitude)) {
            if (!TextUtils.isEmpty(currentArea)) {
                filterParams.extraParams.put(AREA_KEY, currentArea);
                //在附加数据里清除掉"全国"
                if (filterParams.extraParams.containsKey(AREA_KEY) && filterParams.extraParams.get(AREA_KEY).equals(NATIONWIDE)) {
                    filterParams.extraParams.remove(AREA_KEY);
                }
            }
        } else {
            filterParams.extraParams.put("latitude", latitude);
            filterParams.extraParams.put("longitude", longitude);
        }

        // The page size of 15 here must match the threshold in onDataReceived that decides whether
        // load-more stays enabled.
        shopApi.getShopList(page, 15, filterParams.extraParams, createResponseHandler(true));
    }

    private static final String AREA_KEY = "area";

    @Override
    public String getPageTitle() {
        return "选择门店";
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        filterParams = MaintenanceManager.getInstance();
        locationHelper = new LocationHelper(hostActivity);
        currentArea = locationHelper.getArea();

    }

    private String currentArea;
    private ShopListAdapter shopAdapter;
    private LocationHelper locationHelper;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        shopApi = new ShopApi();
    }

    public void resetPage() {
        // Setting page to 1 makes the next onDataReceived clear the list and build a new adapter.
        page = 1;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resetting the shared manager keeps this fragment's area or coordinate keys from leaking
        // into later users of the singleton.
        filterParams.reset();
    }


}
