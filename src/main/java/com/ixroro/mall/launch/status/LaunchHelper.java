/*
 * Static entry points to the account screens and router pages. Activity targets go through open,
 * which adds NEW_TASK only when the caller is not an Activity. Routed pages take their arguments
 * in a Bundle: the main page a tab index, the web page a Base64 URL.
 */
package com.ixroro.mall.launch.status;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;

import com.ixroro.conf.router.Router;
import com.ixroro.mall.launch.activity.CodeLoginActivity;
import com.ixroro.mall.launch.activity.ForgetPasswordActivity;
import com.ixroro.mall.launch.activity.LoginActivity;
import com.ixroro.mall.launch.activity.RegisterActivity;

/**
 * 登录、注册等账户页面的跳转
 */
public class LaunchHelper {

    /**
     * 从启动页重新进入程序（清空页面栈）
     */
    public static void start(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // NEW_TASK with CLEAR_TASK drops the whole current task, so the launch activity becomes
        // its only screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    public static void toLogin(Context context) {
        open(context, new Intent(context, LoginActivity.class));
    }

    public static void toPasswordLogin(Context context, int entrance) {
        // The entrance extra tells the target screen where the login started.
        open(context, new Intent(context, LoginActivity.class).putExtra("entrance", entrance));
    }

    public static void toCodeLogin(Context context, int entrance) {
        open(context, new Intent(context, CodeLoginActivity.class).putExtra("entrance", entrance));
    }

    public static void toRegister(Context context, int entrance) {
        open(context, new Intent(context, RegisterActivity.class).putExtra("entrance", entrance));
    }

    /**
     * @param phone 已填写的手机号
     */
    public static void toForgetPassword(Context context, String phone) {
        // A null phone is still put as the extra; the target screen decides what to show.
        open(context, new Intent(context, ForgetPasswordActivity.class).putExtra("wrote_num", phone));
    }

    /**
     * 主页
     *
     * @param index 打开的标签（HomeTabElement 的序号）
     */
    public static void toMain(Context context, int index) {
        Bundle bundle = new Bundle();
        // "tab_index" is the same key as MainActivity.TAB_INDEX, which reads it from the intent.
        bundle.putInt("tab_index", index);
        Router.open(context, bundle, "/Mall/MainHome");
    }

    /**
     * 服务协议
     */
    public static void toAgreement(Context context, String url) {
        openWebPage(context, url);
    }

    /**
     * 网页（/Common/WebH5 的 url 参数为 Base64）
     */
    public static void openWebPage(Context context, String url) {
        Bundle bundle = new Bundle();
        // NO_WRAP keeps the encoded value on one line so it can pass as a single parameter.
        bundle.putString("url", Base64.encodeToString(url.getBytes(), Base64.NO_WRAP));
        Router.open(context, bundle, "/Common/WebH5");
    }

    private static void open(Context context, Intent intent) {
        // Starting an activity from a non-Activity context without NEW_TASK throws, so the flag is
        // added only in that case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
