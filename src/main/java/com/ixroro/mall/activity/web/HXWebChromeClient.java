/*
 * Shows page-load progress in a progress bar and passes the page's file picker through an activity
 * result. onShowFileChooser keeps the page callback and starts the picker. The hosting activity
 * must forward its onActivityResult here, which delivers the chosen files and then drops the
 * callback.
 */
package com.ixroro.mall.activity.web;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * 网页加载进度条与选择文件
 */
public class HXWebChromeClient extends WebChromeClient {
    private static final int REQUEST_FILE = 0x51;
    private final ProgressBar progressBar;
    private final Activity activity;
    private final boolean showProgress;
    private ValueCallback<Uri[]> filePathCallback;

    public HXWebChromeClient(ProgressBar progressBar, Activity activity, boolean showProgress) {
        this.progressBar = progressBar;
        this.activity = activity;
        this.showProgress = showProgress;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // The bar is visible only when progress display is on and loading is below 100; otherwise
        // it is hidden.
        progressBar.setVisibility(showProgress && newProgress < 100 ? View.VISIBLE : View.GONE);
        progressBar.setProgress(newProgress);
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        this.filePathCallback = filePathCallback;
        // Returning true tells WebView that the request is handled and the callback will be
        // answered later.
        activity.startActivityForResult(fileChooserParams.createIntent(), REQUEST_FILE);
        return true;
    }

    /** 由页面的 onActivityResult 转来，回传选择的文件 */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes are ignored, and nulling the callback after delivery means it is
        // answered only once.
        if (requestCode == REQUEST_FILE && filePathCallback != null) {
            filePathCallback.onReceiveValue(FileChooserParams.parseResult(resultCode, data));
            filePathCallback = null;
        }
    }
}
