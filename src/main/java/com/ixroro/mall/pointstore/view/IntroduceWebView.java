/*
 * WebView that renders an HTML fragment string given through setIntroduce.
 */
package com.ixroro.mall.pointstore.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 商品介绍：显示服务端给的 html 片段
 */
public class IntroduceWebView extends WebView {

    public IntroduceWebView(Context context) {
        super(context);
    }

    public IntroduceWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIntroduce(String introduce) {
        // Null becomes an empty page, and with a null base URL, relative links in the fragment
        // have no site to resolve against.
        loadDataWithBaseURL(null, introduce == null ? "" : introduce, "text/html", "utf-8", null);
    }
}
