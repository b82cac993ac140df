/*
 * initPush sets up the Umeng SDK, then registers the device for push. The secret comes from the
 * manifest meta-data "UMENG_MESSAGE_SECRET". Logging is on only when isTest is true. Taps are
 * handled by PushClickHandler. If the meta-data lookup throws, the stack trace is printed and
 * registration still proceeds. On success, the device token is stored and the alias is bound.
 * Failures are ignored.
 */
package com.ixroro.mall.config.push;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.ixroro.mall.core.account.AccountManager;
import com.ixroro.mall.core.account.PushTokenStore;
import com.ixroro.util.AppUtil;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

/**
 * Description: 负责初始化推送sdk
 */
public class PushInitializer {
    public void initPush(final Context context, boolean isTest, String packageName, final String alias) {
        try {
            UMConfigure.init(context, UMConfigure.DEVICE_TYPE_PHONE, AppUtil.getApplicationMetaData(context, "UMENG_MESSAGE_SECRET"));
            UMConfigure.setLogEnabled(isTest);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        PushAgent pushAgent = PushAgent.getInstance(context);
        pushAgent.setNotificationClickHandler(new PushClickHandler());
        // 注册推送
        pushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                // 注册成功获取到deviceToken
                Log.i("DeviceToken", "--DeviceToken--  " + deviceToken);
                // The debug line prints only when the "DeviceToken" tag is loggable at DEBUG
                // level.
                if (Log.isLoggable("DeviceToken", Log.DEBUG)) {
                    Log.d("DeviceToken", "--DeviceToken--  " + deviceToken);
                }
                // The token is saved before bindAlias runs, so it is already stored when binding
                // starts.
                new PushTokenStore(context).save(deviceToken);
                // 注册推送后,处理绑定过程
                AccountManager.getInstance().bindAlias(context, alias);
            }

            @Override
            public void onFailure(String s, String s1) {
                // 注册失败
            }
        });
    }
}
