/*
 * Lazily created singleton over a private settings preferences file, with boolean and long getters
 * picked by the type of the default; GlobalConfig.context must be set before the first
 * getInstance.
 */
package com.ixroro.mall.core.location.tools;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixroro.mall.config.global.GlobalConfig;

/**
 * 应用设置（SharedPreferences）
 */
public class PrefsManager {
    private static PrefsManager instance;
    private final SharedPreferences preferences;

    private PrefsManager(Context context) {
        preferences = context.getSharedPreferences("hx_settings", Context.MODE_PRIVATE);
    }

    public static synchronized PrefsManager getInstance() {
        if (instance == null) {
            instance = new PrefsManager(GlobalConfig.context);
        }
        return instance;
    }

    /**
     * get(key, false) returns a boolean, while get(key, 0) resolves to the long overload through
     * widening.
     */
    public boolean get(String key, boolean defValue) {
        // Reading a key stored under another type throws ClassCastException from
        // SharedPreferences.
        return preferences.getBoolean(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return get(key, defValue);
    }

    public long get(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public void put(String key, boolean value) {
        // Each put commits its own edit with apply, which writes to disk in the background.
        preferences.edit().putBoolean(key, value).apply();
    }

    public void put(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
