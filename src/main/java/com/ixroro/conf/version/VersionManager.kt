/*
 * Asks a remote service whether a newer app version exists and, when one does, opens
 * UpdateDialogActivity. A constructor records the local version name, and also the version code in
 * the one-argument form. When given an Application, it also registers an
 * ActivityLifeCycleObserver. checkVersion sends the local name and an app key through
 * UpdateApiClient and parses a successful reply into a VersionPo. checkUpdate then compares
 * versions, decides whether the update is forced and starts the dialog. The failure paths and the
 * end of checkUpdate unregister the observer.
 */
package com.ixroro.conf.version

import android.app.Application
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.widget.Toast
import com.ixroro.conf.ActivityLifeCycleObserver
import com.ixroro.conf.Conf
import com.ixroro.conf.httprequest.AppKeyConfig
import com.ixroro.util.JsonUtil
import com.loopj.android.http.TextHttpResponseHandler
import cz.msebera.android.httpclient.Header

/**
 * @name 版本信息管理工具类
 * @package com.ixroro.conf.version
 */

class VersionManager{



    //本地版本号
    private var locVersionCode = 0
    //本地版本名
    private var locVersionName = ""
    /**
     * Used for toasts, the package manager, UpdateNotifier and starting the dialog.
     */
    private lateinit var mContext:Context
    /**
     * Non-null only when the context is an Application; removed again by unregisterObserver or at
     * the end of checkUpdate.
     */
    private var mActivityLifeCycleObserver:ActivityLifeCycleObserver? =null



    constructor(context: Context){
        mContext = context
        Conf.init(mContext)
        // Lifecycle callbacks are only registered when given an Application; they are
        // unregistered once a check finishes.
        if(mContext is Application){
            mActivityLifeCycleObserver = ActivityLifeCycleObserver()
            (mContext as Application).registerActivityLifecycleCallbacks(mActivityLifeCycleObserver)
        }

        val pm = mContext.packageManager
        // The two-argument constructor leaves this 0, which turns off the code comparison in
        // checkUpdate.
        locVersionCode = pm.getPackageInfo(mContext.packageName, 0).versionCode
        locVersionName = pm.getPackageInfo(mContext.packageName, 0).versionName
    }

    // 传入的版本名不为空时覆盖本地版本名，本地版本号不读取
    constructor(context: Context, locVersionName:String?){
        mContext = context
        Conf.init(mContext)
        if(mContext is Application){
            mActivityLifeCycleObserver = ActivityLifeCycleObserver()
            (mContext as Application).registerActivityLifecycleCallbacks(mActivityLifeCycleObserver)
        }

        val pm = mContext.packageManager
        // Read first so that a null or empty override keeps the package's version name.
        this.locVersionName = pm.getPackageInfo(mContext.packageName, 0).versionName

        if (!TextUtils.isEmpty(locVersionName)) {
            this.locVersionName = locVersionName!!
        }
    }

    /**
     * 检测App更新

     * @param appKey 应用key
     */
    @JvmOverloads fun checkVersion(appKey: String? = null) {
        var resolvedAppKey = appKey

        // A null or empty key falls back to AppKeyConfig; the !! below requires that fallback to
        // be non-null.
        if (TextUtils.isEmpty(resolvedAppKey)) {
            resolvedAppKey = AppKeyConfig.getAppKey()
        }
        val apiClient = UpdateApiClient()
        apiClient.checkUpdate(locVersionName, resolvedAppKey!!, object : TextHttpResponseHandler() {
            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String?, throwable: Throwable?) {
                Toast.makeText(mContext, "获取版本信息失败", Toast.LENGTH_SHORT).show()
                unregisterObserver()
            }

            override fun onSuccess(statusCode: Int, headers: Array<Header>, responseString: String) {

                Log.i("Tag",responseString);

                // A null result is reported as a failure by checkUpdate.
                val po = JsonUtil.fromJson(responseString, VersionPoTypeToken()) as VersionPo?
                checkUpdate(po)
            }

        })
    }

    /**
     *
     * 检测APP是否更新

     * @param versionPo
     */
    private fun checkUpdate(versionPo: VersionPo?) {
        if (versionPo == null) {
            Toast.makeText(mContext, "获取版本信息失败", Toast.LENGTH_SHORT).show()
            unregisterObserver()
            return
        }
        if (TextUtils.isEmpty(versionPo.versionNum)) {
            Toast.makeText(mContext, "获取版本信息失败", Toast.LENGTH_SHORT).show()
            unregisterObserver()
            return
        }

        var notify = false
        val notifier = UpdateNotifier(mContext)
        // Example: server 1.2.10 against local 1.2.9 gives true, since 10 > 9 at the third
        // segment.
        var newVersion = versionCompare(versionPo.versionNum!!, locVersionName)
        // A code of 0 on either side is treated as unknown, so only the name decides; otherwise a
        // higher server code also counts as new.
        if (versionPo.versionCode != 0 && locVersionCode != 0) {
            newVersion = newVersion || versionPo.versionCode > locVersionCode
        }

        notifier.setNewVersion(newVersion)
        if (versionPo.forcedUpdate == 1) {
            notify = true
        } else {
            // Forced when the local version is below minVersion; minVersion must be non-null
            // whenever forcedUpdate isn't 1.
            notify = versionCompare(versionPo.minVersion!!, locVersionName)
        }
        // A forced update is shown on every check; an optional one only when its versionNum
        // differs from the notifier's notifiedVersion.
        if (newVersion && (notify || versionPo.versionNum != notifier.notifiedVersion)) {
            val intents = Intent(mContext, UpdateDialogActivity::class.java)
            intents.putExtra("version", versionPo)
            intents.putExtra("forceUpdate", notify)
            // Starting an Activity from a non-Activity context needs a new task.
            if (mContext !is android.app.Activity) intents.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            mContext.startActivity(intents)
        }

        if(mContext is Application && mActivityLifeCycleObserver !=null){
            (mContext as Application).unregisterActivityLifecycleCallbacks(mActivityLifeCycleObserver)
        }
    }

    /**
     * 版本比较

     * @param netV 最新版本
     * @param localV 当前版本
     * @return 是否发现新版本
     */
    private fun versionCompare(netV: String, localV: String): Boolean {
        try {
            // Trailing empty segments are dropped, so "1.2." splits to ["1", "2"].
            val arrayV = netV.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val arrayC = localV.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            var numV: Int
            var numC: Int
            for (i in arrayV.indices) {
                try {
                    // Non-numeric segments count as 0, so "2b" compares as 0.
                    numV = Integer.parseInt(arrayV[i])
                } catch (e: Exception) {
                    numV = 0
                }

                // The server has more segments and all earlier ones were equal: "1.2.1" against
                // "1.2" is newer.
                if (arrayC.size < i + 1) {
                    return true
                }
                try {
                    numC = Integer.parseInt(arrayC[i])
                } catch (e: Exception) {
                    numC = 0
                }
                if (numV > numC) {
                    return true
                } else if (numV < numC) {
                    return false
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()

        }

        // Equal versions give false, and so does a longer local version such as server "1.2"
        // against local "1.2.0".
        return false
    }


    private fun unregisterObserver() {
        if(mContext is Application && mActivityLifeCycleObserver !=null){
            (mContext as Application).unregisterActivityLifecycleCallbacks(mActivityLifeCycleObserver)
        }
    }

    /**
     * Reports UpdateNotifier's stored flag without any network call; checkUpdate sets that flag
     * through setNewVersion.
     */
    fun hasNewVersion():Boolean{
        val notifier = UpdateNotifier(mContext)
        return notifier.hasNewVersion()
    }


}
