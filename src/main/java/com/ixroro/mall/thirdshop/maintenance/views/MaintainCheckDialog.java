/*
 * Shows a dialog with a fixed title and confirm label, and a WebView that loads the URL passed to
 * the constructor. The constructor reads the screen metrics from the host Activity. onCreate then
 * sizes the WebView to half the screen height and the full screen width before loading the page.
 * Tapping anywhere on the confirm row closes the dialog.
 */
package com.ixroro.mall.thirdshop.maintenance.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixroro.mall.thirdshop.R;

public class MaintainCheckDialog extends Dialog {
    private DisplayMetrics metrics = new DisplayMetrics();
    private WebView webView;
    private WebSettings webSettings;
    private TextView titleView;
    private String url;
    private TextView confirmButton;
    private RelativeLayout confirmLayout;

    /**
     * The context must be an Activity, because it is cast to one to read the display metrics; any
     * other context would throw ClassCastException here.
     */
    public MaintainCheckDialog(Context context, int themeResId, String url) {
        super(context, themeResId);
        this.url = url;
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_maintain_check_dialog);
        titleView = (TextView) findViewById(R.id.title);
        webView = (WebView) findViewById(R.id.web_view);
        confirmButton = (TextView) findViewById(R.id.confirm);
        confirmLayout = (RelativeLayout) findViewById(R.id.rl_confirm);
        webSettings = webView.getSettings();

        //启用javascript
        webSettings.setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        //设置缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 把图片调整到适合webView的大小
        webSettings.setUseWideViewPort(true);
        // 支持缩放
        webSettings.setSupportZoom(true);
        //允许javascript自动打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //开启缩放工具
        webSettings.setBuiltInZoomControls(true);
        //页面自适应
        webSettings.setLoadWithOverviewMode(true);

        // Uses the metrics filled in by the constructor. On a 1080×1920 screen, the WebView
        // becomes 1080 wide and 960 tall.
        ViewGroup.LayoutParams webViewParams = webView.getLayoutParams();
        webViewParams.height = metrics.heightPixels / 2;
        webViewParams.width = metrics.widthPixels;
        webView.setLayoutParams(webViewParams);
        titleView.setText("保养检测说明");
        confirmButton.setText("我知道了");
        webView.loadUrl(url);
        // The listener is set on the whole confirm row rather than only on the label, so the
        // larger area dismisses the dialog.
        confirmLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
