/*
 * Process-wide store of the server's area categories: site name, id, pinyin code, and provinces
 * and cities. saveAreaCategories keeps the list in memory and as JSON in the "hx_site"
 * preferences. getAreaCategories reloads it lazily after release or a restart. Every lookup goes
 * through find. The current site is the first entry of SharedPrefsHelper's site list, falling back
 * to Wuhan.
 */
package com.ixroro.mall.site;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.ixroro.mall.config.global.GlobalConfig;
import com.ixroro.mall.core.location.SharedPrefsHelper;
import com.ixroro.mall.core.model.AreaCategory;
import com.ixroro.util.JsonUtil;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * 分站：服务端的地区分类（分站名、站点 id、所辖省市）存于本地，按分站名、城市名或省名查找分站。
 * 当前分站为最近选择的分站（站点历史的第一个），没有时为武汉。
 */
public class SiteManager {
    public static final String WUHAN_SITE = "武汉";
    /**
     * The singleton holds the application context so it keeps no activity alive.
     */
    private static SiteManager instance;
    private final Context context;
    private final SharedPreferences preferences;
    private ArrayList<AreaCategory> areaCategories;

    private SiteManager(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("hx_site", Context.MODE_PRIVATE);
    }

    public static synchronized SiteManager getInstance(Context context) {
        if (instance == null) {
            instance = new SiteManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Uses GlobalConfig.context, which must be set before this is called.
     */
    public static SiteManager getInstance() {
        return getInstance(GlobalConfig.context);
    }

    /** 保存服务端的地区分类 */
    public void saveAreaCategories(ArrayList<AreaCategory> areaCategories) {
        this.areaCategories = areaCategories;
        // apply writes in the background; the memory list is set first, so reads in this process
        // see the new data at once.
        preferences.edit().putString("areas", JsonUtil.toJson(areaCategories)).apply();
    }

    /** 释放内存中的地区分类，下次使用时从本地重读 */
    public void release() {
        areaCategories = null;
    }

    public String getCurrentSite() {
        LinkedList<String> sites = new SharedPrefsHelper(context).getSiteList();
        // An empty list or a blank first entry gives WUHAN_SITE.
        return sites.isEmpty() || TextUtils.isEmpty(sites.getFirst()) ? WUHAN_SITE : sites.getFirst();
    }

    /** 当前分站名，显示在切换城市按钮上 */
    public String getCityName() {
        return getCurrentSite();
    }

    public String getDefaultSiteName() {
        return WUHAN_SITE;
    }

    public boolean hasSite(String name) {
        return find(name) != null;
    }

    /** 名称（分站、城市或省）所属的分站名，没有时为默认分站 */
    public String getSiteName(String name) {
        AreaCategory site = find(name);
        // An unknown name gives the default site name, e.g. "武汉".
        return site == null ? getDefaultSiteName() : site.areaName;
    }

    public String getSiteId() {
        return getSiteId(getCurrentSite());
    }

    /** 名称所属分站的 id，没有时为空 */
    public String getSiteId(String name) {
        AreaCategory site = find(name);
        // Unknown names give "", not the default site's id.
        return site == null ? "" : site.siteID;
    }

    public String getSiteCode() {
        return getSiteCode(getCurrentSite());
    }

    /** 分站代码（拼音） */
    public String getSiteCode(String name) {
        AreaCategory site = find(name);
        return site == null ? "" : site.pinyin;
    }

    /** 由分站代码得到分站名，不认识的代码原样返回 */
    public String resolveAreaName(String code) {
        for (AreaCategory site : getAreaCategories()) {
            // A null code never matches and comes back as null; an unknown code such as "abc" is
            // returned unchanged.
            if (code != null && code.equals(site.pinyin)) {
                return site.areaName;
            }
        }
        return code;
    }

    /** 名称所属分站的省份，没有时为默认分站的省份 */
    public String getProvinceName(String name) {
        AreaCategory site = find(name);
        if (site == null) {
            // Falls back to the default site; if that is also missing or has no groups, the result
            // is "".
            site = find(getDefaultSiteName());
        }
        return site == null || site.areaGroup == null || site.areaGroup.isEmpty() ? "" : site.areaGroup.get(0).province;
    }

    /** 当前分站的城市 */
    public String getCity() {
        AreaCategory site = find(getCurrentSite());
        // Without area groups the current site name itself serves as the city.
        return site == null || site.areaGroup == null || site.areaGroup.isEmpty() ? getCurrentSite() : site.areaGroup.get(0).city;
    }

    private AreaCategory find(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        // A trailing 市 is dropped, so "武汉市" matches site "武汉". Site names are compared with the
        // stripped form, provinces with the original, and cities with both. The first match in
        // list order wins.
        String plain = name.endsWith("市") ? name.substring(0, name.length() - 1) : name;
        for (AreaCategory site : getAreaCategories()) {
            if (plain.equals(site.areaName)) {
                return site;
            }
            if (site.areaGroup != null) {
                for (AreaCategory.Area area : site.areaGroup) {
                    if (name.equals(area.province) || name.equals(area.city) || plain.equals(area.city)) {
                        return site;
                    }
                }
            }
        }
        return null;
    }

    private ArrayList<AreaCategory> getAreaCategories() {
        if (areaCategories == null) {
            // The "[]" default gives an empty list; a null parse result is also replaced, so
            // callers never loop over null.
            areaCategories = JsonUtil.fromJson(preferences.getString("areas", "[]"), new TypeToken<ArrayList<AreaCategory>>() {
            });
            if (areaCategories == null) {
                areaCategories = new ArrayList<>();
            }
        }
        return areaCategories;
    }
}
