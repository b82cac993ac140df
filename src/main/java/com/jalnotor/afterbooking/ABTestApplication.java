/*
 * Before onCreate runs, this Application subclass installs MultiDex, fills the shared GlobalConfig
 * fields, points ApiUrls at test hosts with debug logging on, and starts ARouter and HXRouter. The
 * static init must run only after GlobalConfig.application is assigned, because ARouter.init reads
 * that field.
 */
package com.jalnotor.afterbooking;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixroro.conf.router.HXRouter;
import com.ixroro.mall.config.global.GlobalConfig;
import com.ixroro.mall.core.api.ApiUrls;
import com.ixroro.util.Logger;

public class ABTestApplication extends Application {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // 这里比onCreate先执行,常用于 MultiDex 初始化
        MultiDex.install(base);

        // 全局配置信息
        GlobalConfig.application = this;
        GlobalConfig.context = base;
        // The session key is the build's version name.
        GlobalConfig.sessionKey = BuildConfig.VERSION_NAME;

        init(base);
        HXRouter.openDebug(false);
        HXRouter.init(this, "");
    }

    public static void init(Context context) {
        Logger.setDebug(true);
        ApiUrls.host = "http://app-interface.test.example";
        ApiUrls.appConfHost = "https://appconf.example";
        ApiUrls.weChatHost =  "http://maintain-interface-goods.admin.test.example";
        ApiUrls.debug = true;
        ApiUrls.basePathApp = "";
        ApiUrls.easyBuyHost = "http://value-added.test.example";
        // Relies on attachBaseContext having set GlobalConfig.application first; calling init
        // before that passes whatever the field holds at that moment.
        ARouter.init(GlobalConfig.application);
    }
}
