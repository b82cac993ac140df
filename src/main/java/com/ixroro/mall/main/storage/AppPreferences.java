/*
 * Persists app state in the sharedPreferences inherited from LocationHelper: home-popup markers,
 * JSON lists of recent cities, location flags, and the splash-ad list with its save date and
 * playback position. Each list value is read in full, changed in memory and written back whole as
 * JSON through JsonUtil. The splash-ad methods work together. setLaunchAds stores the list and
 * stamps today's date. shouldRefreshLaunchAd compares that stamp and checks the first ad.
 * getNextAdIndex walks forward from the stored position to the next ad whose canShow passes, using
 * getCityName. getNextAdIndex only reads the position, and setAdPosition is its only writer here.
 */
package com.ixroro.mall.main.storage;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.ixroro.evaluate.model.HomeServicePopModel;
import com.ixroro.mall.core.location.LocationHelper;
import com.ixroro.mall.main.model.LaunchAd;
import com.ixroro.util.JsonUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;

public class AppPreferences extends LocationHelper {
    protected static final String LAUNCH_AD_KEY = "launch_ad";
    protected static final String AD_POSITION_KEY = "ad_position";
    protected static final String LAUNCH_DATE_KEY = "launch_date";

    public AppPreferences(Context context) {
        super(context);
    }

    //------app首页抽奖活动弹框，是否今日提醒-----

    public void setHomeLuckDrawDate(String s){
        sharedPreferences.edit().putString("app_homeLuckDrawDate",s).apply();
    }
    public String getHomeLuckDrawDate(){
        return sharedPreferences.getString("app_homeLuckDrawDate","");
    }

    //---app首页服务体验弹框，当日组合数字：orderID + 第几次弹出-----

    public void setHomeServicePop(HomeServicePopModel model){
        // The stored model, or a new one, is loaded and only orderID and count are overwritten, so
        // any other stored fields survive the write.
        HomeServicePopModel homeServicePopModel = getHomeServicePop();
        homeServicePopModel.orderID = model.orderID;
        homeServicePopModel.count = model.count;

        String s = JsonUtil.toJson(homeServicePopModel);
        sharedPreferences.edit().putString("app_homeServicePop",s).apply();
    }
    public HomeServicePopModel getHomeServicePop(){
        String json = sharedPreferences.getString("app_homeServicePop",null);
        // A missing or empty value yields a new default model rather than null.
        HomeServicePopModel model = !TextUtils.isEmpty(json) ? JsonUtil.fromJson(json, new TypeToken<HomeServicePopModel>() {
        }) : new HomeServicePopModel();
        return model;
    }

    /**
     * 历史访问的城市列表
     *
     * @return 最近访问的6个城市
     */
    @Override
    public LinkedList<String> getHistoryCities() {
        String json = sharedPreferences.getString("app_historyCityList", null);
        // When nothing is stored, a new empty list is returned, so callers can add to the result
        // directly.
        return !TextUtils.isEmpty(json) ? JsonUtil.fromJson(json, new TypeToken<LinkedList<String>>() {
        }) : new LinkedList<String>();
    }

    /**
     * 添加一个历史城市
     *
     * @param city 城市名称
     */
    @Override
    public void addHistoryCity(String city) {
        if (TextUtils.isEmpty(city)) return;
        LinkedList<String> historyCities = getHistoryCities();
        // The city is removed before addFirst so that a repeat visit moves it to the front instead
        // of duplicating it. For example, with six stored cities and a new one, the list grows to
        // seven and the oldest is dropped.
        historyCities.remove(city);
        historyCities.addFirst(city);

        while (historyCities.size() > 6) {
            historyCities.removeLast();
        }
        String json = JsonUtil.toJson(historyCities, new TypeToken<LinkedList<String>>() {
        });
        sharedPreferences.edit().putString("app_historyCityList", json).apply();
    }


    /**
     * 城市列表
     *
     * @return 最近访问的50个城市
     */
    public LinkedList<String> getCities() {
        // Storage goes through the inherited getCitiesJson and setCitiesJson rather than a key in
        // this class.
        String cities = getCitiesJson();
        return !TextUtils.isEmpty(cities) ? JsonUtil.fromJson(cities, new TypeToken<LinkedList<String>>() {
        }) : new LinkedList<String>();
    }

    /**
     * 添加一个城市
     *
     * @param city 城市名称
     */
    public void addCity(String city) {
        if (TextUtils.isEmpty(city)) return;
        LinkedList<String> cities = getCities();
        cities.remove(city);
        cities.addFirst(city);

        // The list is capped at 50 entries, most recent first, with the same move-to-front rule as
        // the history list.
        while (cities.size() > 50) {
            cities.removeLast();
        }
        String json = JsonUtil.toJson(cities, new TypeToken<LinkedList<String>>() {
        });
        setCitiesJson(json);
    }

    /**
     * 清空城市列表
     */
    public void clearCities() {
        // An empty string reads back through getCities as an empty list.
        setCitiesJson("");
    }

    @Override
    public boolean isPositionTranslate() {
        return sharedPreferences.getBoolean("PositionTranslate", false);
    }

    @Override
    public void setPositionTranslate(boolean positionTranslate) {
        sharedPreferences.edit().putBoolean("PositionTranslate", positionTranslate).apply();
    }

    @Override
    public boolean isLoadPosition() {
        return sharedPreferences.getBoolean("LoadPosition", false);
    }

    @Override
    public void setLoadPosition(boolean loadPosition) {
        sharedPreferences.edit().putBoolean("LoadPosition", loadPosition).apply();
    }

    private int getAdPosition() {
        // -1 means no ad has been recorded. In getNextAdIndex, -1 + 1 = 0, which takes the else
        // branch and scans from index 0.
        return sharedPreferences.getInt(AD_POSITION_KEY, -1);
    }

    /**
     * 存储当前广告位置
     *
     * @param position 将要播放的广告的位置
     */
    public void setAdPosition(int position) {
        sharedPreferences.edit().putInt(AD_POSITION_KEY, position).apply();
    }


    public ArrayList<LaunchAd> getLaunchAds() {
        // "[]" is the default so an unset key parses to an empty list.
        String adsJson = sharedPreferences.getString(LAUNCH_AD_KEY, "[]");
        return JsonUtil.fromJson(adsJson, new TypeToken<ArrayList<LaunchAd>>() {
        });
    }

    public void setLaunchAds(ArrayList<LaunchAd> ads) {
        // 闪屏广告都存储到sp里面
        sharedPreferences.edit().putString(LAUNCH_AD_KEY, JsonUtil.toJson(ads)).apply();
        // Stamping the date here is what lets shouldRefreshLaunchAd report false later on the same
        // day.
        saveLaunchDate();
    }


    private String getLaunchDate() {
        return sharedPreferences.getString(LAUNCH_DATE_KEY, "");
    }

    /**
     * 获取当前广告
     * @return LaunchAd
     */
    public LaunchAd getCurrentLaunchAd() {
        ArrayList<LaunchAd> ads = getLaunchAds();
        // Only the first ad is considered, and only its date window is checked, not its city.
        if (ads != null && ads.size() > 0 && ads.get(0).isInProgress())
            return ads.get(0);
        return null;
    }

    /**
     * 存储当天的日期
     */
    private void saveLaunchDate() {
        Date date = new Date();
        String pattern = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        String dateString = sdf.format(date);
        sharedPreferences.edit().putString(LAUNCH_DATE_KEY, dateString).apply();
    }

    public boolean shouldRefreshLaunchAd() {
        Date date = new Date();
        String pattern = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        String dateString = sdf.format(date);
        String launchDate = getLaunchDate();
        // A refresh is needed when the stored date is not today, which includes the empty string
        // when nothing was saved, or when the first ad is missing or outside its window.
        if (!dateString.equals(launchDate) ||getCurrentLaunchAd() == null) {
            return true;
        }
        return false;
    }

    public int getNextAdIndex() {
        ArrayList<LaunchAd> ads = getLaunchAds();
        int index = -1;
        if (ads != null && ads.size() != 0) {
            int position = getAdPosition();
            // 已经播到最后一张广告 从第一张广告开始播放
            if (position + 1 > ads.size() - 1) {
                position = 0;
                for (; position < ads.size(); position++) {
                    // 满足展示的条件
                    if (ads.get(position).canShow(getCityName(), ads)) {
                        return position;
                    }
                }
                // 从播放的下一个位置广告开始播放
            } else {
                // Here there is no wrap-around. With 3 ads and a stored position of 0, only
                // indexes 1 and 2 are checked, and -1 is returned if neither can show, even if ad
                // 0 could.
                position += 1;
                for (; position < ads.size(); position++) {
                    // 满足展示的条件
                    if (ads.get(position).canShow(getCityName(), ads)) {
                        index = position;
                        break;
                    }
                }
            }
        }


        // -1 is returned when the list is null or empty, or when no showable ad was found in the
        // scanned range.
        return index;
    }
}
