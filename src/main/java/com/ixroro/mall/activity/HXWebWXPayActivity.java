package com.ixroro.mall.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.ixroro.conf.router.Router;
import com.ixroro.mall.activity.web.WebCallbackJSInterface;
import com.ixroro.mall.core.R;
import com.ixroro.mall.core.location.ViewSizeUtils;
import com.ixroro.mall.core.views.ProgressWebViewV2;
import com.ixroro.mall.core.views.refresh.RefreshHelper;
import com.ixroro.mall.core.views.refresh.RefreshListener;
import com.ixroro.util.Logger;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class HXWebWXPayActivity extends BaseActivity2 implements WebCallbackJSInterface.CallbackContentListener, RefreshListener {

    public Toolbar toolbar;
    public ProgressWebViewV2 webView;
    public WebSettings webSettings;
    public PtrFrameLayout refreshFrame;
    public RefreshHelper refreshHelper;
    protected RelativeLayout parentLayout;
    protected RelativeLayout mainContentLayout;
    protected String url;
    protected String title;
    protected String redirectUrl;
    /**
     * Set once a pay link has been handed off; until then reloadHandler ignores retries.
     */
    private boolean launchedWeChat = false;
    /**
     * One-shot flag that onResume consumes to load redirectUrl after the user returns from the
     * external pay app.
     */
    private boolean redirectPending = false;

    /**
     * Created on the main thread together with the activity, so a what=1 message posted from
     * retryLoad's timer thread loads redirectUrl on the main looper. A destroyed web view, or no
     * launched pay link, skips the load.
     */
    Handler reloadHandler = new Handler(new android.os.Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1 && webView != null && launchedWeChat) {
                loadPage(redirectUrl);
            }
            return false;
        }
    });

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Fullscreen is requested before the content is set, using the same extra keys as
        // HXWebActivity.
        if (getIntent().getBooleanExtra(HXWebActivity.EXTRA_FULL_SCREEN, false)) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        parentLayout = (RelativeLayout) findViewById(R.id.ll_parent);
        mainContentLayout = (RelativeLayout) findViewById(R.id.ll_main_content);
        webView = (ProgressWebViewV2) findViewById(R.id.web_view);
        webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        WebCallbackJSInterface wcjs = new WebCallbackJSInterface(this);
        webView.addJavascriptInterface(wcjs, "hx_web_js_callback");
        // Unlike HXWebActivity, pull-to-refresh is always set up here, so refreshHelper is
        // non-null after onCreate.
        refreshFrame = (PtrFrameLayout) findViewById(R.id.refresh_frame);
        refreshHelper = new RefreshHelper(this, refreshFrame);
        refreshHelper.setRefreshListener(this);
        initToolbar();
        webSettings.setSupportMultipleWindows(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setGeolocationEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUserAgentString(webSettings.getUserAgentString() + " HXMall/3.15.1");
        parseIntent();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before loading, so later resumes don't load the redirect again; on
        // the first resume after onCreate it is still false.
        if (redirectPending) {
            redirectPending = false;
            loadPage(redirectUrl);
        }

    }

    public String getDefaultTitle() {
        return "";
    }

    public String getUrl() {
        return url;
    }

    private void parseIntent() {
        if (getIntent().getExtras() != null || getIntent().getExtras() != null) {
            title = getIntent().getExtras().containsKey(HXWebActivity.EXTRA_TITLE) ? getIntent().getExtras().getString(HXWebActivity.EXTRA_TITLE) : getDefaultTitle();
            if (!TextUtils.isEmpty(title)) {
                setTitle(title);
            }
            // Handles the url like HXWebActivity.parseIntent (extra or current value,
            // Base64-decoded when possible), but adds no host prefix and no token header.
            url = getIntent().getExtras().containsKey(HXWebActivity.EXTRA_URL) ? getIntent().getExtras().getString(HXWebActivity.EXTRA_URL) : getUrl();
            try {
                url = new String(Base64.decode(url, 0));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A missing Redirect_URL extra is stored as empty, then goes through the same decode.
            redirectUrl = getIntent().getExtras().containsKey(HXWebActivity.EXTRA_REDIRECT_URL) ? getIntent().getExtras().getString(HXWebActivity.EXTRA_REDIRECT_URL) : "";
            try {
                redirectUrl = new String(Base64.decode(redirectUrl, 0));
            } catch (Exception e) {
                e.printStackTrace();
            }

            Logger.debug("Tag", "kkk  " + url);
        }
        // Only pay links are intercepted. Every other URL returns super's result, so the WebView
        // loads it itself, without loadPage's Referer header.
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.error("tag_web_js", " HXWebPayActivity shouldOverrideUrlLoading  url : " + url);
                // Opens the link in whatever app handles it and cancels the navigation in the
                // WebView; the two flags then drive the load in onResume and retryLoad.
                if (url.startsWith("weixin://wap/pay?")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    launchedWeChat = true;
                    redirectPending = true;
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }

        });
        loadPage(url);
    }

    /**
     * Each load through here gets a fresh header map with a fixed Referer of the payment interface
     * host.
     */
    private void loadPage(String url) {
        Map<String, String> extraHeaders = new HashMap<String, String>();
        extraHeaders.put("Referer", "http://pt-pay-interface.mall.example/");
        webView.loadUrl(url, extraHeaders);
    }

    protected Toolbar createToolbar() {
        return null;
    }

    private void initToolbar() {
        // Subclasses may supply a toolbar; it is inserted at the top and the content is pushed
        // down by its height.
        toolbar = createToolbar();
        if (toolbar != null) {
            parentLayout.addView(toolbar, 0);
            setSupportActionBar(toolbar);
            RelativeLayout.LayoutParams contentLp = (RelativeLayout.LayoutParams) mainContentLayout.getLayoutParams();
            contentLp.topMargin = ViewSizeUtils.getViewHeight(toolbar);
            mainContentLayout.setLayoutParams(contentLp);
            toolbar.setNavigationIcon(R.drawable.ic_back);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        if (getIntent().getBooleanExtra(HXWebActivity.EXTRA_FULL_SCREEN, false) && getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
    }

    @Override
    protected void onDestroy() {
        // Same teardown order as HXWebActivity: shared cookies first, then cache and history, then
        // the view is destroyed and nulled so reloadHandler skips it.
        clearCookies();
        if (webView != null) {
            /**
             * 清除缓存
             */
            webView.clearCache(true);
            /**
             * 清除历史记录
             */
            webView.clearHistory();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    /**
     * 清除缓存和cookie值
     */
    @SuppressWarnings("deprecation")
    protected void clearCookies() {
        // Session cookies are removed on all platforms; persistent ones only from Lollipop on,
        // with no callback.
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().startSync();
        CookieManager.getInstance().removeSessionCookie();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().removeAllCookies(null);
        }
    }

    @Override
    public boolean canLoadMore() {
        return false;
    }

    @Override
    public void retryLoad() {
        // After 2000 ms on a timer thread, ends the refresh animation and posts what=1. The post
        // sits inside the refreshHelper check, which holds once onCreate has run.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                if (refreshHelper != null) {
                    refreshHelper.refreshComplete(refreshFrame);
                    Message message = Message.obtain();
                    message.what = 1;
                    reloadHandler.sendMessage(message);
                }
            }
        }, 2000);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onCallbackContent(String info) {
        Logger.error("tag_web_js", " HXWebPayActivity onJSCallback  info : " + info);
        // Any callback text from the page ends the flow by routing to the order list.
        Router.open(this, "/OrderDetail/MyOrderListActivity");
    }


    @Override
    public void onBackPressed() {
        // Back goes through web history first and closes the screen only when there is none.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }
}
