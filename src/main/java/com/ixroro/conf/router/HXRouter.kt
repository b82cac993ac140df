/*
 * Prepares routing, the local database and configuration at app start, then fetches route updates.
 * init sets up ARouter, DBFlow with the generated holder and Conf, then reads the router scheme
 * from manifest meta-data. It calls updateRouter only if that read succeeds. openDebug switches
 * ARouter logging and the shared Logger.isDebug flag.
 */
package com.ixroro.conf.router

import android.app.Application
import android.content.pm.PackageManager
import android.util.Log
import com.alibaba.android.arouter.launcher.ARouter
import com.ixroro.conf.Conf
import com.ixroro.util.AppUtil
import com.ixroro.util.Logger
import com.raizlabs.android.dbflow.config.FlowConfig
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.config.hxrouterGeneratedDatabaseHolder

object HXRouter {

    private const val routerSchemeKey = "ROUTER_SCHEME"

    @JvmStatic
    fun openDebug() {
        ARouter.openLog() // 打印日志
        ARouter.openDebug() // 开启调试模式
        Logger.isDebug = true
    }

    @JvmStatic
    fun openDebug(open: Boolean) {
        if (open) {
            ARouter.openLog() // 打印日志
            ARouter.openDebug() // 开启调试模式
        }
        // Logger follows the flag either way, but ARouter debugging is only ever switched on here.
        Logger.isDebug = open
    }

    @JvmStatic
    fun init(context: Application, version: String) {
        ARouter.init(context)
        FlowManager.init(FlowConfig.Builder(context).addDatabaseHolder(hxrouterGeneratedDatabaseHolder::class.java).build())
        Conf.init(context)
        // Without the meta-data entry it logs and returns before updateRouter, so no route request
        // is sent, though earlier setup stays done.
        try {
            Router.setScheme(AppUtil.getApplicationMetaData(context, routerSchemeKey))
        } catch (e: PackageManager.NameNotFoundException) {
            Log.e("Router", "缺少${routerSchemeKey}，请在Manifest中配置")
            return
        }
        updateRouter(context, version)
    }
}
