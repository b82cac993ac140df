/*
 * Lists maintenance shops for one city and lets the user switch cities. onCreate wires a
 * RecyclerView adapter whose rows call onShopClick, picks the starting city, and calls loadShops.
 * loadShops shows the city name and fetches shops through requestShops, using the params from
 * queryParams. The response either fills the adapter or turns the fail view into an empty or retry
 * state. getLayoutId, queryParams, requestShops and onShopClick are overridable;
 * RepairShopListActivity overrides requestShops and onShopClick to reuse this screen for repair
 * shops.
 */
package com.ixroro.mall.thirdshop.maintenance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.reflect.TypeToken;
import com.ixroro.mall.activity.BaseActivity2;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.api.RequestFailView;
import com.ixroro.mall.core.location.LocationHelper;
import com.ixroro.mall.core.model.MaintenanceShop;
import com.ixroro.mall.site.SiteManager;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.maintenance.adapter.MaintenanceShopAdapter;
import com.ixroro.mall.thirdshop.maintenance.api.MaintenanceApi;
import com.ixroro.util.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;

import cz.msebera.android.httpclient.Header;

/**
 * 所选城市的保养门店（城市经 /Maintenance/ChooseCityActivity 选择），点门店查看其保养项目
 */
@Route(path = "/Maintenance/MaintenanceShopListActivity")
public class MaintenanceShopListActivity extends BaseActivity2 {
    /**
     * Request code for the city chooser, matched in onActivityResult.
     */
    protected static final int REQUEST_CITY = 1;
    protected final MaintenanceApi api = new MaintenanceApi();
    /**
     * City currently shown and queried; replaced only by a non-empty answer from the city chooser.
     */
    protected String city;
    private TextView cityView;
    private RequestFailView failView;
    private MaintenanceShopAdapter adapter;

    protected int getLayoutId() {
        return R.layout.activity_maintenance_shop_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        cityView = (TextView) findViewById(R.id.shop_list_city);
        failView = (RequestFailView) findViewById(R.id.shop_list_fail);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.shop_list_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The click listener is set on every bind, so a recycled row always sends the shop it is
        // currently showing.
        adapter = new MaintenanceShopAdapter() {
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                final MaintenanceShop shop = getShop(position);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onShopClick(shop);
                    }
                });
            }
        };
        adapter.setShowDistance(true);
        recyclerView.setAdapter(adapter);
        // The located city comes first; when it is null or empty, the site's city is used instead.
        city = new LocationHelper(this).getCity();
        if (TextUtils.isEmpty(city)) {
            city = SiteManager.getInstance(this).getCity();
        }
        cityView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/Maintenance/ChooseCityActivity").navigation(MaintenanceShopListActivity.this, REQUEST_CITY);
            }
        });
        loadShops();
    }

    /** 门店请求参数：城市，以及有定位时的经纬度 */
    protected HashMap<String, String> queryParams() {
        // city is always sent; the coordinates are added as a pair only when a latitude is known.
        HashMap<String, String> params = new HashMap<>();
        params.put("city", city);
        LocationHelper location = new LocationHelper(this);
        if (!TextUtils.isEmpty(location.getLatitude())) {
            params.put("latitude", location.getLatitude());
            params.put("longitude", location.getLongitude());
        }
        return params;
    }

    protected void requestShops(ApiResponseHandler handler) {
        // Only page 1 with a count of 20 is requested.
        api.loadShopsInCity(1, 20, queryParams(), handler);
    }

    protected void onShopClick(MaintenanceShop shop) {
        // Passes both the ID and the whole shop, which FourSonShopMaintenanceActivity reads as
        // shopID and shop.
        ARouter.getInstance().build("/Maintenance/FourSonShopMaintenanceActivity")
                .withString("shopID", shop.shopID).withParcelable("shop", shop).navigation(this);
    }

    protected void loadShops() {
        // The label is updated before the request, so it shows the new city even if loading fails.
        cityView.setText(city);
        requestShops(new ApiResponseHandler(this, true, false) {
            @Override
            public void onSuccess(String content) {
                ArrayList<MaintenanceShop> shops = JsonUtil.fromJson(content, new TypeToken<ArrayList<MaintenanceShop>>() {
                });
                // Old rows are cleared first, so an empty answer for a new city leaves no shops
                // from the previous one on screen.
                adapter.clearShops();
                if (shops == null || shops.isEmpty()) {
                    failView.setVisibility(View.VISIBLE);
                    failView.setEmptyDescription("该城市暂无门店");
                    failView.setRequestViewType(RequestFailView.RequestViewType.empty);
                } else {
                    failView.setVisibility(View.GONE);
                    adapter.addShops(shops);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // The parent handler runs first; the fail view then offers a retry that calls
                // loadShops again with the current city.
                super.onFailure(statusCode, headers, responseString, throwable);
                failView.setVisibility(View.VISIBLE);
                failView.setRequestViewType(RequestFailView.RequestViewType.fail);
                failView.setActionButton("重试", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadShops();
                    }
                });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CITY && resultCode == RESULT_OK && data != null) {
            // A chooser result without a city falls back to its province, so an empty city with a
            // province set shows that province's shops; if both are empty, the current list stays.
            String chosen = data.getStringExtra("city");
            if (TextUtils.isEmpty(chosen)) {
                chosen = data.getStringExtra("province");
            }
            if (!TextUtils.isEmpty(chosen)) {
                city = chosen;
                loadShops();
            }
        }
    }
}
