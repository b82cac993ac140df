/*
 * Subclass of LocationHelper that keeps site data in its own prefs file while the inherited
 * location keys still work. Because the super constructor gets this class's file name, every
 * inherited put and get uses the site file. The exceptions are methods that read
 * locationPreferences: the refresh flag, the area json and the city fallback in getCityName.
 * setSiteName stores the current site name and also maintains a list of recent sites, newest
 * first, capped at MAX_SITE_COUNT. getSiteInfo reads the stored fields back into a Site, and
 * getDefaultSite builds a fixed one whose id is looked up through SiteManager.
 */
package com.ixroro.mall.core.location;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.ixroro.mall.site.SiteManager;
import com.ixroro.util.JsonUtil;

import java.util.LinkedList;

/**
 * 站点（分站）相关的本地存储：当前站点、最近选择的站点、地区缓存
 */
public class SharedPrefsHelper extends LocationHelper {
    /**
     * Hides the parent's PREFS_NAME; passing it up makes sharedPreferences the site file for this
     * instance.
     */
    private static final String PREFS_NAME = "hx_site";
    private static final String KEY_SITE_LIST = "site_list";
    private static final String KEY_SITE_ID = "site_id";
    private static final String KEY_SITE_NAME = "site_name";
    private static final String KEY_SITE_AREA_NAME = "site_area_name";
    private static final String KEY_SITE_PROVINCE_NAME = "site_province_name";
    private static final String KEY_SITE_CODE = "site_code";
    private static final String KEY_AREA_ID = "area_id";
    private static final String KEY_SITE_CACHE_VALID = "site_cache_valid";
    private static final String KEY_AREAS_LOADED = "areas_loaded";
    private static final String KEY_AREA_CACHE_VALID = "area_cache_valid";
    private static final String KEY_SWITCH_DIALOG_SHOWN = "switch_dialog_shown";
    private static final String KEY_USING_DEFAULT = "using_default";
    private static final String KEY_LOCATED = "located";
    private static final String KEY_CITY_CHANGED = "city_changed";
    private static final String KEY_BRANDS_JSON = "brands_json";
    private static final String KEY_BRANDS_SITE = "brands_site";
    /**
     * Cap on the recent-sites list; older entries are dropped from the tail.
     */
    private static final int MAX_SITE_COUNT = 6;
    private static final String DEFAULT_SITE = "武汉";
    private static final String DEFAULT_PROVINCE = "湖北省";

    public SharedPrefsHelper(Context context) {
        super(context, PREFS_NAME);
    }

    /**
     * 最近选择的站点，第一个为当前站点
     */
    public LinkedList<String> getSiteList() {
        String json = sharedPreferences.getString(KEY_SITE_LIST, null);
        // A missing or empty value, or a parse that returns null, yields a new empty list, so
        // callers can add to the result without a null check.
        LinkedList<String> list = TextUtils.isEmpty(json) ? null : JsonUtil.fromJson(json, new TypeToken<LinkedList<String>>() {
        });
        return list == null ? new LinkedList<String>() : list;
    }

    public LinkedList<String> getSiteHistory() {
        return getSiteList();
    }

    public LinkedList<String> getHistory() {
        return getSiteList();
    }

    public void clearSiteList() {
        sharedPreferences.edit().remove(KEY_SITE_LIST).apply();
    }

    /**
     * 设为当前站点，并移到最近选择的第一个
     */
    public void setSiteName(String siteName) {
        // The name is stored even when empty, which clears the current site, but an empty name
        // never enters the recent list.
        putString(KEY_SITE_NAME, siteName);
        if (TextUtils.isEmpty(siteName)) return;
        LinkedList<String> list = getSiteList();
        // With the cap of 6, [A,B,C,D,E,F] plus G gives [G,A,B,C,D,E]; setting C instead gives
        // [C,A,B,D,E,F] with nothing dropped.
        list.remove(siteName);
        list.addFirst(siteName);
        while (list.size() > MAX_SITE_COUNT) {
            list.removeLast();
        }
        putString(KEY_SITE_LIST, JsonUtil.toJson(list));
    }

    public void saveSiteName(String siteName) {
        setSiteName(siteName);
    }

    public void setSiteId(String siteId) {
        putString(KEY_SITE_ID, siteId);
    }

    public void setSiteAreaName(String areaName) {
        putString(KEY_SITE_AREA_NAME, areaName);
    }

    public void setSiteProvinceName(String provinceName) {
        putString(KEY_SITE_PROVINCE_NAME, provinceName);
    }

    public void saveSiteCode(String siteCode) {
        putString(KEY_SITE_CODE, siteCode);
    }

    public void setAreaId(String areaId) {
        putString(KEY_AREA_ID, areaId);
    }

    /**
     * 当前站点
     */
    public Site getSiteInfo() {
        Site site = new Site();
        // Absent keys give empty strings, so a site that was never set comes back with all four
        // fields empty rather than null.
        site.siteGroupID = sharedPreferences.getString(KEY_SITE_ID, "");
        site.siteGroupName = sharedPreferences.getString(KEY_SITE_NAME, "");
        site.siteAreaName = sharedPreferences.getString(KEY_SITE_AREA_NAME, "");
        site.siteProvinceName = sharedPreferences.getString(KEY_SITE_PROVINCE_NAME, "");
        return site;
    }

    /**
     * 默认站点（武汉），id 取自已存的分站列表
     */
    public Site getDefaultSite() {
        Site site = new Site();
        // The id is looked up in SiteManager at call time, while the name, area and province are
        // constants.
        site.siteGroupID = SiteManager.getInstance().getSiteId(DEFAULT_SITE);
        site.siteGroupName = DEFAULT_SITE;
        site.siteAreaName = DEFAULT_SITE;
        site.siteProvinceName = DEFAULT_PROVINCE;
        return site;
    }

    public String getCurrentCityName() {
        return getCityName();
    }

    public void saveCityName(String cityName) {
        setCityName(cityName);
    }

    public boolean isAreaCached() {
        // True for any non-empty string under the area key in the location file, whether or not it
        // is valid json.
        return !TextUtils.isEmpty(getCachedAreas());
    }

    public String getCachedAreas() {
        // Area json lives in locationPreferences, not in the site file, so it is shared with plain
        // LocationHelper instances.
        return getAreaCategoriesJson();
    }

    public void saveAreas(String json) {
        setAreaCategoriesJson(json);
    }

    public void setAreasLoaded(boolean loaded) {
        putBoolean(KEY_AREAS_LOADED, loaded);
    }

    public boolean isSiteCacheValid() {
        return sharedPreferences.getBoolean(KEY_SITE_CACHE_VALID, false);
    }

    public void setSiteCacheValid(boolean valid) {
        putBoolean(KEY_SITE_CACHE_VALID, valid);
    }

    /**
     * 保养城市（三级地区）缓存是否有效
     */
    public boolean isCacheValid() {
        // A separate flag from isSiteCacheValid; both default to false, so a cache counts as stale
        // until it is marked valid.
        return sharedPreferences.getBoolean(KEY_AREA_CACHE_VALID, false);
    }

    public void setCacheValid(boolean valid) {
        putBoolean(KEY_AREA_CACHE_VALID, valid);
    }

    /**
     * 切换站点的提示每次启动只弹一次
     */
    public boolean isSwitchDialogShown() {
        return sharedPreferences.getBoolean(KEY_SWITCH_DIALOG_SHOWN, false);
    }

    public void setSwitchDialogShown(boolean shown) {
        putBoolean(KEY_SWITCH_DIALOG_SHOWN, shown);
    }

    public void setLocationPrompted(boolean prompted) {
        // Another name for the same switch_dialog_shown flag; both methods write one key.
        setSwitchDialogShown(prompted);
    }

    public void setUsingDefault(boolean usingDefault) {
        putBoolean(KEY_USING_DEFAULT, usingDefault);
    }

    public void setLocated(boolean located) {
        putBoolean(KEY_LOCATED, located);
    }

    public void setCityChanged(boolean changed) {
        putBoolean(KEY_CITY_CHANGED, changed);
    }

    public void saveBrandsJson(String json) {
        putString(KEY_BRANDS_JSON, json);
    }

    public void saveBrandsSite(String site) {
        putString(KEY_BRANDS_SITE, site);
    }

    /**
     * Plain holder whose fields start as empty strings, so readers need no null check unless a
     * caller assigns null.
     */
    public static class Site {
        public String siteGroupName = "";
        public String siteGroupID = "";
        public String siteAreaName = "";
        public String siteProvinceName = "";
    }
}
