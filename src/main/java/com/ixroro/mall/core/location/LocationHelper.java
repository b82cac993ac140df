/*
 * Stores location results and assorted local settings as strings and booleans in
 * SharedPreferences. Two files are held: sharedPreferences, picked by the constructor and
 * switchable by subclasses, and locationPreferences, which is always the location file. Because of
 * this, the refresh flag, the area-category json and the fallback city stay shared whatever file a
 * subclass picks. Getters return an empty string or false when a key is absent. Setters write
 * through putString or putBoolean with apply, so later reads see the value at once while the disk
 * write happens in the background.
 */
package com.ixroro.mall.core.location;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.ixroro.util.JsonUtil;

import java.util.LinkedList;

/**
 * 定位结果（高德定位写入）及其它本地设置，存在SharedPreferences里
 */
public class LocationHelper {
    /**
     * File name of the location prefs; every instance also opens it as locationPreferences.
     */
    private static final String PREFS_NAME = "hx_location";
    private static final String KEY_LATITUDE = "latitude";
    private static final String KEY_LONGITUDE = "longitude";
    private static final String KEY_BD_LATITUDE = "bd_latitude";
    private static final String KEY_BD_LONGITUDE = "bd_longitude";
    private static final String KEY_PROVINCE = "province";
    private static final String KEY_CITY = "city";
    private static final String KEY_DISTRICT = "district";
    private static final String KEY_VALID = "location_valid";
    private static final String KEY_CITY_NAME = "city_name";
    private static final String KEY_NEED_REFRESH = "need_refresh";
    private static final String KEY_AREAS = "area_categories";
    private static final String KEY_HISTORY_CITIES = "history_cities";
    private static final String KEY_CITIES = "cities";
    private static final String KEY_BASE_URL = "base_url";
    private static final String KEY_POSITION_TRANSLATE = "position_translate";
    private static final String KEY_LOAD_POSITION = "load_position";

    /**
     * Protected so subclasses can read their own keys directly; which file it points to depends on
     * the constructor used.
     */
    protected SharedPreferences sharedPreferences;
    // 定位的文件：刷新标记、定位到的城市和地区列表总在这里，子类用别的文件时也能读到
    private final SharedPreferences locationPreferences;

    public LocationHelper(Context context) {
        this(context, PREFS_NAME);
    }

    /**
     * Subclasses pass their own file name; when prefsName equals PREFS_NAME, both fields point at
     * the same file.
     */
    protected LocationHelper(Context context, String prefsName) {
        sharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        locationPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }

    /**
     * apply gives no result to check, so a failed disk write goes unnoticed here.
     */
    protected void putString(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }

    protected void putBoolean(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    public String getLatitude() {
        // Coordinates are kept as the strings given; an empty string means the value was never
        // set.
        return sharedPreferences.getString(KEY_LATITUDE, "");
    }

    public void setLatitude(String latitude) {
        putString(KEY_LATITUDE, latitude);
    }

    public String getLongitude() {
        return sharedPreferences.getString(KEY_LONGITUDE, "");
    }

    public void setLongitude(String longitude) {
        putString(KEY_LONGITUDE, longitude);
    }

    public void setBdLatitude(String latitude) {
        putString(KEY_BD_LATITUDE, latitude);
    }

    public void setBdLongitude(String longitude) {
        putString(KEY_BD_LONGITUDE, longitude);
    }

    public String getProvince() {
        return sharedPreferences.getString(KEY_PROVINCE, "");
    }

    public void setProvince(String province) {
        putString(KEY_PROVINCE, province);
    }

    public String getCity() {
        return sharedPreferences.getString(KEY_CITY, "");
    }

    public void setCity(String city) {
        putString(KEY_CITY, city);
    }

    public String getDistrict() {
        return sharedPreferences.getString(KEY_DISTRICT, "");
    }

    public void setDistrict(String district) {
        putString(KEY_DISTRICT, district);
    }

    /**
     * 筛选用的地区即定位到的城市
     */
    public String getArea() {
        // Reads from sharedPreferences, so in a subclass this returns the city stored in the
        // subclass's file.
        return getCity();
    }

    /**
     * 定位结果是否有效
     */
    public void setValid(boolean valid) {
        putBoolean(KEY_VALID, valid);
    }

    /**
     * 用户选择的城市，未选时即定位到（或选站写入）的城市
     */
    public String getCityName() {
        String cityName = sharedPreferences.getString(KEY_CITY_NAME, "");
        // The chosen name is read from the current file, but the fallback always reads the
        // location file, so a subclass still falls back to the located city. Example: city_name is
        // empty in the site file and city is X in the location file, so the result is X.
        return TextUtils.isEmpty(cityName) ? locationPreferences.getString(KEY_CITY, "") : cityName;
    }

    public void setCityName(String cityName) {
        putString(KEY_CITY_NAME, cityName);
    }

    /**
     * 订单有变化，列表需要刷新
     */
    public boolean isNeedRefresh() {
        // Read and written on locationPreferences directly rather than through putBoolean, so
        // every instance shares one flag whatever its own file.
        return locationPreferences.getBoolean(KEY_NEED_REFRESH, false);
    }

    public void setNeedRefresh(boolean needRefresh) {
        locationPreferences.edit().putBoolean(KEY_NEED_REFRESH, needRefresh).apply();
    }

    /**
     * 地区列表（json）
     */
    public String getAreaCategoriesJson() {
        // Also kept in locationPreferences, so subclasses that use another file read and write the
        // same json.
        return locationPreferences.getString(KEY_AREAS, "");
    }

    public void setAreaCategoriesJson(String json) {
        locationPreferences.edit().putString(KEY_AREAS, json).apply();
    }

    public String getBaseUrl() {
        return sharedPreferences.getString(KEY_BASE_URL, "");
    }

    /**
     * 历史访问的城市
     */
    public LinkedList<String> getHistoryCities() {
        // The null default plus the isEmpty check turn both a missing key and a stored empty
        // string into a new empty list; a non-empty value is parsed by JsonUtil and returned as it
        // comes.
        String json = sharedPreferences.getString(KEY_HISTORY_CITIES, null);
        return !TextUtils.isEmpty(json) ? JsonUtil.fromJson(json, new TypeToken<LinkedList<String>>() {
        }) : new LinkedList<String>();
    }

    public void addHistoryCity(String city) {
        // Empty or null names are ignored, so blank entries never reach the history.
        if (TextUtils.isEmpty(city)) return;
        LinkedList<String> cities = getHistoryCities();
        // Removing before adding at the head keeps each city once, most recent first: [A, B, C]
        // plus B gives [B, A, C]. This list has no size cap.
        cities.remove(city);
        cities.addFirst(city);
        putString(KEY_HISTORY_CITIES, JsonUtil.toJson(cities));
    }

    public String getCitiesJson() {
        return sharedPreferences.getString(KEY_CITIES, "");
    }

    public void setCitiesJson(String json) {
        putString(KEY_CITIES, json);
    }

    public boolean isPositionTranslate() {
        return sharedPreferences.getBoolean(KEY_POSITION_TRANSLATE, false);
    }

    public void setPositionTranslate(boolean positionTranslate) {
        putBoolean(KEY_POSITION_TRANSLATE, positionTranslate);
    }

    public boolean isLoadPosition() {
        return sharedPreferences.getBoolean(KEY_LOAD_POSITION, false);
    }

    public void setLoadPosition(boolean loadPosition) {
        putBoolean(KEY_LOAD_POSITION, loadPosition);
    }
}
