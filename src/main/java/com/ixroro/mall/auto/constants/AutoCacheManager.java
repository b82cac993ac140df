/*
 * Static shortcut that forwards clearCache to the AutoManager singleton.
 */
package com.ixroro.mall.auto.constants;

import com.ixroro.mall.auto.data.AutoManager;

/**
 * 车辆缓存
 */
public class AutoCacheManager {
    public static void clearCache() {
        AutoManager.getInstance().clearCache();
    }
}
