/*
 * Keeps the compare page's basic-parameter table and discuss list as JSON strings in the shared
 * CacheManager under two fixed keys, and hands network requests to CompareApi. attachContext must
 * run before any cache method, because it is what sets cacheStore.
 */
package com.ixroro.carcompare.ui.compare;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixroro.carcompare.api.CompareApi;
import com.ixroro.carcompare.model.CompareNew;
import com.ixroro.carcompare.model.comparedisc.Discuss;
import com.ixroro.mall.core.location.storage.cache.CacheManager;
import com.ixroro.util.JsonUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.List;

/**
 * Model implementation for CompareContract
 * Handles data access from network API and local cache
 */
public class CompareModelImpl implements CompareContract.CompareModel {

    /**
     * Null until attachContext runs; every save, get and clear call dereferences it.
     */
    private CacheManager cacheStore;

    /**
     * These two keys are the only entries this class writes, and clearCache removes both.
     */
    public static final String BASIC_CACHE_KEY = "basic_datas_cache";
    public static final String DISCUSS_CACHE_KEY = "discuss_datas_cache";

    @Override
    public void attachContext(Context context) {
        cacheStore = CacheManager.getInstance();
    }

    @Override
    public void requestCompareData(int tabIndex, String carExtIds,
                                   AsyncHttpResponseHandler responseHandler) {
        // A new CompareApi is built per request, so no state carries between calls.
        CompareApi api = new CompareApi();
        api.requestCompareData(tabIndex, carExtIds, responseHandler);
    }

    @Override
    public void saveBasicData(List<List<CompareNew>> data) {
        Gson gson = new Gson();
        cacheStore.put(BASIC_CACHE_KEY, gson.toJson(data));
    }

    @Override
    public List<List<CompareNew>> getBasicData() {
        String json = cacheStore.get(BASIC_CACHE_KEY);
        // The anonymous TypeToken subclass keeps the nested generic type, so each row decodes as
        // CompareNew objects.
        return JsonUtil.fromJson(json, new TypeToken<List<List<CompareNew>>>() {});
    }

    @Override
    public void saveDiscussData(List<Discuss> data) {
        Gson gson = new Gson();
        cacheStore.put(DISCUSS_CACHE_KEY, gson.toJson(data));
    }

    @Override
    public List<Discuss> getDiscussData() {
        String json = cacheStore.get(DISCUSS_CACHE_KEY);
        return JsonUtil.fromJson(json, new TypeToken<List<Discuss>>() {});
    }

    @Override
    public void clearCache() {
        cacheStore.remove(BASIC_CACHE_KEY);
        cacheStore.remove(DISCUSS_CACHE_KEY);
    }
}
