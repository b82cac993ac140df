/*
 * Starts a location request for the home page and, on success, posts the site city name as an
 * EventBus Event tagged tempSiteCityName. One lazily created instance holds the application
 * context, a weak reference to the calling activity and the last resolved city. While that
 * activity is alive, a SiteChangeHelper is then reloaded whose confirm and cancel callbacks post
 * the city again, so listeners can receive it more than once.
 */
package com.ixroro.home;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.ixroro.mall.core.account.LocationManager;
import com.ixroro.mall.core.model.Event;
import com.ixroro.mall.core.location.CityNameUtils;
import com.ixroro.mall.site.SiteChangeHelper;
import com.ixroro.mall.site.SiteManager;
import com.ixroro.util.Logger;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;

public class HomeLocationManager implements LocationManager.LocationCallback {

    private static HomeLocationManager instance;
    private LocationManager locator;
    private Context context;
    /**
     * Weak so the shared instance does not keep a finished activity alive; a cleared reference
     * skips the site-change step.
     */
    private WeakReference<Activity> activityRef;
    /**
     * Last resolved city without the 市 suffix; empty until the first post.
     */
    private String tempSiteCityName = "";

    /**
     * 获取实例
     */
    public static HomeLocationManager getInstance() {
        if (instance == null) {
            synchronized (HomeLocationManager.class) {
                if (instance == null) {
                    instance = new HomeLocationManager();
                }
            }
        }
        return instance;
    }

    /**
     * 开启定位
     */
    public void startLocation(Activity activity) {
        this.context = activity != null ? activity.getApplicationContext() : null;
        this.activityRef = new WeakReference<>(activity);
        Logger.debug("home_data", "startLocation");
        // The locator is fetched once, with the first activity passed in; later calls reuse it.
        if (locator == null) {
            locator = LocationManager.getInstance(activity);
            Logger.debug("home_data", "startLocation inner");
        }
        if (activity != null) {
            Logger.debug("home_data", "startLocation 开始定位");
            locator.startLocation(activity, this);
        }
    }

    /**
     * 发送tempCity
     */
    private void postTempSiteCity(String name) {
        String cityName = CityNameUtils.toShortCityName(name);
        resolveCityName(cityName);
        Logger.debug("home_data", "FetchForToolData getName tempSiteCityName: " + tempSiteCityName);
        if (!TextUtils.isEmpty(tempSiteCityName)) {
            if (tempSiteCityName.contains("市")) {
                tempSiteCityName = tempSiteCityName.replace("市", "");
            }
            // If the short name is 杭州市, the Event carries 杭州 with the tag tempSiteCityName.
            EventBus.getDefault().post(new Event(tempSiteCityName, "tempSiteCityName"));
        }
    }

    /**
     * 更新临时站点城市名
     */
    private void resolveCityName(String cityName) {
        // Both branches leave tempSiteCityName equal to the normalised name, so a null or empty
        // result clears it and postTempSiteCity then posts nothing.
        String str = CityNameUtils.toShortCityName(cityName);
        if (!TextUtils.isEmpty(str)) {
            str = str.replace("市", "");
        }
        if (TextUtils.isEmpty(tempSiteCityName)) {
            tempSiteCityName = str;
        } else {
            if (tempSiteCityName.equals(str)) {
                return;
            } else {
                tempSiteCityName = str;
            }
        }

    }

    @Override
    public void onLocationSuccess(AMapLocation location) {
        // Uses the city stored by SiteManager, not the fix in location, so the first post reflects
        // the current site.
        String name = SiteManager.getInstance(context).getCity();
        Logger.debug("home_data", "FetchForToolData 111: " + name);
        postTempSiteCity(name);
        Activity activity = activityRef != null ? activityRef.get() : null;
        // The helper needs a live activity; if it was collected or is finishing, only the first
        // post happens.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        SiteChangeHelper helper = new SiteChangeHelper(activity) {
            @Override
            public void switchSite(String name) {
                super.switchSite(name);
                Logger.debug("home_data", "FetchForToolData onConfirm: " + name);
                postTempSiteCity(name);
            }

            @Override
            public void onCancel() {
                super.onCancel();
                String name = SiteManager.getInstance(HomeLocationManager.this.context).getCity();
                Logger.debug("home_data", "FetchForToolData onCancel: " + name);
                postTempSiteCity(name);
            }
        };
        helper.reload();
    }

    @Override
    public void onLocationError(AMapLocation location) {
    }

}
