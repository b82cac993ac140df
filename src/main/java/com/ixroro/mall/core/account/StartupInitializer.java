/*
 * When AccountManager triggers startup, clears vehicle info, resets the vehicle state and clears
 * account data in that order, then starts the launch flow.
 */
package com.ixroro.mall.core.account;

import android.content.Context;

import com.ixroro.mall.auto.data.AutoInfoManager;
import com.ixroro.mall.auto.data.AutoState;
import com.ixroro.mall.launch.status.LaunchHelper;

/**
 * 清除车辆与账户数据后进入启动流程
 */
public class StartupInitializer implements AccountManager.StartupCallback {

    @Override
    public void onStartup(Context context) {
        AutoInfoManager.getInstance().clear(context);
        AutoState.set(0);
        AccountManager.getInstance().clear(context);
        LaunchHelper.start(context);
    }

}
