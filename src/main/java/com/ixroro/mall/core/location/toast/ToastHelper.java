/*
 * Toast shortcuts with no Context argument; both pass GlobalConfig.context to ToastUtil, which
 * shows nothing while it is null.
 */
package com.ixroro.mall.core.location.toast;

import com.ixroro.mall.config.global.GlobalConfig;
import com.ixroro.mall.core.location.ToastUtil;

/**
 * 不需要Context的Toast，用全局Context
 */
public class ToastHelper {

    public static void show(String message) {
        ToastUtil.showToast(GlobalConfig.context, message);
    }

    public static void showToast(String message) {
        show(message);
    }
}
