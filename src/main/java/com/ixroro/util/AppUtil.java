/*
 * Reads one application-level meta-data value from the app's own manifest.
 */
package com.ixroro.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * 应用信息
 */
public class AppUtil {

    /**
     * 读取 AndroidManifest application 节点下的 meta-data，没有该项时抛出 NameNotFoundException
     */
    public static String getApplicationMetaData(Context context, String key) throws PackageManager.NameNotFoundException {
        // GET_META_DATA is required; without it metaData comes back null.
        ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        if (info.metaData == null || info.metaData.get(key) == null) {
            throw new PackageManager.NameNotFoundException(key);
        }
        // String.valueOf turns non-string meta-data, such as an integer 5, into text like "5".
        return String.valueOf(info.metaData.get(key));
    }
}
