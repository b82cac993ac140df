/*
 * Turns an AMap location fix into a short city name for display. getCityName picks the city, or
 * the district when the city is empty, and passes that string to toShortCityName. toShortCityName
 * maps full autonomous-prefecture names to their short forms and returns any other name unchanged.
 */
package com.ixroro.mall.core.location;

import android.text.TextUtils;

import com.amap.api.location.AMapLocation;

/**
 * 城市名工具，用于中文城市名缩写
 */
public class CityNameUtils {
    private static final String TAG = CityNameUtils.class.getSimpleName();

    /**
     * The fallback happens before shortening, so a district name also goes through the prefecture
     * lookup; a null or empty result from getCityOrDistrict reaches toShortCityName as is.
     */
    public static String getCityName(AMapLocation location) {
        String cityOrDistrict = getCityOrDistrict(location);
        return toShortCityName(cityOrDistrict);
    }

    /**
     * 将自治州全称转换为简称，其他名称原样返回。
     */
    public static String toShortCityName(String cityName) {
        // A String switch matches exact, whole strings, so a name with extra spaces or a different
        // suffix falls to default. For example, "大理白族自治州" becomes "大理", while "杭州市" is returned
        // unchanged. A null argument throws NullPointerException here, because the switch calls
        // hashCode on the string.
        switch (cityName) {
            case "延边朝鲜族自治州":
                cityName = "延边";
                break;
            case "恩施土家族苗族自治州":
                cityName = "恩施";
                break;
            case "湘西土家族苗族自治州":
                cityName = "湘西";
                break;
            case "阿坝藏族羌族自治州":
                cityName = "阿坝";
                break;
            case "甘孜藏族自治州":
                cityName = "甘孜";
                break;
            case "凉山彝族自治州":
                cityName = "凉山";
                break;
            case "黔西南布依族苗族自治州":
                cityName = "黔西南";
                break;
            case "黔东南苗族侗族自治州":
                cityName = "黔东南";
                break;
            case "黔南布依族苗族自治州":
                cityName = "黔南";
                break;
            case "楚雄彝族自治州":
                cityName = "楚雄";
                break;
            case "红河哈尼族彝族自治州":
                cityName = "红河";
                break;
            case "文山壮族苗族自治州":
                cityName = "文山";
                break;
            case "西双版纳傣族自治州":
                cityName = "西双版纳";
                break;
            case "大理白族自治州":
                cityName = "大理";
                break;
            case "德宏傣族景颇族自治州":
                cityName = "德宏";
                break;
            case "怒江傈僳族自治州":
                cityName = "怒江";
                break;
            case "迪庆藏族自治州":
                cityName = "迪庆";
                break;
            case "临夏回族自治州":
                cityName = "临夏";
                break;
            case "甘南藏族自治州":
                cityName = "甘南";
                break;
            case "海北藏族自治州":
                cityName = "海北";
                break;
            case "黄南藏族自治州":
                cityName = "黄南";
                break;
            case "海南藏族自治州":
                cityName = "海南";
                break;
            case "果洛藏族自治州":
                cityName = "果洛";
                break;
            case "玉树藏族自治州":
                cityName = "玉树";
                break;
            case "海西蒙古族藏族自治州":
                cityName = "海西";
                break;
            case "昌吉回族自治州":
                cityName = "昌吉";
                break;
            case "博尔塔拉蒙古自治州":
                cityName = "博尔塔拉";
                break;
            case "巴音郭楞蒙古自治州":
                cityName = "巴音郭楞";
                break;
            case "伊犁哈萨克自治州":
                cityName = "伊犁";
                break;
            case "克孜勒苏柯尔克孜自治州":
                cityName = "克孜勒苏";
                break;
            // Any name not listed, including ordinary cities and an empty string, leaves cityName
            // as it was passed in.
            default:
                break;
        }

        // The result is either one of the short names above or the input itself, never a partly
        // trimmed string.
        return cityName;
    }

    /**
     * 获取用户所在的城市，城市为空时返回区县。
     */
    public static String getCityOrDistrict(AMapLocation location) {
        // TextUtils.isEmpty treats both null and "" as empty, so either one selects the district.
        // The district is returned without any check, so it can itself be null or empty.
        return !TextUtils.isEmpty(location.getCity()) ?
                location.getCity() : location.getDistrict();
    }
}
