/*
 * Lazily created singleton over a private preferences file of string values, kept apart from the
 * settings file used by PrefsManager. GlobalConfig.context must be set before the first
 * getInstance.
 */
package com.ixroro.mall.core.location.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixroro.mall.config.global.GlobalConfig;

/**
 * 全局的SharedPreferences读写
 */
public class SharedPreferencesHelper {
    private static SharedPreferencesHelper instance;
    private final SharedPreferences preferences;

    private SharedPreferencesHelper(Context context) {
        preferences = context.getSharedPreferences("hx_common", Context.MODE_PRIVATE);
    }

    public static synchronized SharedPreferencesHelper getInstance() {
        if (instance == null) {
            instance = new SharedPreferencesHelper(GlobalConfig.context);
        }
        return instance;
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void put(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a getString right
        // after already sees the value.
        preferences.edit().putString(key, value).apply();
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
