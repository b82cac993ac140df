/*
 * Fills an expandable list and a side index bar with area data for choosing a location. The data
 * comes from the local level-3 area cache when that cache exists and is still valid, and otherwise
 * from AreaApi. A fresh non-empty response is written back to the cache, while an empty response
 * or a failed request falls back to the cache if one exists. Tapping a child row passes a province
 * from that row's area to chooseProvince in the base list screen.
 */
package com.ixroro.mall.thirdshop.maintenance.activity;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.widget.ExpandableListView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.reflect.TypeToken;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.db.site.AreaCacheUtil;
import com.ixroro.mall.core.model.LocationAreaModel;
import com.ixroro.mall.site.BaseListActivity;
import com.ixroro.mall.thirdshop.api.AreaApi;
import com.ixroro.mall.thirdshop.maintenance.adapter.LocationAdapter;
import com.ixroro.util.JsonUtil;
import com.ixroro.util.Logger;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

@Route(path = "/Maintenance/ChooseCityActivity")
public class ChooseCityActivity extends BaseListActivity {
    private static final String TAG = ChooseCityActivity.class.getSimpleName();
    private Context context;
    ArrayList<LocationAreaModel> cities = new ArrayList<>();


    @Override
    protected void initViews() {
    }

    @Override
    protected void loadCities() {
        // The cache must exist and cacheState must still report it valid; if either check fails,
        // the network branch runs.
        if (AreaCacheUtil.isExistCache(3) && cacheState.isCacheValid()) {
            cities = AreaCacheUtil.getCache(3);
            initialPositions = new ArrayMap<>();
            int location = 0;
            // Maps each initial to a list index; put overwrites repeated initials, so the last
            // area with a given initial wins, e.g. initials A, A, B give A→1 and B→2.
            for (LocationAreaModel area : cities) {
                initialPositions.put(area.provinceInitial, location);
                location++;
            }
            // The side bar gets one tag per distinct initial, taken from the map's keys.
            sideBar.setSideTag(initialPositions.keySet().toArray(new String[1]));
            LocationAdapter adapter = new LocationAdapter(cities);
            expandableListView.setAdapter(adapter);
        } else {
            // Marked valid before the request, so a later load takes the cache branch whenever a
            // cache exists, whatever this request returns.
            cacheState.setCacheValid(true);
            // 如果网络请求失败 或返回值为null 用数据库中的
            AreaApi areaApi = new AreaApi();
            areaApi.getAreas(new ApiResponseHandler(this) {
                @Override
                public void onSuccess(String content) {
                    cities = JsonUtil.fromJson(content, new TypeToken<ArrayList<LocationAreaModel>>() {
                    });
                    if (cities != null && cities.size() > 0) {

                        // Replaces the level-3 cache with the fresh list so the next cache load
                        // sees it.
                        AreaCacheUtil.dataChangeAndUpdate(3, AreaCacheUtil.transformData(3, cities));
                        //将城市数据整理
                        initialPositions = new ArrayMap<>();
                        int location = 0;
                        for (LocationAreaModel area : cities) {
                            initialPositions.put(area.provinceInitial, location);
                            location++;
                        }
                        // A one-slot seed array is enough, because toArray grows it to the key
                        // count, which is at least one here since the list is non-empty.
                        String[] values = initialPositions.keySet().toArray(new String[1]);
                        sideBar.setSideTag(values);
                        LocationAdapter adapter = new LocationAdapter(cities);
                        expandableListView.setAdapter(adapter);

                    } else {
                        // On an empty or null reply the cache is used when present; the side bar
                        // is not updated on this path.
                        if (AreaCacheUtil.isExistCache(3)) {
                            cities = AreaCacheUtil.getCache(3);
                        }
                        LocationAdapter adapter = new LocationAdapter(cities);
                        expandableListView.setAdapter(adapter);
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable e) {
                    if (AreaCacheUtil.isExistCache(3)) {
                        cities = AreaCacheUtil.getCache(3);
                        LocationAdapter adapter = new LocationAdapter(cities);
                        expandableListView.setAdapter(adapter);
                    } else {
                        // Without a cache, the base handler's own failure handling runs instead.
                        super.onFailure(statusCode, headers, responseString, e);
                    }
                }
            });
        }
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        Logger.debug(TAG, "onChildClick: " + groupPosition + "----" + childPosition);
        LocationAreaModel area = (LocationAreaModel) parent
                .getExpandableListAdapter().getChild(groupPosition, childPosition);
        // Reads the row's area from the adapter, then passes the province of the areaGroup entry
        // at that same child index.
        chooseProvince(area.areaGroup.get(childPosition).province);
        // Returning true tells the list that the click was handled.
        return true;
    }
}
