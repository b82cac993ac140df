/*
 * Keeps the IDs of opened info items as a single string set in private shared preferences, opened
 * from the context held by GlobalConfig. save adds an ID and isRead checks whether an ID is in the
 * set.
 */
package com.ixroro.autonews.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixroro.mall.config.global.GlobalConfig;

import java.util.HashSet;
import java.util.Set;

/**
 * 已读资讯记录
 */
public class ReadHistory {
    private static final String PREF = "auto_news_read";
    private static final String KEY = "ids";

    private static SharedPreferences prefs() {
        return GlobalConfig.context.getSharedPreferences(PREF, Context.MODE_PRIVATE);
    }

    public static void save(String infoID) {
        // The set returned by getStringSet must not be modified in place, so it is copied before
        // adding. Saving an ID that is already stored leaves the set unchanged.
        Set<String> ids = new HashSet<>(prefs().getStringSet(KEY, new HashSet<String>()));
        ids.add(infoID);
        prefs().edit().putStringSet(KEY, ids).apply();
    }

    public static boolean isRead(String infoID) {
        // Returns false without touching preferences while the global context is unset; save makes
        // no such check.
        return GlobalConfig.context != null && prefs().getStringSet(KEY, new HashSet<String>()).contains(infoID);
    }
}
