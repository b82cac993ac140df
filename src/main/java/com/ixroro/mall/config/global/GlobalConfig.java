package com.ixroro.mall.config.global;

import android.app.Application;
import android.content.Context;

/**
 * Description:全局变量获取
 */
public class GlobalConfig {
    //全局的SessionKey
    public static String sessionKey = "";

    //全局的application
    public static Application application = null;

    //全局的Context
    public static Context context = null;
}
