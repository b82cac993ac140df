/*
 * A WebView preset for showing pages inside the app, with JavaScript and DOM storage on, no
 * caching, a wide viewport with zoom, and link navigation kept in this view. Load progress is
 * logged and passed to an optional OnLoadingListener through the nested WebChromeClient. Both
 * constructors run setup, which applies the settings and installs the clients, and release
 * destroys the view.
 */
package com.ixroro.mall.thirdshop.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.ixroro.util.Logger;

public class MyWebView extends WebView {
    private Context context;
    private WebSettings settings;
    private ProgressBar progressBar;

    public MyWebView(Context context) {
        super(context);
        this.context = context;
        init();
        setup();
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        setup();
    }

    void init() {
    }

    private void setup() {
        configure();
    }

    private void configure() {
        settings = this.getSettings();
        getSettings().setJavaScriptEnabled(true);
        //打开本地缓存提供JS调用,至关重要
        getSettings().setDomStorageEnabled(true);

        /***
         * 设置是否允许网页使用缓存页面
         */
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        //支持缩放
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(true);

        // 设置与Js交互的权限
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        // 设置出现缩放工具
        settings.setBuiltInZoomControls(true);
        //缩放至屏幕的大小
        settings.setLoadWithOverviewMode(true);
        // Loading the URL here and returning true makes this WebView handle every link itself
        // rather than handing it to another app.
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                loadUrl(url);
                return true;
            }
        });
        // The simple name resolves to the nested WebChromeClient below, not the platform class, so
        // the progress forwarding is what gets installed.
        setWebChromeClient(new WebChromeClient());

    }

    /**
     * The listener may be set at any time; while it is null, progress is only logged.
     */
    private OnLoadingListener loadingListener;

    public void setOnLoadingListener(OnLoadingListener loadingListener) {
        this.loadingListener = loadingListener;
    }

    public interface OnLoadingListener {
        void onProgress(WebView view, int progress);
    }

    public class WebChromeClient extends android.webkit.WebChromeClient {
        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            super.onReceivedIcon(view, icon);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            Logger.error("onProgressChanged", "onProgressChanged  : " + newProgress + "==");
            if (loadingListener != null) {
                loadingListener.onProgress(view, newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            Logger.error("onProgressChanged", "title  : " + title + "==");
        }
    }

    // 释放资源
    public void release() {
        // After destroy the WebView must not be used again.
        destroy();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }
}
