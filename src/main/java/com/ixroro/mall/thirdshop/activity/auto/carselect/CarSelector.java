/*
 * Keeps one shared car-selection state (the chosen brand, series and car type, a map of extra
 * request parameters, and the last brand lists fetched) and wraps the network calls a car picker
 * needs. Each loader sends an asynchronous request through AutoApi or AreaApi, turns the JSON
 * reply into a typed ArrayList with JsonUtil and a Gson TypeToken, and hands it to a matching
 * callback interface. On failure the handler's own onFailure runs before the callback hears of it,
 * and loaders whose callback takes a flag pass true only for an HttpHostConnectException. Callers
 * reach the object through getInstance, and reset drops it so the next lookup starts from empty
 * state.
 */
package com.ixroro.mall.thirdshop.activity.auto.carselect;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.ixroro.mall.auto.model.Brand;
import com.ixroro.mall.auto.model.BrandGroup;
import com.ixroro.mall.auto.model.Series;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.thirdshop.api.AreaApi;
import com.ixroro.mall.thirdshop.api.AutoApi;
import com.ixroro.mall.thirdshop.maintainpackage.model.MaintenancePackage;
import com.ixroro.mall.thirdshop.model.AutoSeriesGroup;
import com.ixroro.mall.thirdshop.model.CarType;
import com.ixroro.mall.thirdshop.model.ShopSearchAuto;
import com.ixroro.mall.thirdshop.model.ShopSearchShop;
import com.ixroro.mall.thirdshop.model.TCarSeriesModel;
import com.ixroro.util.JsonUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;

import cz.msebera.android.httpclient.conn.HttpHostConnectException;

/**
 * 选车工具类
 */
public class CarSelector {
    /**
     * 单例
     */
    protected static CarSelector instance;
    /**
     * carType, series and brand change only through the setters, because no loader in this class
     * fills them, so they hold whatever the caller last picked.
     */
    protected CarType carType;
    protected Series series;
    protected Brand brand;
    /**
     * AutoApi calls get a fresh AutoApi each time, while the AreaApi calls here and in
     * SiteCarSelector go through this one instance made in the constructor.
     */
    protected AreaApi service;
    /**
     * Public and mutable, and putParam writes into it. SiteCarSelector reads its "siteID" entry
     * for its site requests, and the map lives only as long as the instance, so reset discards it
     * along with everything else.
     */
    public HashMap<String, String> extraParams = new HashMap<String, String>();
    /**
     * Holds the last brand list from loadBrands or any SiteCarSelector brand loader. Each success
     * overwrites it, so whichever reply arrives last wins.
     */
    ArrayList<BrandGroup> brandGroups;
    /**
     * Cache used only by loadBrandGroups and paired with brandGroupsFilter. Both are written
     * together on success and left as they were on failure.
     */
    ArrayList<BrandGroup> filteredBrandGroups;
    /**
     * The filter that filteredBrandGroups was loaded with.
     */
    String brandGroupsFilter;

    /**
     * Protected, so outside this package and its subclasses instances come only from the static
     * lookups.
     */
    protected CarSelector() {
        service = new AreaApi();
    }

    public Brand getBrand() {
        return brand;
    }

    public CarType getCarType() {
        return carType;
    }

    public Series getSeries() {
        return series;
    }

    public void setBrand(Brand brand) {
        this.brand = brand;
    }

    public void setCarType(CarType carType) {
        this.carType = carType;
    }

    public void setSeries(Series series) {
        this.series = series;
    }

    /**
     * 获取单例模式下的selector
     */
    public static CarSelector getInstance() {
        // getInstance and SiteCarSelector.getSiteInstance fill this one static field. getInstance
        // returns whichever is there; getSiteInstance replaces a plain CarSelector.
        if (instance == null) {
            synchronized (CarSelector.class) {
                if (instance == null) {
                    instance = new CarSelector();
                }
            }
        }
        return instance;
    }

    /**
     * 加载所有的品牌
     */
    public void loadBrands(Context context, @NonNull final BrandCallback callback) {
        AutoApi api = new AutoApi();
        api.getBrands(new ApiResponseHandler(context, true, false) {
            @Override
            public void onSuccess(String jsonResult) {
                // The list is stored on the instance as well as passed on, replacing any list from
                // an earlier brand load.
                brandGroups = JsonUtil.fromJson(jsonResult, new TypeToken<ArrayList<BrandGroup>>() {
                });

                callback.onLoaded(brandGroups);
            }

            @Override
            public void onFailure(int status, Header[] headers, String responseString, Throwable error) {
                // super runs first so the shared handler's own failure handling happens before the
                // callback reacts.
                super.onFailure(status, headers, responseString, error);
                // A refused connection to the host gives onError(true). Any other error, such as a
                // reply with an error status, gives onError(false).
                if (error instanceof HttpHostConnectException) {
                    callback.onError(true);
                } else {
                    callback.onError(false);
                }
            }
        });
    }

    /**
     * 加载过滤后的brandGroups
     *
     * @param callback 回调
     */
    public void loadBrandGroups(final Context context, final String filter, @NonNull final BrandCallback callback) {
        // 已有同一过滤条件的缓存且有回调时直接返回缓存
        if (filteredBrandGroups == null || callback == null || !TextUtils.equals(filter, brandGroupsFilter)) {
            // Example: a first call with filter "A" fetches and stores the list under "A", and a
            // second call with "A" skips the request. A later call with "B" fetches again and, on
            // success, replaces the "A" pair. TextUtils.equals treats two nulls as equal, so a
            // null filter is cached like any other.
            service.getBrandGroups(filter, new ApiResponseHandler(context, true, false) {
                @Override
                public void onSuccess(String jsonResult) {
                    filteredBrandGroups = JsonUtil.fromJson(jsonResult, new TypeToken<ArrayList<BrandGroup>>() {
                    });
                    // The filter is saved only here, after the reply is parsed, so a failed load
                    // keeps the earlier list matched to its own filter.
                    brandGroupsFilter = filter;
                    callback.onLoaded(filteredBrandGroups);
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
        } else {
            // A cached response is returned only for the filter it was loaded with. A call with a
            // new filter sends the request again.
            callback.onLoaded(filteredBrandGroups);
        }
    }

    /**
     * @param brandID     品牌id
     * @param callback    回调
     * @param showLoading 是否显示加载中提示
     */
    public void loadSeries(final Context context, @NonNull String brandID, @NonNull final SeriesCallback callback, boolean showLoading) {
        AutoApi api = new AutoApi();
        // showLoading feeds the handler's second constructor argument, where the brand loads
        // always pass true.
        api.getSeries(brandID, new ApiResponseHandler(context, showLoading, false) {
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

    /**
     * @param brandID     品牌id
     * @param seriesID    车系id
     * @param showLoading 是否显示加载中提示
     */
    public void loadCarTypes(@NonNull String brandID, @NonNull String seriesID, Context context, final CarTypeCallback callback, boolean showLoading) {
        AutoApi api = new AutoApi();
        api.getModels(brandID, seriesID, new ApiResponseHandler(context, showLoading, false) {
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

    /**
     * 搜索4s店
     */
    public void searchShops(Context context, final int page, final int pageSize, HashMap<String, String> parm, final ShopSearchShopCallback callback) {
        // The fixed 2 is passed through as is. extraParams is not sent, so only parm reaches the
        // request.
        service.searchShops(page, pageSize, 2, parm, new ApiResponseHandler(context, true) {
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
                // The search callbacks get no connect flag, so callers cannot tell a refused
                // connection from other errors.
                callback.onError();
            }
        });
    }

    /**
     * 搜索新车
     */
    public void searchAutos(Context context, final int page, final int pageSize, HashMap<String, String> parm, final ShopSearchAutoCallback callback) {
        service.searchAutos(page, pageSize, 2, parm, new ApiResponseHandler(context, true) {
            @Override
            public void onSuccess(String jsonResult) {
                ArrayList<ShopSearchAuto> autos = JsonUtil.fromJson(jsonResult,
                        new TypeToken<ArrayList<ShopSearchAuto>>() {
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
     * 搜索保养套餐
     */
    public void loadMaintenancePackages(Context context, final int page, final int pageSize, HashMap<String, String> parm, final MaintenancePackageCallback callback) {
        service.searchMaintenancePackages(page, pageSize, parm, new ApiResponseHandler(context, true) {
            @Override
            public void onSuccess(String jsonResult) {
                ArrayList<MaintenancePackage> autos = JsonUtil
                        .fromJson(jsonResult, new TypeToken<ArrayList<MaintenancePackage>>() {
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
     * A later put with the same key replaces the earlier value. For example, putParam("siteID", x)
     * sets what every SiteCarSelector site request sends.
     */
    public void putParam(String key, String value) {
        extraParams.put(key, value);
    }

    public void reset() {
        // Clears only the static reference. Objects callers already hold keep their state and keep
        // working, while the next getInstance or getSiteInstance builds a new one with empty
        // selection, params and caches.
        instance = null;
    }

    public interface BrandCallback {
        void onLoaded(ArrayList<BrandGroup> brandGroups);

        /**
         * connectFailed is true only when the request failed with HttpHostConnectException.
         */
        void onError(boolean connectFailed);
    }

    public interface AutoSeriesCallback {

        void onLoaded(ArrayList<AutoSeriesGroup> autoSeriesGroups);

        void onError();
    }

    public interface SeriesCallback {
        void onLoaded(ArrayList<TCarSeriesModel> seriesList);

        void onError(boolean connectFailed);
    }

    public interface CarTypeCallback {
        void onLoaded(ArrayList<CarType> carTypes);

        void onError(boolean connectFailed);
    }

    public interface ShopSearchShopCallback {
        void onLoaded(ArrayList<ShopSearchShop> shops);

        void onError();
    }

    public interface ShopSearchAutoCallback {
        void onLoaded(ArrayList<ShopSearchAuto> autos);

        void onError();
    }

    public interface MaintenancePackageCallback {
        void onLoaded(ArrayList<MaintenancePackage> autos);

        void onError();
    }
}
