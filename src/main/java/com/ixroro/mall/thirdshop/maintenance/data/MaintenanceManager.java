/*
 * Singleton over MaintenanceApi for the maintenance-shop screens: it loads car brands, one brand's
 * series, and several shop listings. Each load method passes the API an anonymous
 * ApiResponseHandler whose onSuccess parses the JSON body with JsonUtil into a typed list and
 * hands it to a caller-supplied callback interface, while onFailure runs the base handler first
 * and then notifies the callback. The instance also holds the selected brand and series and a
 * public extraParams map that putParam fills. The region, filter and city loads change the map
 * passed to them before sending it.
 */
package com.ixroro.mall.thirdshop.maintenance.data;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.ixroro.mall.auto.model.Brand;
import com.ixroro.mall.auto.model.BrandGroup;
import com.ixroro.mall.auto.model.Series;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.location.LocationHelper;
import com.ixroro.mall.core.model.CarSeriesModel;
import com.ixroro.mall.core.model.MaintenanceShop;
import com.ixroro.mall.core.model.NewMaintenanceShop;
import com.ixroro.mall.config.global.GlobalConfig;
import com.ixroro.mall.site.SiteManager;
import com.ixroro.mall.thirdshop.maintenance.api.MaintenanceApi;
import com.ixroro.util.JsonUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;

import cz.msebera.android.httpclient.conn.HttpHostConnectException;

public class MaintenanceManager {
    @SuppressWarnings("unused")
    private static final String TAG = MaintenanceManager.class.getSimpleName();
    /**
     * Built lazily by getInstance and cleared by reset, so every caller shares one set of state
     * until reset is called.
     */
    private static MaintenanceManager instance = null;
    private Context context;
    private MaintenanceApi requestClient;
    /**
     * Selection shared between callers through the singleton; null until a setter is called, and
     * dropped when reset discards the instance.
     */
    private Brand brand;
    private Series series;

    private MaintenanceManager() {
        // Each instance owns its own API client, so an instance created after reset also gets a
        // new one.
        requestClient = new MaintenanceApi();
    }

    public static MaintenanceManager getInstance() {
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both saw null from each creating one.
        if (instance == null)
            synchronized (MaintenanceManager.class) {
                if (instance == null)
                    instance = new MaintenanceManager();
            }
        return instance;
    }

    public Brand getBrand() {
        return brand;
    }

    public void setBrand(Brand brand) {
        this.brand = brand;
    }

    public Series getSeries() {
        return series;
    }

    public void setSeries(Series series) {
        this.series = series;
    }

    /**
     * 加载品牌列表
     *
     * @param callback
     */
    public void loadBrands(Context context, @NonNull final BrandCallback callback) {
        // Both flags are fixed here, whereas loadSeries takes its first flag from noticeViewFlag.
        requestClient.loadBrands(new ApiResponseHandler(context, true, false) {
            @Override
            public void onSuccess(String content) {
                // The parsed list goes to the callback unchecked, unlike loadSeries, which rejects
                // a null or empty result.
                ArrayList<BrandGroup> brandGroups = JsonUtil.fromJson(content, new TypeToken<ArrayList<BrandGroup>>() {
                });
                callback.onLoaded(brandGroups);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
                super.onFailure(statusCode, headers, content, error);
                // HttpHostConnectException means no connection to the host could be opened,
                // reported as onError(true); every other failure, such as an HTTP error status,
                // becomes onError(false).
                if (error instanceof HttpHostConnectException) {
                    callback.onError(true);
                } else {
                    callback.onError(false);
                }
            }
        });
    }

    public void loadSeries(Context context, @NonNull String id, @NonNull final SeriesCallback callback, boolean noticeViewFlag) {
        requestClient.loadSeries(id, new ApiResponseHandler(context, noticeViewFlag, false) {
            @Override
            public void onSuccess(String content) {
                //解析
                ArrayList<CarSeriesModel> carSeries = JsonUtil.fromJson(content, new TypeToken<ArrayList<CarSeriesModel>>() {
                });
                // Only element 0 is used: a body of two entries delivers the first entry's series
                // list and ignores the second. A null list, an empty list or a null first entry is
                // reported as onError(false), the same as a non-network failure.
                if (carSeries == null || carSeries.isEmpty() || carSeries.get(0) == null) {
                    callback.onError(false);
                } else {
                    callback.onLoaded(carSeries.get(0).series);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
                super.onFailure(statusCode, headers, content, error);
                if (error instanceof HttpHostConnectException) {
                    callback.onError(true);
                } else {
                    callback.onError(false);
                }
            }
        });
    }

    /**
     * 加载新商店列表
     *
     * @param page
     * @param pagesize
     * @param orderby
     * @param order
     * @param lon
     * @param lat
     * @param distance
     * @param area
     * @param callback
     */
    public void loadNewShops(Context context, int page, int pagesize, String orderby, String order, String lon, String lat, String distance, int area, HashMap<String, String> extraParams, boolean showProgressBar, final NewShopCallback callback) {
        // Unlike the brand and series loads, the progress display is chosen by the caller through
        // showProgressBar.
        requestClient.loadNewShops(page, pagesize, orderby, order, lon, lat, distance, area, extraParams, new ApiResponseHandler(context, showProgressBar) {

            @Override
            public void onSuccess(String content) {
                //解析
                ArrayList<NewMaintenanceShop> shops = JsonUtil.fromJson(content, new TypeToken<ArrayList<NewMaintenanceShop>>() {
                });
                callback.onLoaded(shops);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
                super.onFailure(statusCode, headers, content, error);
                if (error instanceof HttpHostConnectException) {
                    callback.onError(true);
                } else {
                    callback.onError(false);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onComplete is the callback's end signal and comes after the base onFinish;
                // results and errors arrive separately through onLoaded and onError.
                callback.onComplete();
            }
        });
    }

    /**
     * This mutates the caller's map. An "area" equal to "全国" or to the city reported by
     * LocationHelper is removed, so the request goes out with only the coordinates and the
     * remaining filters. All failures arrive through onFailure, with no error detail.
     */
    public void loadShopsByRegion(Context context, int latitude, int longitude, HashMap<String, String> extraParams, final ShopRegionCallback callback) {
        //"全国"和当前城市在区域查询时置为空
        if (extraParams.containsKey("area") && (extraParams.get("area").equals("全国") || extraParams.get("area").equals(new LocationHelper(GlobalConfig.application).getCity()))) {
            // Example: area "全国" is removed; an area equal to the city that LocationHelper reports
            // is removed; any other city name is kept and sent.
            extraParams.remove("area");
        }
        requestClient.loadShopsByRegion(latitude, longitude, extraParams, new ApiResponseHandler(context, true) {
            @Override
            public void onSuccess(String content) {
                //解析
                ArrayList<MaintenanceShop> shops = JsonUtil.fromJson(content, new TypeToken<ArrayList<MaintenanceShop>>() {
                });
                // The parsed list is forwarded without a null check, so callers must handle
                // whatever JsonUtil returns.
                callback.onLoaded(shops);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
                super.onFailure(statusCode, headers, content, error);
                callback.onFailure();
            }
        });
    }


    /**
     * Uses the same area stripping as loadShopsByRegion and also mutates the caller's map.
     * Failures arrive through onFailure.
     */
    public void loadShopsByFilter(Context context, int latitude, int longitude, HashMap<String, String> extraParams, final ShopListCallback callback) {
        //"全国"和当前城市在区域查询时置为空
        if (extraParams.containsKey("area") && (extraParams.get("area").equals("全国") || extraParams.get("area").equals(new LocationHelper(GlobalConfig.application).getCity()))) {
            extraParams.remove("area");
        }
        // Same handler shape as loadShopsByRegion, but it calls a different API method and reports
        // to a ShopListCallback.
        requestClient.loadShopsByFilter(latitude, longitude, extraParams, new ApiResponseHandler(context, true) {
            @Override
            public void onSuccess(String content) {
                //解析
                ArrayList<MaintenanceShop> shops = JsonUtil.fromJson(content, new TypeToken<ArrayList<MaintenanceShop>>() {
                });
                callback.onLoaded(shops);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
                super.onFailure(statusCode, headers, content, error);
                callback.onFailure();
            }
        });
    }

    /**
     * 城市列表
     *
     * @param callback
     */

    public void loadShopsInCity(Context context, int page, int pagesize, HashMap<String, String> extraParams, final ShopCityCallback callback) {
        // Any area the caller put in the map is overwritten with the current site id; + "" turns
        // the id into its string form, so an id of 12 is sent as "12".
        extraParams.put("area", SiteManager.getInstance().getSiteId() + "");
        requestClient.loadShopsInCity(page, pagesize, extraParams, new ApiResponseHandler(context, true) {
            @Override
            public void onSuccess(String content) {
                //解析
                ArrayList<MaintenanceShop> shops = JsonUtil.fromJson(content, new TypeToken<ArrayList<MaintenanceShop>>() {
                });
                callback.onLoaded(shops);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
                super.onFailure(statusCode, headers, content, error);
                callback.onFailure();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The callback's onFinish follows the base finish step. Failures are reported
                // separately through its onFailure.
                callback.onFinish();
            }
        });
    }


    /**
     * Writes only to this singleton's own extraParams field, not to the maps that the load methods
     * receive as arguments.
     */
    public void putParam(String key, String value) {
        extraParams.put(key, value);
    }

    /**
     * Only the static reference is cleared; the next getInstance builds a new instance with empty
     * params and a null brand and series, while references already held still point to the old
     * object.
     */
    public void reset() {
        instance = null;
    }


    /**
     * Public and mutable, so any holder of the instance can read or change it; it starts empty
     * each time a new instance is created.
     */
    public HashMap<String, String> extraParams = new HashMap<>();

    /**
     * onError(true) means the connection to the host failed; false covers every other failure.
     */
    public interface BrandCallback {
        void onLoaded(ArrayList<BrandGroup> data);

        void onError(boolean isNetworkError);
    }

    /**
     * onError(false) is also sent when the request succeeds but yields no usable first entry.
     */
    public interface SeriesCallback {
        void onLoaded(ArrayList<Series> data);

        void onError(boolean isNetworkError);
    }

    /**
     * onComplete is sent from onFinish, after the base handler's finish step.
     */
    public interface NewShopCallback {
        void onLoaded(ArrayList<NewMaintenanceShop> data);

        void onComplete();

        void onError(boolean isNetworkError);
    }

    /**
     * onFailure and onFinish are separate signals; onFinish is sent from the handler's onFinish
     * after its base step.
     */
    public interface ShopCityCallback {
        void onLoaded(ArrayList<MaintenanceShop> data);

        void onFailure();

        void onFinish();
    }

    /**
     * Same members as ShopListCallback but a separate type; loadShopsByRegion takes this one.
     */
    public interface ShopRegionCallback {
        void onLoaded(ArrayList<MaintenanceShop> data);

        void onFailure();
    }

    /**
     * Used by loadShopsByFilter; onFailure carries no status or error detail.
     */
    public interface ShopListCallback {
        void onLoaded(ArrayList<MaintenanceShop> data);

        void onFailure();

    }
}
