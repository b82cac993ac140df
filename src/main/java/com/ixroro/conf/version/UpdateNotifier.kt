/*
 * Keeps version prompt state in the private "hx_version" preferences: notifiedVersion reads as ""
 * until a version is skipped, and the newVersion flag defaults to false. Writes use apply, so they
 * reach disk asynchronously.
 */
package com.ixroro.conf.version

import android.content.Context

/**
 * 版本提示记录：是否有新版本、用户已跳过（已提示）的版本
 */
class UpdateNotifier(context: Context) {
    private val preferences = context.getSharedPreferences("hx_version", Context.MODE_PRIVATE)

    val notifiedVersion: String
        get() = preferences.getString("notifiedVersion", "") ?: ""

    fun skipVersion(version: String) {
        preferences.edit().putString("notifiedVersion", version).apply()
    }

    fun setNewVersion(newVersion: Boolean) {
        preferences.edit().putBoolean("newVersion", newVersion).apply()
    }

    fun hasNewVersion(): Boolean = preferences.getBoolean("newVersion", false)
}
