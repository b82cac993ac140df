/*
 * DBFlow model for one route module. android_params lives in memory as a map and is stored as a
 * JSON string through the getDbAndroidParams/setDbAndroidParams pair.
 */
package com.ixroro.conf.router;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.HashMap;

/**
 * 路由模块：服务端下发，存于 Router 数据库（RouteModuleAdapter）
 */
public class RouteModule extends BaseModel {
    /** 模块名（主键），链接 hxmall://模块名 或直接以模块名打开 */
    public String module;
    /** 说明 */
    public String instruction;
    /** 无原生页面时打开的网页 */
    public String url;
    public String ios_params;
    /** 原生页面的路由路径 */
    public String android_router;
    /** 打开原生页面时带的参数 */
    public HashMap<String, String> android_params;

    /**
     * A null map is stored as null; an empty map becomes "{}".
     */
    public String getDbAndroidParams() {
        return android_params == null ? null : new Gson().toJson(android_params);
    }

    /**
     * Null or empty text restores a null map, while "{}" restores an empty one, so both directions
     * keep null distinct from empty.
     */
    public void setDbAndroidParams(String dbAndroidParams) {
        android_params = TextUtils.isEmpty(dbAndroidParams) ? null
                : new Gson().<HashMap<String, String>>fromJson(dbAndroidParams, new TypeToken<HashMap<String, String>>() {
        }.getType());
    }
}
