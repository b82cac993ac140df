/*
 * Singleton that turns InstallmentSiteApi calls into typed results for screens. Most load methods
 * wrap the request in an ApiResponseHandler that parses the JSON body with JsonUtil into the
 * expected type and passes it to the caller's callback. The requestPaged methods instead pass the
 * caller's own handler straight through, so that caller does the parsing. Failures reach callbacks
 * as a boolean: true when the error is an HttpHostConnectException, false for any other failure.
 * Brand lists are also kept in CacheManager, so later brand loads are answered from that cache
 * without a request.
 */
package com.ixroro.mall.thirdshop.installment.manager;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.ixroro.mall.auto.callback.Callbacks;
import com.ixroro.mall.auto.callback.ResultListener;
import com.ixroro.mall.auto.model.BrandGroup;
import com.ixroro.mall.auto.model.SeriesGroup;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.location.storage.cache.CacheManager;
import com.ixroro.mall.thirdshop.installment.api.InstallmentSiteApi;
import com.ixroro.mall.thirdshop.installment.model.InstallmentBuyingModel;
import com.ixroro.mall.thirdshop.installment.model.InstallmentBuyingSeries;
import com.ixroro.mall.thirdshop.model.InstallmentShopCarListBean;
import com.ixroro.util.JsonUtil;

import com.google.gson.reflect.TypeToken;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.conn.HttpHostConnectException;

import java.util.ArrayList;

/**
 * @describtion 分期购车  数据请求逻辑管理类
 */
public class InstallmentManager {

    /**
     * The brand cache uses one key for all sites, since loadBrands does not add siteId to it. A
     * cached brand list therefore answers calls for every siteId.
     */
    public static final String BRAND_CACHE_KEY = "data_brand";
    /**
     * Created lazily by getInstance and set back to null by release.
     */
    private static InstallmentManager instance;
    private InstallmentSiteApi api;


    /**
     * Each manager instance owns one InstallmentSiteApi, shared by all of its requests.
     */
    private InstallmentManager() {
        api = new InstallmentSiteApi();
    }

    public static InstallmentManager getInstance() {
        // The outer check skips locking once the instance exists. The inner check stops two
        // threads that both passed the outer check from each creating an instance.
        if (instance == null) {
            synchronized (InstallmentManager.class) {
                if (instance == null) {
                    instance = new InstallmentManager();
                }
            }
        }
        return instance;
    }

    /**
     * After release, the next getInstance call builds a new manager with a new InstallmentSiteApi.
     * The old object has api set to null, so a reference kept from before release must not be used
     * for requests.
     */
    public void release() {
        if (api != null) {
            api = null;
        }
        if (instance != null) {
            instance = null;
        }
    }

    public void loadBrands(final Context context,
                           final String siteId,
                           @Nullable final Callbacks.ResultCallback<ArrayList<BrandGroup>> callback) {
        final CacheManager cacheManager = CacheManager.getInstance();
        // Looks in the cache before touching the network. Any non-empty stored string counts as a
        // hit.
        String dataString = cacheManager.get(BRAND_CACHE_KEY);
        if (!TextUtils.isEmpty(dataString)) {
            // On a cache hit the callback runs inside this call, before it returns. On a miss it
            // runs later, from the async response handler.
            callback.onSuccess(
                    JsonUtil.<ArrayList<BrandGroup>>fromJson(
                            dataString,
                            new TypeToken<ArrayList<BrandGroup>>() {
                            }));
        } else {
            api.getFilterBrands(siteId, new ApiResponseHandler(context, true, false) {
                @Override
                public void onSuccess(String content) {
                    ArrayList<BrandGroup> result = JsonUtil.fromJson(
                            content,
                            new TypeToken<ArrayList<BrandGroup>>() {
                            });
                    // Only a parsed, non-empty list is cached, and it is stored as the raw body so
                    // later hits parse it again. An empty or unreadable result is still passed to
                    // the callback, as an empty list or null.
                    if (result!=null&&!result.isEmpty()) {
                        cacheManager.put(BRAND_CACHE_KEY, content);
                    }
                    callback.onSuccess(result);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                    // The base handler's failure handling runs first, and only then does the
                    // caller's callback hear of the failure.
                    super.onFailure(statusCode, headers, responseBody, error);
                    // true marks a failure to connect to the host; false covers every other error,
                    // including HTTP error statuses.
                    if(error instanceof HttpHostConnectException){
                        callback.onFailure(true);
                    }else{
                        callback.onFailure(false);
                    }
                }
            });
        }
    }

    public void loadSeries(Context context,
                                  String brandName,
                                  String siteId,
                                  @NonNull final Callbacks.ResultCallback<ArrayList<SeriesGroup>> callback) {
        // Unlike brands, series are never cached, so each call makes a new request.
        api.getFilterSeries(brandName, siteId, new ApiResponseHandler(context, true, false) {
            @Override
            public void onSuccess(String content) {
                ArrayList<SeriesGroup> result = JsonUtil.fromJson(
                        content,
                        new TypeToken<ArrayList<SeriesGroup>>() {
                        });
                callback.onSuccess(result);

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                super.onFailure(statusCode, headers, responseBody, error);
                if(error instanceof HttpHostConnectException){
                    callback.onFailure(true);
                }else{
                    callback.onFailure(false);
                }
            }
        });

    }

    public void loadInstallmentSeries(Context context,
                                  String shopId,
                                  String brandName,
                                  String serieName,
                                  @NonNull final Callbacks.ResultCallback<ArrayList<InstallmentBuyingSeries>> callback) {
        // Shop-scoped search: it filters one shop's series by brand and series name, without
        // paging.
        api.searchShopInstallmentSeries(shopId, brandName, serieName, new ApiResponseHandler(context, true, false) {
            @Override
            public void onSuccess(String content) {
                ArrayList<InstallmentBuyingSeries> result = JsonUtil.fromJson(
                        content,
                        new TypeToken<ArrayList<InstallmentBuyingSeries>>() {
                        });
                callback.onSuccess(result);

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                super.onFailure(statusCode, headers, responseBody, error);
                if(error instanceof HttpHostConnectException){
                    callback.onFailure(true);
                }else{
                    callback.onFailure(false);
                }
            }
        });
    }


    public void loadPagedInstallmentSeries(Context context,
                                      String siteID,
                                      String brand,
                                      String serie,
                                      int page,
                                      int count,
                                      @NonNull final Callbacks.ResultCallback<ArrayList<InstallmentBuyingSeries>> callback) {
        // Uses the site's paged model search and parses each page as a list of
        // InstallmentBuyingSeries. A null or empty list is passed on unchanged.
        api.searchInstallmentModels(siteID, brand,
                serie, page, count,
                new ApiResponseHandler(context, true, false) {
                    @Override
                    public void onSuccess(String content) {
                        ArrayList<InstallmentBuyingSeries> result = JsonUtil.fromJson(
                                content,
                                new TypeToken<ArrayList<InstallmentBuyingSeries>>() {
                                });
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                        super.onFailure(statusCode, headers, responseBody, error);
                        if(error instanceof HttpHostConnectException){
                            callback.onFailure(true);
                        }else{
                            callback.onFailure(false);
                        }
                    }
                });
    }
    /**
     * Same request as loadPagedInstallmentSeries, but the caller's handler is used directly. No
     * parsing or failure-to-boolean mapping happens here.
     */
    public void requestPagedInstallmentSeries(Context context,
                                           String siteID,
                                           String brand,
                                           String serie,
                                           int page,
                                           int count,
                                           @NonNull final ApiResponseHandler  handler) {
        api.searchInstallmentModels(siteID, brand,
                serie, page, count, handler);
    }

    public void loadInstallmentShopCars(Context context,
                                        String shopId,
                                        @NonNull final ResultListener<ArrayList<InstallmentShopCarListBean>> callback) {
        // Reports through a ResultListener rather than a Callbacks.ResultCallback, with the same
        // success and failure pattern.
        api.getShopSeriesInstallment(shopId, new ApiResponseHandler(context, true, false) {
            @Override
            public void onSuccess(String content) {
                ArrayList<InstallmentShopCarListBean> result = JsonUtil.fromJson(
                        content,
                        new TypeToken<ArrayList<InstallmentShopCarListBean>>() {
                        });
                callback.onSuccess(result);

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                super.onFailure(statusCode, headers, responseBody, error);
                if(error instanceof HttpHostConnectException){
                    callback.onFailure(true);
                }else{
                    callback.onFailure(false);
                }
            }
        });
    }

    public void loadInstallmentModels(Context context,
                                          String shopId,
                                          String brandName,
                                          String serieName,
                                          @NonNull final ResultListener<InstallmentBuyingModel> callback) {
        api.getShopModelInstallment(shopId, brandName, serieName, new ApiResponseHandler(context, true, false) {
            @Override
            public void onSuccess(String content) {
                // The body is parsed as one InstallmentBuyingModel object, not a list; an
                // unreadable body gives null.
                InstallmentBuyingModel result = JsonUtil.fromJson(
                        content,
                        new TypeToken<InstallmentBuyingModel>() {
                        });
                callback.onSuccess(result);

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                super.onFailure(statusCode, headers, responseBody, error);
                if(error instanceof HttpHostConnectException){
                    callback.onFailure(true);
                }else{
                    callback.onFailure(false);
                }
            }
        });
    }

    /**
     * InstallmentSeriesFragment uses this path. The price strings and paging values are forwarded
     * unchanged, and the given handler parses the response and handles failures.
     */
    public void requestPagedInstallmentModels(Context context,
                                      String siteID,
                                      String brand,
                                      String minPrice,
                                      String maxPrice,
                                      int page,
                                      int count,
                                      @NonNull final ApiResponseHandler  responseHandler) {
        api.searchInstallmentSeriesByPrice(siteID, brand, minPrice,
                maxPrice, page, count,responseHandler);
    }






}
