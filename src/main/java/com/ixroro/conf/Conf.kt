/*
 * Pulls the app key and secret out of manifest meta-data into AppKeyConfig, and passes a
 * caller-given URL to the same holder.
 */
package com.ixroro.conf

import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import com.ixroro.conf.httprequest.AppKeyConfig
import com.ixroro.util.AppUtil

/**
 * Description : 配置
 *
 */
object Conf {

    /**
     * Meta-data names that init looks up; a missing entry surfaces as NameNotFoundException.
     */
    private const val appKeyName = "CONF_APP_KEY"

    private const val appSecretName = "CONF_APP_SECRET"

    /**
     * 设置url
     */
    @JvmStatic
    fun AppConfURL(url: String) {
        AppKeyConfig.setUrl(url)
    }

    @JvmStatic
    fun init(context: Context) {
        try {
            AppKeyConfig.setAppKey(AppUtil.getApplicationMetaData(context, appKeyName))
        } catch (e: PackageManager.NameNotFoundException) {
            Log.e("Router", "缺少CONF_APP_KEY，请在Manifest中配置")
            // Returning here means a missing key also skips reading the secret, so any secret
            // already set stays as it was.
            return
        }

        try {
            AppKeyConfig.setAppSecret(AppUtil.getApplicationMetaData(context, appSecretName))
        } catch (e: PackageManager.NameNotFoundException) {
            Log.e("Router", "缺少CONF_APP_SECRET配置，请在Manifest中配置")
            return
        }
    }


}
