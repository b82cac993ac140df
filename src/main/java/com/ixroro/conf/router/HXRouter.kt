package com.ixroro.conf.router

import android.app.Application
import android.content.pm.PackageManager
import android.util.Log
import com.alibaba.android.arouter.a.a_2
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
        a_2.d() // 打印日志
        a_2.b() // 开启调试模式
        Logger.isDebug = true
    }

    @JvmStatic
    fun openDebug(open: Boolean) {
        if (open) {
            a_2.d() // 打印日志
            a_2.b() // 开启调试模式
        }
        Logger.isDebug = open
    }

    @JvmStatic
    fun init(context: Application, version: String) {
        a_2.a(context)
        FlowManager.init(FlowConfig.Builder(context).addDatabaseHolder(hxrouterGeneratedDatabaseHolder::class.java).build())
        Conf.init(context)
        try {
            Router.setScheme(AppUtil.getApplicationMetaString(context, routerSchemeKey))
        } catch (e: PackageManager.NameNotFoundException) {
            Log.e("Router", "缺少${routerSchemeKey}，请在Manifest中配置")
            return
        }
        updateRouter(context, version)
    }
}
