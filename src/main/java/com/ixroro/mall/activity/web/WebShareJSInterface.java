/*
 * Receives share content from page JavaScript and passes it on to a listener when one is set.
 */
package com.ixroro.mall.activity.web;

import android.webkit.JavascriptInterface;

/**
 * 网页分享信息（页面中 id 为 app_share 的内容），注册名 hx_gain_share_info
 */
public class WebShareJSInterface {
    private ShareContentListener shareListener;

    public void setShareListener(ShareContentListener shareListener) {
        this.shareListener = shareListener;
    }

    @JavascriptInterface
    public void gainShareContent(String content) {
        // Content that arrives before a listener is set is dropped.
        if (shareListener != null) {
            shareListener.onShareContent(content);
        }
    }

    public interface ShareContentListener {
        void onShareContent(String shareContent);
    }
}
