/*
 * Performs non-UI startup work for the main process. initAll chains the third-shop init, launch-ad
 * and area loading, asset copying, the database, analytics flags, location state resets, the map
 * SDK and a cache cleanup. initUmeng separately starts analytics and push. loadLaunchAds and
 * loadSites only send requests; their callbacks store results later, so initAll returns before the
 * data arrives. Most steps use GlobalConfig.context rather than the argument, so GlobalConfig must
 * already be filled.
 */
package com.ixroro.mall.application;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.ixroro.mall.config.global.GlobalConfig;
import com.ixroro.mall.config.push.PushInitializer;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.db.CoreDatabase;
import com.ixroro.mall.core.location.SharedPrefsHelper;
import com.ixroro.mall.core.model.AreaCategory;
import com.ixroro.mall.launch.LaunchApi;
import com.ixroro.mall.main.model.LaunchAd;
import com.ixroro.mall.main.storage.AppPreferences;
import com.ixroro.mall.site.SiteManager;
import com.ixroro.mall.thirdshop.api.AreaApi;
import com.ixroro.mall.thirdshop.navigation.ThirdShopInitializer;
import com.ixroro.mall.usedcar.common.UsedCarTextUtils;
import com.ixroro.util.AssetFileHelper;
import com.ixroro.util.JsonUtil;
import com.ixroro.util.ScreenUtils;
import com.mcxiaoke.packer.helper.PackerNg;
import com.raizlabs.android.dbflow.config.DatabaseConfig;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.config.drivingexamGeneratedDatabaseHolder;
import com.raizlabs.android.dbflow.config.mallcoreGeneratedDatabaseHolder;
import com.sdu.didi.openapi.DIOpenSDK;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * App 初始化类，和 ui无关的一些初始化
 */
public class InitializeService {

    public static void initAll(Context context) {
        new ThirdShopInitializer().init();
        loadLaunchAds(context);
        loadSites(context);
        AssetFileHelper.with(GlobalConfig.context).copyToFiles("Logo.png", "Router4.db");
        // Registers both generated DBFlow database holders plus the CoreDatabase config;
        // FlowManager needs this init before any DBFlow table is used.
        initDatabase();
        //debug控制
        MobclickAgent.setDebugMode(true);
        // Uncaught exceptions are not captured by MobclickAgent.
        MobclickAgent.setCatchUncaughtExceptions(false);
        initSdkSettings();
        initMapSdk(context);
        UsedCarTextUtils.clearCommentImageCache(GlobalConfig.context);
    }

    /**
     * 初始化 友盟推送、app统计、
     */
    public static void initUmeng() {

        String channel = PackerNg.getChannel(GlobalConfig.context);
        // Analytics start with the build channel that PackerNg reads from the package, the same
        // channel later passed to push.
        MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig(GlobalConfig.context, "", channel));

        new PushInitializer().initPush(GlobalConfig.context, false, "3.15.1", channel);
    }

    public static void initDatabase() {
        FlowManager.init(new FlowConfig.Builder(GlobalConfig.application)
                .addDatabaseHolder(drivingexamGeneratedDatabaseHolder.class)
                .addDatabaseHolder(mallcoreGeneratedDatabaseHolder.class) //添加数据库配置
                .addDatabaseConfig(new DatabaseConfig.Builder(CoreDatabase.class).build())
                .build());
    }

    private static void initSdkSettings() {

        // Resets location state at each start: the city name is cleared and the located,
        // city-changed and prompted flags become false, so every launch begins unlocated.
        SharedPrefsHelper spHelper = new SharedPrefsHelper(GlobalConfig.context);
        spHelper.saveCityName("");
        spHelper.setLocated(false);
        spHelper.setCityChanged(false);
        spHelper.setLocationPrompted(false);
    }

    private static void initMapSdk(Context context) {
        DIOpenSDK.registerApp(context, "", "");
        DIOpenSDK.setMapSdkType(DIOpenSDK.MapLocationType.GAODE);
    }

    /**
     * 预加载启动广告
     */
    private static void loadLaunchAds(final Context context) {
        final AppPreferences preferences = new AppPreferences(context);
        // The request carries the stored city name and the screen width and height.
        new LaunchApi().requestLaunch(preferences.getCityName(), ScreenUtils.getScreenWidth(context), ScreenUtils.getScreenHeight(context), new ApiResponseHandler(context, false) {
            @Override
            public void onSuccess(String response) {
                final ArrayList<LaunchAd> list =
                        JsonUtil.fromJson(response, new TypeToken<ArrayList<LaunchAd>>() {
                        });
                // A response that is empty or doesn't parse leaves the stored ads untouched.
                if (list != null && list.size() > 0) {
                    preferences.setLaunchAds(list);
                    // The ads are stored first; the URL loop runs on a new thread, so the callback
                    // returns without waiting on it.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            for (int i = 0; i < list.size(); i++) {
                                Glide.with(context).load(list.get(i).resUrl);
                            }
                        }
                    }).start();
                }
            }
        });

    }

    /**
     * 没有分站列表时加载并保存（同选择站点页），默认分站才有 id
     */
    private static void loadSites(final Context context) {
        final SharedPrefsHelper prefs = new SharedPrefsHelper(context);
        // The request is skipped entirely when the prefs report the areas as cached.
        if (prefs.isAreaCached()) return;
        new AreaApi().requestAreaList(new ApiResponseHandler(context, false) {
            @Override
            public void onSuccess(String content) {
                // Any success marks the areas as loaded, even an empty or unparseable body; the
                // raw JSON is saved, and the site cache marked valid, only for a non-empty list.
                prefs.setAreasLoaded(true);
                ArrayList<AreaCategory> areaCategories = JsonUtil.fromJson(content, new TypeToken<ArrayList<AreaCategory>>() {
                });
                if (areaCategories != null && areaCategories.size() > 0) {
                    prefs.saveAreas(content);
                    prefs.setSiteCacheValid(true);
                    SiteManager.getInstance(context).saveAreaCategories(areaCategories);
                }
            }
        });
    }

}
