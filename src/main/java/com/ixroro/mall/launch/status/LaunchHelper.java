package com.ixroro.mall.launch.status;

import android.content.Context;
import android.content.Intent;

import com.ixroro.mall.activity.HXWebActivity;
import com.ixroro.mall.launch.activity.CodeLoginActivity;
import com.ixroro.mall.launch.activity.ForgetPasswordActivity;
import com.ixroro.mall.launch.activity.LoginActivity;
import com.ixroro.mall.launch.activity.RegisterActivity;
import com.ixroro.mall.main.activity.LaunchActivity;
import com.ixroro.mall.main.activity.MainActivity;

/**
 * 登录、注册等账户页面的跳转
 */
public class LaunchHelper {

    /**
     * 从启动页重新进入程序（清空页面栈）
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LaunchActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    public static void toLogin(Context context) {
        open(context, new Intent(context, LoginActivity.class));
    }

    public static void toPasswordLogin(Context context, int entrance) {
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
        open(context, new Intent(context, ForgetPasswordActivity.class).putExtra("wrote_num", phone));
    }

    /**
     * @param index 打开的标签 HomeTabElement
     */
    public static void toMain(Context context, int index) {
        Intent intent = new Intent(context, MainActivity.class).putExtra(MainActivity.TAB_INDEX, index);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        open(context, intent);
    }

    /**
     * 服务协议
     */
    public static void toAgreement(Context context, String url) {
        openWebPage(context, url);
    }

    public static void openWebPage(Context context, String url) {
        open(context, new Intent(context, HXWebActivity.class).putExtra(HXWebActivity.EXTRA_URL, url));
    }

    private static void open(Context context, Intent intent) {
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
