/*
 * Keeps used-car settings in the private "used_car" preferences file: the selected city, and the
 * filter options that preloadData fetches. The options are stored as raw JSON and parsed again on
 * each getFilterData call. Until a preloadData request has succeeded, getFilterData returns an
 * empty map.
 */
package com.ixroro.mall.usedcar.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.reflect.TypeToken;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.usedcar.api.UsedCarApi;
import com.ixroro.mall.usedcar.model.IdAndValue;
import com.ixroro.util.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 二手车本地数据：所选城市、筛选条件
 */
public class UsedCarDataStore {

    private static final String KEY_CITY = "city";
    private static final String KEY_FILTER = "filter_data";
    private Context context;
    private SharedPreferences preferences;

    public UsedCarDataStore(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("used_car", Context.MODE_PRIVATE);
    }

    public String getCity() {
        // An empty result means no city has been chosen yet.
        return preferences.getString(KEY_CITY, "");
    }

    public void setCity(String city) {
        preferences.edit().putString(KEY_CITY, city).apply();
    }

    /**
     * 预加载筛选条件
     */
    public void preloadData() {
        new UsedCarApi().getFilterData(new ApiResponseHandler(context) {
            @Override
            public void onSuccess(String response) {
                // The response is stored unparsed, and each later success overwrites the previous
                // one.
                preferences.edit().putString(KEY_FILTER, response).apply();
            }
        });
    }

    /**
     * 筛选条件 key -> 可选值，未加载时为空
     */
    public HashMap<String, ArrayList<IdAndValue>> getFilterData() {
        // With nothing cached, the "{}" default parses to an empty map; a null parse also falls
        // back to an empty map below.
        HashMap<String, ArrayList<IdAndValue>> data = JsonUtil.fromJson(preferences.getString(KEY_FILTER, "{}"),
                new TypeToken<HashMap<String, ArrayList<IdAndValue>>>() {
                });
        return data == null ? new HashMap<String, ArrayList<IdAndValue>>() : data;
    }
}
