/*
 * Points the same selector at per-site endpoints. Every override and added loader except the shop
 * and car searches sends the "siteID" entry of extraParams, so putParam("siteID", ...) is expected
 * to run before them. Because the overrides keep the base signatures, code holding the result of
 * getInstance gets these site calls whenever the shared instance is a SiteCarSelector. Parsing and
 * error handling follow the base class, and loadBrands also saves a non-empty brand reply to
 * shared preferences together with the current site.
 */
package com.ixroro.mall.thirdshop.activity.auto.carselect;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.ixroro.mall.auto.model.BrandGroup;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.location.SharedPrefsHelper;
import com.ixroro.mall.site.SiteManager;
import com.ixroro.mall.thirdshop.api.AreaApi;
import com.ixroro.mall.thirdshop.model.CarType;
import com.ixroro.mall.thirdshop.model.ShopSearchAuto;
import com.ixroro.mall.thirdshop.model.ShopSearchShop;
import com.ixroro.mall.thirdshop.model.TCarSeriesModel;
import com.ixroro.util.JsonUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;

import cz.msebera.android.httpclient.conn.HttpHostConnectException;

public class SiteCarSelector extends CarSelector {

    /**
     * This shares the base class's instance field. If getInstance ran first since the last reset,
     * this replaces that plain CarSelector with a SiteCarSelector.
     */
    public static CarSelector getSiteInstance() {
        // The check is on type, not on null. A null instance and a plain CarSelector both lead to
        // a new SiteCarSelector, while one already in place is returned unchanged.
        if (!(instance instanceof SiteCarSelector)) {
            synchronized (SiteCarSelector.class) {
                if (!(instance instanceof SiteCarSelector)) {
                    instance = new SiteCarSelector();
                }
            }
        }
        // The return type is CarSelector, so callers cast to SiteCarSelector to reach
        // loadPopularBrands, loadSaleBrands and loadSeriesByBrand.
        return instance;
    }


    @Override
    public void loadBrands(final Context context, @NonNull final BrandCallback callback) {

        // Uses the same AreaApi call as loadBrandGroups but with the site ID as its filter, and
        // writes brandGroups rather than the filteredBrandGroups cache, so the two never share a
        // cached reply. If no "siteID" was put, get returns null and null is sent.
        service.getBrandGroups(extraParams.get("siteID"), new ApiResponseHandler(context, true, false) {
            @Override
            public void onSuccess(String jsonResult) {
                brandGroups = JsonUtil.fromJson(jsonResult, new TypeToken<ArrayList<BrandGroup>>() {
                });
                // The callback runs before the save below, so it sees the list even when nothing
                // gets stored.
                callback.onLoaded(brandGroups);
                // 缓存品牌数据及当前站点
                if (brandGroups != null && brandGroups.size() > 0) {
                    SharedPrefsHelper sharedPrefsHelper = new SharedPrefsHelper(context);
                    // The raw JSON is stored rather than the parsed list, next to the current
                    // site, so a reader can tell which site the saved brands came from.
                    sharedPrefsHelper.saveBrandsJson(jsonResult);
                    sharedPrefsHelper.saveBrandsSite(SiteManager.getInstance(context).getCurrentSite());
                }
            }

            @Override
            public void onFailure(int status, Header[] headers, String responseString, Throwable error) {
                super.onFailure(status, headers, responseString, error);
                if (error instanceof HttpHostConnectException) {
                    callback.onError(true);
                } else {
                    callback.onError(false);
                }
            }
        });
    }


    /**
     * 销售热点 品牌
     */
    public void loadPopularBrands(Context context, @NonNull final BrandCallback callback) {
        // Follows the same parse and error flow as loadBrands but saves nothing to shared
        // preferences. The reply still replaces brandGroups.
        service.getPopularBrands(extraParams.get("siteID"), new ApiResponseHandler(context, true, false) {
            @Override
            public void onSuccess(String jsonResult) {
                brandGroups = JsonUtil.fromJson(jsonResult, new TypeToken<ArrayList<BrandGroup>>() {
                });
                callback.onLoaded(brandGroups);
            }

            @Override
            public void onFailure(int status, Header[] headers, String responseString, Throwable error) {
                super.onFailure(status, headers, responseString, error);
                if (error instanceof HttpHostConnectException) {
                    callback.onError(true);
                } else {
                    callback.onError(false);
                }
            }
        });

    }

    /**
     * 特价车品牌
     */
    public void loadSaleBrands(Context context, @NonNull final BrandCallback callback) {
        // Differs from loadPopularBrands only in the endpoint. Both overwrite the same brandGroups
        // field, so the later reply wins.
        service.getSaleBrands(extraParams.get("siteID"), new ApiResponseHandler(context, true, false) {
            @Override
            public void onSuccess(String jsonResult) {
                brandGroups = JsonUtil.fromJson(jsonResult, new TypeToken<ArrayList<BrandGroup>>() {
                });
                callback.onLoaded(brandGroups);
            }

            @Override
            public void onFailure(int status, Header[] headers, String responseString, Throwable error) {
                super.onFailure(status, headers, responseString, error);
                if (error instanceof HttpHostConnectException) {
                    callback.onError(true);
                } else {
                    callback.onError(false);
                }
            }
        });
    }

    @Override
    public void loadSeries(final Context context, @NonNull String brandID, @NonNull final SeriesCallback callback, boolean showLoading) {


        // Replaces the base AutoApi lookup with the site series call, taking brandID from the
        // caller and the site from extraParams.
        service.getSiteSeries(brandID, extraParams.get("siteID"), new ApiResponseHandler(context, showLoading, false) {
            @Override
            public void onSuccess(String jsonResult) {
                ArrayList<TCarSeriesModel> seriesList = JsonUtil.fromJson(jsonResult, new TypeToken<ArrayList<TCarSeriesModel>>() {
                });
                callback.onLoaded(seriesList);
            }

            @Override
            public void onFailure(int status, Header[] headers, String responseString, Throwable error) {
                super.onFailure(status, headers, responseString, error);

                if (error instanceof HttpHostConnectException) {
                    callback.onError(true);
                } else {
                    callback.onError(false);
                }
            }
        });
    }


    @Override
    public void loadCarTypes(@NonNull String brandID, @NonNull String seriesID, Context context, final CarTypeCallback callback, boolean showLoading) {
        // Matches the base loadCarTypes except that it goes through the shared AreaApi and adds
        // the site ID from extraParams.
        service.getSiteCarTypes(brandID, seriesID, extraParams.get("siteID"), new ApiResponseHandler(context, showLoading, false) {
            @Override
            public void onSuccess(String jsonResult) {
                ArrayList<CarType> carTypes = JsonUtil.fromJson(jsonResult, new TypeToken<ArrayList<CarType>>() {
                });
                callback.onLoaded(carTypes);
            }

            @Override
            public void onFailure(int status, Header[] headers, String responseString, Throwable error) {
                super.onFailure(status, headers, responseString, error);
                if (error instanceof HttpHostConnectException) {
                    callback.onError(true);
                } else {
                    callback.onError(false);
                }
            }
        });
    }

    @Override
    public void searchShops(Context context, final int page, final int pageSize, HashMap<String, String> parm, final ShopSearchShopCallback callback) {
        // Builds its own AreaApi for this call instead of using the service field. Neither a site
        // ID nor the fixed 2 is sent, only page, pageSize and parm.
        AreaApi mService = new AreaApi();
        mService.searchSiteShops(page, pageSize, parm, new ApiResponseHandler(context, true) {
            @Override
            public void onSuccess(String jsonResult) {
                ArrayList<ShopSearchShop> autos = JsonUtil
                        .fromJson(jsonResult, new TypeToken<ArrayList<ShopSearchShop>>() {
                        });
                callback.onLoaded(autos);
            }

            @Override
            public void onFailure(int status, Header[] headers, String responseString, Throwable error) {
                super.onFailure(status, headers, responseString, error);
                callback.onError();
            }
        });
    }

    @Override
    public void searchAutos(Context context, final int page, final int pageSize, HashMap<String, String> parm, final ShopSearchAutoCallback callback) {
        // Like searchShops here, it sends no site ID from extraParams, so the request carries only
        // what parm holds.
        service.searchSiteAutos(page, pageSize, parm, new ApiResponseHandler(context, true) {
            @Override
            public void onSuccess(String jsonResult) {
                ArrayList<ShopSearchAuto> autos = JsonUtil
                        .fromJson(jsonResult, new TypeToken<ArrayList<ShopSearchAuto>>() {
                        });
                callback.onLoaded(autos);
            }

            @Override
            public void onFailure(int status, Header[] headers, String responseString, Throwable error) {
                super.onFailure(status, headers, responseString, error);
                callback.onError();
            }
        });
    }

    /**
     * 推荐车系
     */
    public void loadSeriesByBrand(Context context, @NonNull String brandID, @NonNull final SeriesCallback callback, boolean showLoading) {
        // Differs from loadSeries only in the endpoint, getSeriesByBrand instead of getSiteSeries.
        // Both report through the same SeriesCallback with the connect flag.
        service.getSeriesByBrand(brandID, extraParams.get("siteID"), new ApiResponseHandler(context, showLoading, false) {
            @Override
            public void onSuccess(String jsonResult) {
                ArrayList<TCarSeriesModel> seriesList = JsonUtil.fromJson(jsonResult, new TypeToken<ArrayList<TCarSeriesModel>>() {
                });
                callback.onLoaded(seriesList);
            }

            @Override
            public void onFailure(int status, Header[] headers, String responseString, Throwable error) {
                super.onFailure(status, headers, responseString, error);

                if (error instanceof HttpHostConnectException) {
                    callback.onError(true);
                } else {
                    callback.onError(false);
                }
            }
        });
    }
}
