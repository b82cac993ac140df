/*
 * Keeps car records as JSON strings in one private SharedPreferences file, each under a key the
 * caller supplies. A key holds either a single MyAuto, written by saveAutoJson and read by
 * loadAuto, or a list kept by save under "local_auto_info_json" and read by loadLocalAutos.
 */
package com.ixroro.mall.auto.data;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.ixroro.mall.auto.model.Brand;
import com.ixroro.mall.auto.model.BrandGroup;
import com.ixroro.mall.auto.model.MyAuto;
import com.ixroro.util.JsonUtil;

import java.util.ArrayList;

/**
 * 本地保存的车辆信息（当前车辆、未登录时添加的车辆）
 */
public class AutoInfoManager {
    private static final String PREFS = "auto_info";
    private static AutoInfoManager instance;

    public static synchronized AutoInfoManager getInstance() {
        if (instance == null) {
            instance = new AutoInfoManager();
        }
        return instance;
    }

    private SharedPreferences prefs(Context context) {
        // Using the application context lets any Context, including an Activity, be passed in.
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * 保存车辆。"local_auto_info_json" 为未登录时的车辆列表：同 ID（或同车牌）的车辆被替换，否则加在最前；
     * 其它 key 只保存这一辆车。
     */
    public void save(Context context, MyAuto auto, String key) {
        if ("local_auto_info_json".equals(key)) {
            ArrayList<MyAuto> autos = loadLocalAutos(context, key);
            // Walks backwards so that removing an entry does not skip the next one. An entry
            // matches on an equal non-empty ID or an equal non-empty plate, e.g. [A(id 1), B(plate
            // P)] plus C(id 1) becomes [C, B].
            for (int i = autos.size() - 1; i >= 0; i--) {
                MyAuto a = autos.get(i);
                if ((!TextUtils.isEmpty(a.myAutoID) && a.myAutoID.equals(auto.myAutoID))
                        || (!TextUtils.isEmpty(a.plateNumber) && a.plateNumber.equals(auto.plateNumber))) {
                    autos.remove(i);
                }
            }
            autos.add(0, auto);
            prefs(context).edit().putString(key, JsonUtil.toJson(autos)).apply();
        } else {
            saveAutoJson(context, auto, key);
        }
    }

    public void saveAutoJson(Context context, MyAuto auto, String key) {
        // A null car is stored as an empty string, which loadAuto reads back as null.
        prefs(context).edit().putString(key, auto == null ? "" : JsonUtil.toJson(auto)).apply();
    }

    public MyAuto loadAuto(Context context, String key) {
        String json = prefs(context).getString(key, "");
        return TextUtils.isEmpty(json) ? null : JsonUtil.fromJson(json, MyAuto.class);
    }

    public ArrayList<MyAuto> loadLocalAutos(Context context, String key) {
        String json = prefs(context).getString(key, "");
        ArrayList<MyAuto> autos = TextUtils.isEmpty(json) ? null : JsonUtil.fromJson(json, new TypeToken<ArrayList<MyAuto>>() {
        });
        // Never returns null, so callers can add to the list directly.
        return autos == null ? new ArrayList<MyAuto>() : autos;
    }

    public void clear(Context context) {
        // Removes every key in this file, including the current car and the locally added list.
        prefs(context).edit().clear().apply();
    }

    /** 以两个空格连接所有品牌名 */
    public String joinBrandNames(ArrayList<BrandGroup> brandGroups) {
        StringBuilder names = new StringBuilder();
        boolean first = true;
        if (brandGroups != null) {
            // Groups with a null brand list are skipped, and a null input gives an empty string;
            // e.g. groups [[A, B], [C]] give "A  B  C".
            for (BrandGroup group : brandGroups) {
                if (group.group == null) continue;
                for (Brand brand : group.group) {
                    if (!first) names.append("  ");
                    names.append(brand.brandName);
                    first = false;
                }
            }
        }
        return names.toString();
    }

    /** 页面销毁时调用。本类不持有页面引用，无需释放 */
    public void unregister(Activity activity) {
    }
}
