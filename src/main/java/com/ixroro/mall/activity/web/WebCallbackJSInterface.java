/*
 * Exposes methods to page JavaScript for sending content back to the hosting activity, checking
 * login, opening routes and closing the page. callback and route post their work to the activity's
 * UI thread, while isLogin returns its value directly.
 */
package com.ixroro.mall.activity.web;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.ixroro.conf.router.Router;
import com.ixroro.mall.core.account.AccountManager;

/**
 * 网页回调，注册名 hx_web_js_callback：回传信息、登录状态、打开链接、关闭页面
 */
public class WebCallbackJSInterface {
    private final Activity activity;
    private final CallbackContentListener listener;

    /**
     * The generic bound requires one object that is both an activity and a listener, and it is
     * stored in both roles.
     */
    public <T extends Activity & CallbackContentListener> WebCallbackJSInterface(T activity) {
        this.activity = activity;
        this.listener = activity;
    }

    /** 网页回传信息 */
    @JavascriptInterface
    public void callback(final String info) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listener.onCallbackContent(info);
            }
        });
    }

    /** 是否已登录 */
    @JavascriptInterface
    public boolean isLogin() {
        return AccountManager.getInstance().isLogin(activity);
    }

    /** 打开 hxmall 链接或路由路径 */
    @JavascriptInterface
    public void route(final String url) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Router.open(activity, url);
            }
        });
    }

    /** 关闭当前页 */
    @JavascriptInterface
    public void close() {
        activity.finish();
    }

    public interface CallbackContentListener {
        void onCallbackContent(String info);
    }
}
