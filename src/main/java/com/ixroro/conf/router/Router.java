/*
 * Resolves a link to a page and starts it, reporting the outcome through RouteCallback. open
 * normalises the input: http(s) addresses go to the web page with the address Base64-encoded, a
 * scheme prefix is stripped, and a bare name is looked up among the stored RouteModule rows to get
 * a router path, a class name or a web address. navigate then merges extras and either hands slash
 * paths to ARouter or starts a named class directly. scheme is static, so setScheme affects every
 * later call.
 */
package com.ixroro.conf.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.Map;

/**
 * 路由：打开 scheme 链接（hxmall://模块名?参数）、路由路径（/Group/Name?参数）、模块名或网页地址对应的页面。
 * 模块由服务端下发并存于数据库（见 RouterUpdater）。
 */
public class Router {
    private static final String WEB_PATH = "/Common/WebH5";
    private static String scheme = "hxmall";

    public static void setScheme(String scheme) {
        Router.scheme = scheme;
    }

    public static void open(Context context, String url) {
        open(context, url, null, 0, null);
    }

    public static void open(Context context, Bundle bundle, String url) {
        open(context, url, bundle, 0, null);
    }

    /**
     * @param url         hxmall://模块名?参数、/Group/Name?参数、模块名，或 http(s) 网页地址（在网页页面打开）
     * @param requestCode 大于0且context为Activity时以startActivityForResult打开
     * @param callback    到达页面时 onEnter，找不到页面时 onExit
     */
    public static void open(Context context, String url, Bundle bundle, int requestCode, RouteCallback callback) {
        if (TextUtils.isEmpty(url)) {
            lost(callback);
            return;
        }
        Bundle extras = new Bundle();
        String target = url.trim();
        // Web addresses skip query parsing: the whole address, query included, is encoded into the
        // single "url" extra.
        if (target.toLowerCase().startsWith("http://") || target.toLowerCase().startsWith("https://")) {
            extras.putString("url", encode(target));
            navigate(context, WEB_PATH, extras, bundle, requestCode, callback);
            return;
        }
        String query = "";
        int q = target.indexOf('?');
        if (q >= 0) {
            query = target.substring(q);
            target = target.substring(0, q);
        }
        if (target.toLowerCase().startsWith(scheme.toLowerCase() + "://")) {
            target = target.substring(scheme.length() + 3);
        }
        String path = target;
        // Anything not starting with '/' after stripping is a module name; a module whose
        // android_router is not a slash path is later started as a class.
        if (!target.startsWith("/")) {
            RouteModule module = ModelQueries.querySingle(RouteModule.class, RouteModuleAdapter.MODULE.eq(target));
            // A module with neither a native route nor a web address counts as not found.
            if (module == null || (TextUtils.isEmpty(module.android_router) && TextUtils.isEmpty(module.url))) {
                lost(callback);
                return;
            }
            if (TextUtils.isEmpty(module.android_router)) {
                path = WEB_PATH;
                extras.putString("url", encode(module.url));
            } else {
                path = module.android_router;
            }
            // Module params are written before query params and the caller's bundle, so for a
            // shared key, including "url", the query value and then the bundle value win.
            if (module.android_params != null) {
                for (Map.Entry<String, String> entry : module.android_params.entrySet()) {
                    extras.putString(entry.getKey(), entry.getValue());
                }
            }
        }
        // The fixed host only gives Uri a parseable address; e.g. "?id=5&t=a" adds id="5" and
        // t="a", an empty query adds nothing, and a repeated key keeps its first value.
        Uri params = Uri.parse("http://router" + query);
        for (String key : params.getQueryParameterNames()) {
            extras.putString(key, params.getQueryParameter(key));
        }
        navigate(context, path, extras, bundle, requestCode, callback);
    }

    private static void navigate(Context context, String path, Bundle extras, Bundle bundle, int requestCode, final RouteCallback callback) {
        if (bundle != null) {
            // The caller's bundle goes in last and overrides any extra with the same key.
            extras.putAll(bundle);
        }
        if (!path.startsWith("/")) {
            // 模块的 android_router 为类名：没有路由路径的页面（如话费充值）直接以类打开
            openClass(context, path, extras, requestCode, callback);
            return;
        }
        // Without a callback ARouter gets null and no outcome is reported; lost and interrupted
        // navigation both map to onExit.
        NavCallback navCallback = callback == null ? null : new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                callback.onEnter();
            }

            @Override
            public void onLost(Postcard postcard) {
                callback.onExit();
            }

            @Override
            public void onInterrupt(Postcard postcard) {
                callback.onExit();
            }
        };
        Postcard postcard = ARouter.getInstance().build(path).with(extras);
        // requestCode takes effect only with an Activity context; otherwise it is dropped and the
        // page starts normally.
        if (requestCode > 0 && context instanceof Activity) {
            postcard.navigation((Activity) context, requestCode, navCallback);
        } else {
            postcard.navigation(context, navCallback);
        }
    }

    private static void openClass(Context context, String className, Bundle extras, int requestCode, RouteCallback callback) {
        Intent intent;
        try {
            // An unknown class name is reported as lost through onExit.
            intent = new Intent(context, Class.forName(className)).putExtras(extras);
        } catch (ClassNotFoundException e) {
            lost(callback);
            return;
        }
        if (requestCode > 0 && context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            // A non-Activity context has no task to start into, so NEW_TASK is added.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
        // onEnter fires as soon as the start call returns, without confirming that the page
        // opened.
        if (callback != null) {
            callback.onEnter();
        }
    }

    /** 网页页面的 url 参数为 Base64 */
    private static String encode(String url) {
        // getBytes uses the platform default charset; NO_WRAP keeps the value on one line.
        return Base64.encodeToString(url.getBytes(), Base64.NO_WRAP);
    }

    private static void lost(RouteCallback callback) {
        if (callback != null) {
            callback.onExit();
        }
    }
}
