/*
 * Process-wide in-memory string cache where a key can carry an expiry time held in a second map.
 * Expiry is checked only when get is called; nothing evicts entries in the background.
 */
package com.ixroro.mall.core.location.storage.cache;

import java.util.HashMap;

/**
 * 内存缓存，应用退出后清空
 */
public class CacheManager {
    private static CacheManager instance;
    private final HashMap<String, String> cache = new HashMap<>();
    private final HashMap<String, Long> deadlines = new HashMap<>();

    public static synchronized CacheManager getInstance() {
        if (instance == null) {
            instance = new CacheManager();
        }
        return instance;
    }

    public synchronized String get(String key) {
        Long deadline = deadlines.get(key);
        // Expired entries are removed here; the nested synchronized call reenters the lock already
        // held.
        if (deadline != null && deadline < System.currentTimeMillis()) {
            remove(key);
        }
        return cache.get(key);
    }

    public String getValue(String key) {
        return get(key);
    }

    public synchronized void put(String key, String value) {
        cache.put(key, value);
        // An untimed put drops any old deadline, so the entry no longer expires.
        deadlines.remove(key);
    }

    /**
     * 缓存saveSeconds秒，过期后get返回null
     */
    public synchronized void put(String key, String value, int saveSeconds) {
        cache.put(key, value);
        // Long arithmetic avoids int overflow; a put at 1000 ms with 30 seconds gives deadline
        // 31000, and get returns null from 31001 ms on.
        deadlines.put(key, System.currentTimeMillis() + saveSeconds * 1000L);
    }

    public synchronized void remove(String key) {
        cache.remove(key);
        deadlines.remove(key);
    }
}
