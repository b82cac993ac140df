/*
 * Holds the app's lifecycle logic behind the Tinker loader. onBaseContextAttached runs first: it
 * fills GlobalConfig, installs MultiDex and suppresses the hidden API warning. onCreate then runs
 * AppInitializer.initialize, which depends on the GlobalConfig values set earlier.
 */
package com.ixroro.mall.application;

import static android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.multidex.MultiDex;

import com.ixroro.mall.config.global.GlobalConfig;
import com.tencent.tinker.loader.app.DefaultApplicationLike;

public class SampleApplicationLike extends DefaultApplicationLike {

    private static final String TAG = "Tinker.SampleApplicationLike";

    public SampleApplicationLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag, long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);
    }


    @TargetApi(ICE_CREAM_SANDWICH)
    @Override
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);

        // Assigned before any other step, because AppInitializer and InitializeService read
        // GlobalConfig.context and application.
        GlobalConfig.application = getApplication();
        GlobalConfig.context = base;
        GlobalConfig.sessionKey = "3.15.1";

        // 加载分包
        MultiDex.install(base);

        AppInitializer.disableHiddenApiWarning();
    }

    @TargetApi(ICE_CREAM_SANDWICH)
    public void registerActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callback) {
        // Registration is forwarded to the real Application, because this delegate is not itself
        // an Application.
        getApplication().registerActivityLifecycleCallbacks(callback);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppInitializer.initialize(getApplication());
    }

}
