/*
 * Saves the push registration token in a private SharedPreferences file. Each save overwrites the
 * single value stored under one key.
 */
package com.ixroro.mall.core.account;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 保存推送注册得到的 deviceToken
 */
public class PushTokenStore {
    private static final String PREFS = "push_token";
    private static final String KEY = "device_token";
    private final SharedPreferences prefs;

    public PushTokenStore(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void save(String token) {
        // apply() writes to disk in the background, so save returns before the write finishes.
        prefs.edit().putString(KEY, token).apply();
    }
}
