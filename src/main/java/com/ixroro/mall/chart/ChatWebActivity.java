/*
 * Opens the chat web page in a WebView after attaching the user's details as cookies. parseIntent
 * exposes this activity to page script and calls requireLogin. onUserLoaded turns the user, or
 * null when nobody is logged in, into a JSON string kept in chatParams. onLoadFinished then writes
 * that string, the title and the domain as cookies for BASE_URL and loads it. Page script can call
 * goBack and toComplaint.
 */
package com.ixroro.mall.chart;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.mall.activity.HXWebActivity;
import com.ixroro.mall.core.account.AccountManager;
import com.ixroro.mall.core.format.PhoneFormatter;
import com.ixroro.mall.core.location.BaseNavigator;
import com.ixroro.mall.core.model.User;
import com.ixroro.util.JsonUtil;
import com.ixroro.util.Logger;

import java.util.HashMap;

/**
 * Description: 聊天
 */
@Route(path = "/ChatWeb/ChatWebActivity")
public class ChatWebActivity extends HXWebActivity {
    /**
     * JSON of the map from buildChatParams, read by setCookies as the HXKF_PARAM cookie value; it
     * is null until onUserLoaded has run.
     */
    private String chatParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //不能下拉刷新
        refreshFrame.setEnabled(false);
    }

    @Override
    public void parseIntent() {
        // Page script reaches this object under the name "Android"; it can only call the methods
        // marked @JavascriptInterface.
        webView.addJavascriptInterface(this, "Android");

        requireLogin(new AccountManager.UserCallback() {
            @Override
            public void onUserLoaded(User user) {
                // buildChatParams also resets title to an empty string, and setCookies later sends
                // that title as a cookie.
                chatParams = JsonUtil.toJson(buildChatParams(user));
            }

            @Override
            public void onLoadFinished() {
                // The cookies are written before loadUrl so that the first request for BASE_URL
                // already carries them.
                setCookies();
                webView.loadUrl(ChatConfig.BASE_URL);
                Logger.info("tag", "loadUrl" + ChatConfig.BASE_URL);
            }
        });
    }

    /**
     * With a user, uid is the formatted phone number, uname the full name, isvip "1", and mobile
     * holds getXiaonengName(). With null, every user field is "0", so a guest gets uid "0", isvip
     * "0" and mobile "0". siteid and settingid come from ChatConfig, and userlevel is always
     * empty.
     */
    private HashMap<String, Object> buildChatParams(User user) {
        // 设置标题
        title = "";
        // 设置参数
        String uid = user != null ? PhoneFormatter.format(user.getPhoneNumber()) : "0";
        String uname = user != null ? user.getFullname() : "0";
        String isvip = user != null ? "1" : "0";
        String avatar = user != null ? user.getAvatar() : "0";
        String xiaonengName = user != null ? user.getXiaonengName() : "0";

        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("siteid", ChatConfig.SITE_ID);
        hashMap.put("settingid", ChatConfig.SETTING_ID);
        hashMap.put("uid", uid);
        hashMap.put("uname", uname);
        hashMap.put("isvip", isvip);
        hashMap.put("avatar", avatar);
        hashMap.put("userlevel", "");
        hashMap.put("mobile", xiaonengName);
        return hashMap;
    }

    /**
     * Sets three cookies on BASE_URL and persists them. createInstance has to come first, because
     * CookieSyncManager.getInstance() used on pre-Lollipop devices throws if no instance was
     * created. Newer devices use flush instead.
     */
    private void setCookies() {
        // 设置cookie
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(ChatConfig.BASE_URL, "HXKF_PARAM=" + chatParams);// 参数
        cookieManager.setCookie(ChatConfig.BASE_URL, "HXKF_PAGE_TITLE=" + title);// 标题
        cookieManager.setCookie(ChatConfig.BASE_URL, "domian=" + ChatConfig.DOMAIN);// 域名
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.getInstance().sync();
        } else {
            CookieManager.getInstance().flush();
        }
    }

    /**
     * For a logged-in user, the callback goes to getUserInfo. Otherwise onUserLoaded(null) and
     * then onLoadFinished are called right away, so the page still loads, with the "0" guest
     * values.
     */
    private void requireLogin(AccountManager.UserCallback callback) {
        if (AccountManager.getInstance().isLogin(mContext)) {
            AccountManager.getInstance().getUserInfo(mContext, callback, false);
        } else {
            callback.onUserLoaded(null);
            callback.onLoadFinished();
        }
    }

    /**
     * The empty body replaces the inherited clearCookies, so this activity clears no cookies
     * through that method.
     */
    @Override
    protected void clearCookies() {
    }

    /**
     * 返回上一页
     */
    @JavascriptInterface
    public void goBack() {
        // Page script calls this to close the chat screen.
        finish();
    }

    /**
     * 跳转投诉页面
     */
    @JavascriptInterface
    public void toComplaint() {
        // Page script calls this to open the complaints screen by its route path.
        BaseNavigator.toWhere(mContext, "/Mall/ComplaintsActivity");
        Logger.info("tag", "toComplaint");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result goes to chromeClient, and super is not called.
        chromeClient.onActivityResult(requestCode, resultCode, data);
    }
}
