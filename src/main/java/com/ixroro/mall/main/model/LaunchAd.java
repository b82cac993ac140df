/*
 * Holds one splash-screen ad read from JSON, where only the @Expose fields are mapped, and decides
 * whether that ad may be shown now. canShow needs two checks to pass: a city check that looks at
 * the whole ad list, and a check that today falls inside the ad's date window. The city check
 * prefers ads that name the current city. It falls back to ads that list "中国" when no ad in the
 * list names that city, or when no city is known.
 */
package com.ixroro.mall.main.model;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 闪屏广告实体类
 */
public class LaunchAd {
    @Expose
    public int skip;
    @Expose
    public int resType;
    @Expose
    public String endDate;
    @Expose
    public int showTime;
    @Expose
    public String startDate;
    @Expose
    public String url;// 点击跳转的地址
    @Expose
    public String resUrl;
    @Expose
    public int priority;
    @Expose
    public String routerUrl;
    @Expose
    public ArrayList<String> city = new ArrayList<>();// 城市名

    /**
     * skip acts as a flag, and only the value 1 counts as true.
     */
    public boolean getSkip() {
        return skip == 1;
    }

    public boolean isImage() {
        // Only resType 10 counts as an image, and every other value returns false.
        return resType == 10;
    }


    /**
     * 城市是否匹配
     *
     * @param cityName 当前城市
     * @param launchAds 全部广告
     * @return 是否匹配
     */
    private boolean match(String cityName, ArrayList<LaunchAd> launchAds) {
        if (!TextUtils.isEmpty(cityName)) {
            // The list is scanned first so the result for this ad depends on its siblings. For
            // example, if one ad lists the current city and this ad lists only "中国", this ad is
            // rejected even though a national ad would otherwise pass.
            boolean match = false;
            // 是否有这个城市的地方广告
            for (int i = 0; i < launchAds.size(); i++) {
                LaunchAd launchAd = launchAds.get(i);
                if (launchAd.city.contains(cityName)) {
                    match = true;
                    break;
                }
            }
            // 存在地方广告时只取这个城市的广告 否则取全国范围广告
            return match ? city.contains(cityName) : city.contains("中国");
        }
        // 没有城市 则取全国广告
        if (city.contains("中国")) {
            return true;
        }
        return false;
    }

    /**
     * 检测闪屏是否在展示期
     */
    public boolean isInProgress() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // Each date string has its dashes removed, so "yyyy-MM-dd" becomes an eight-digit
            // number whose numeric order matches calendar order. Both ends of the window are
            // inclusive.
            long curDate = Long.parseLong(sdf.format(new Date()).replaceAll("-", ""));
            long endD = Long.parseLong(endDate.replaceAll("-", ""));
            long startD = Long.parseLong(startDate.replaceAll("-", ""));
            return endD >= curDate && curDate >= startD;

        } catch (Exception e) {

        }
        // A null or badly formatted startDate or endDate throws inside the try and lands here, so
        // the ad counts as not showable.
        return false;
    }

    /**
     * 是否能够展示
     * 1 是否匹配城市
     * 2 是否在展示期
     *
     * @param cityName 当前城市
     * @param ads 全部广告
     * @return 是否能够展示
     */
    public boolean canShow(String cityName, ArrayList<LaunchAd> ads) {

        // The && runs match first and skips the date parsing when the city does not fit.
        return match(cityName, ads) && isInProgress();

    }
}
