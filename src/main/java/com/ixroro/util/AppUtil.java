package com.ixroro.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * 应用信息
 */
public class AppUtil {

    /**
     * 读取 AndroidManifest application 节点下的 meta-data，没有时返回 null
     */
    public static String getApplicationMetaData(Context context, String key) throws PackageManager.NameNotFoundException {
        ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        if (info.metaData == null || info.metaData.get(key) == null) {
            return null;
        }
        return String.valueOf(info.metaData.get(key));
    }
}
