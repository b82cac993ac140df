/*
 * Implements all seven Application.ActivityLifecycleCallbacks methods with empty bodies, so an
 * instance registered on the Application receives every activity transition but does nothing with
 * any of them.
 */
package com.ixroro.conf

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * 版本检查期间注册在 Application 上的生命周期回调（检查有结果后注销）
 */
class ActivityLifeCycleObserver : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
