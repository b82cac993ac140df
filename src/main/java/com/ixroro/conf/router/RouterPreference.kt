/*
 * Keeps the last route update time under "lastTime" in the private "hx_router" preferences; a
 * missing value reads as "", and passing null to setLastTime removes the key.
 */
package com.ixroro.conf.router

import android.content.Context

/**
 * 路由最近一次更新的时间
 */
class RouterPreference(context: Context) {
    private val preferences = context.getSharedPreferences("hx_router", Context.MODE_PRIVATE)

    fun getLastTime(): String = preferences.getString("lastTime", "") ?: ""

    fun setLastTime(lastTime: String?) {
        preferences.edit().putString("lastTime", lastTime).apply()
    }
}
