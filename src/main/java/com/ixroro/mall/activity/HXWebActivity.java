/*
 * Hosts a WebView screen, opened through the router at /Common/WebH5 and configured from Intent
 * extras. onCreate sets up the window, layout, JavaScript bridges and WebView settings.
 * parseIntent then decodes the Base64 url extra and loads it. Own-host URLs get the account token
 * header, and handleUrl applies the same rule to each navigation the client is asked about, so the
 * WebView never follows those links on its own. Page callbacks switch between the web view and the
 * failure view through the shared loadFailed flag, and retryLoad reloads after a delay through
 * reloadHandler. After each page finishes, the page's share text is handed to a JavaScript bridge,
 * and share() prefers a parsed shareModel over its default content.
 */
package com.ixroro.mall.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.reflect.TypeToken;
import com.ixroro.conf.router.Router;
import com.ixroro.mall.activity.web.HXWebChromeClient;
import com.ixroro.mall.activity.web.NetworkUtils;
import com.ixroro.mall.activity.web.WebCallbackJSInterface;
import com.ixroro.mall.activity.web.WebShareJSInterface;
import com.ixroro.mall.core.R;
import com.ixroro.mall.core.account.AccountManager;
import com.ixroro.mall.core.api.ApiUrls;
import com.ixroro.mall.core.api.RequestFailView;
import com.ixroro.mall.core.location.BaseNavigator;
import com.ixroro.mall.core.location.ViewSizeUtils;
import com.ixroro.mall.core.model.WebShareJSModel;
import com.ixroro.mall.core.views.ProgressWebViewV2;
import com.ixroro.mall.core.views.refresh.RefreshHelper;
import com.ixroro.mall.core.views.refresh.RefreshListener;
import com.ixroro.socialshare.helper.ShareHelper;
import com.ixroro.socialshare.pojo.ShareContent;
import com.ixroro.util.JsonUtil;
import com.ixroro.util.Logger;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.HashMap;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 网页
 */
@Route(path = "/Common/WebH5")
public class HXWebActivity extends BaseActivity2 implements WebShareJSInterface.ShareContentListener, WebCallbackJSInterface.CallbackContentListener, RefreshListener {
    /**
     * Intent extra keys read by this screen and by HXWebWXPayActivity. The url and Redirect_URL
     * values are decoded as Base64 when possible, and title, toHome, show_share, forbidRefresh,
     * fullScreen, forbidProgressbar and goBack switch features on or off.
     */
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_REDIRECT_URL = "Redirect_URL";
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TO_HOME = "toHome";
    public static final String EXTRA_SHARE = "share";
    public static final String EXTRA_SHARE_CONTENT = "share_content";
    public static final String EXTRA_FORBID_REFRESH = "forbidRefresh";
    public static final String EXTRA_FULL_SCREEN = "fullScreen";
    public static final String EXTRA_FORBID_PROGRESSBAR = "forbidProgressbar";
    public static final String EXTRA_GO_BACK = "goBack";
    public static final String EXTRA_HTTP = "HTTP";
    public static final String EXTRA_SHOW_SHARE = "show_share";
    public Toolbar toolbar;
    public ProgressWebViewV2 webView;
    public String pageUrl;
    public WebSettings webSettings;
    public PtrFrameLayout refreshFrame;
    public RefreshHelper refreshHelper;
    protected HXWebChromeClient chromeClient;
    protected RelativeLayout parentLayout;
    protected RelativeLayout mainContentLayout;
    protected String currentUrl;
    protected String title;
    /**
     * Set by showLoadError and reset by onPageStarted; while it is true, onPageFinished leaves the
     * web view hidden so the failure view stays in front.
     */
    protected boolean loadFailed;
    /**
     * When set, the next visited-history update clears the back stack once and then resets the
     * flag.
     */
    protected boolean clearHistoryPending;
    /**
     * 是否可以显示回到首页的菜单按钮 in  menu  action
     */
    protected boolean toHomeEnabled;
    /**
     * Share data parsed from the page by onShareContent; null means share() builds default
     * content.
     */
    protected WebShareJSModel shareModel;
    /**
     * Created on the main thread together with the activity, so a what=1 message posted from
     * retryLoad's timer thread reloads the page on the main looper. The null check skips the
     * reload once onDestroy has released the web view.
     */
    Handler reloadHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1 && webView != null) {
                webView.reload();
            }
            return false;
        }
    });
    /**
     * Starts true, so the share menu item shows unless the show_share extra turns it off.
     */
    private boolean showShare;
    private ShareContent shareContent;
    private ShareHelper shareHelper;
    private RequestFailView failView;

    public HXWebActivity() {
        loadFailed = false;
        shareModel = null;
        showShare = true;
    }

    public void setCurrentUrl(String currentUrl) {
        this.currentUrl = currentUrl;
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature and fullscreen flag must be requested before the window content is
        // installed.
        if (getIntent().getBooleanExtra(EXTRA_FULL_SCREEN, false)) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        shareHelper = new ShareHelper();

        parentLayout = (RelativeLayout) findViewById(R.id.ll_parent);
        mainContentLayout = (RelativeLayout) findViewById(R.id.ll_main_content);
        webView = (ProgressWebViewV2) findViewById(R.id.web_view);

        // Reads the extra under a literal key equal to EXTRA_TO_HOME; without that extra the home
        // menu item stays hidden.
        if (getIntent().getExtras() != null && getIntent().hasExtra("toHome")) {
            toHomeEnabled = getIntent().getExtras().getBoolean("toHome");
        }

        if (getIntent().getExtras() != null
                && getIntent().hasExtra(EXTRA_SHOW_SHARE)) {
            showShare = getIntent().getExtras()
                    .getBoolean(EXTRA_SHOW_SHARE, true);
        }

        // The flag can arrive as a String or as a boolean, and a non-empty String wins.
        // Boolean.parseBoolean is true only for "true" in any case, so "yes" gives false. A
        // String-typed extra also makes getBooleanExtra return its default, false.
        String forbidBooleanExtraString = getIntent().getStringExtra(EXTRA_FORBID_REFRESH);
        boolean forbidBooleanExtra = getIntent().getBooleanExtra(EXTRA_FORBID_REFRESH, false);

        if (!TextUtils.isEmpty(forbidBooleanExtraString)) {
            try {
                forbidBooleanExtra = Boolean.parseBoolean(forbidBooleanExtraString);
                Logger.info("js_test", "1111 forbidBooleanExtra=" + forbidBooleanExtra);
            } catch (Exception e) {
                Logger.info("js_test", "2222 forbidBooleanExtra=" + forbidBooleanExtra);
            }
        }

        Logger.info("js_test", "3333 forbidBooleanExtra=" + forbidBooleanExtra);

//        前面页面H5发来不能刷新则不加刷新
        if (!forbidBooleanExtra) {
            refreshFrame = (PtrFrameLayout) findViewById(R.id.refresh_frame);
            refreshHelper = new RefreshHelper(this, refreshFrame);
            refreshHelper.setRefreshListener(this);
        }
        webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        // Makes this activity the share listener and exposes the bridge to page scripts as
        // window.hx_gain_share_info; onPageFinished calls it after every page.
        WebShareJSInterface wsjsi = new WebShareJSInterface();
        wsjsi.setShareListener(this);
        webView.addJavascriptInterface(wsjsi, "hx_gain_share_info");

        // Exposes a callback bridge as window.hx_web_js_callback, with this activity as its
        // CallbackContentListener.
        WebCallbackJSInterface wcjs = new WebCallbackJSInterface(this);
        webView.addJavascriptInterface(wcjs, "hx_web_js_callback");

        failView = (RequestFailView) findViewById(R.id.fail_view);

        // initToolbar needs parentLayout and mainContentLayout, which are looked up above.
        initToolbar();
        // With multiple-window support on, popups go to the chrome client's onCreateWindow.
        // LOAD_NO_CACHE makes each load go to the network instead of using cached copies.
        webSettings.setSupportMultipleWindows(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setGeolocationEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadWithOverviewMode(true);
        // Appends the app's marker to the platform user agent instead of replacing it.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + " HXMall/3.15.1");
        initWebChromeClient();
        initWebViewClient();
        parseIntent();
    }

    /**
     * 网页 加载 时的显示
     */
    private void initWebChromeClient() {
        // The progress bar is shown unless the forbidProgressbar extra is true.
        chromeClient = new HXWebChromeClient(webView.getProgressbar(), this, !getIntent().getBooleanExtra(EXTRA_FORBID_PROGRESSBAR, false)) {
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                // Each new window is a throwaway WebView that never loads anything: its first
                // navigation goes to Router.open and is cancelled by returning true. Putting it in
                // the transport and sending resultMsg completes the engine's request for a window.
                WebView tmpWebView = new WebView(HXWebActivity.this);
                tmpWebView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        Logger.info("js_test", "3333 shouldOverrideUrlLoading inner=" + url);
                        Router.open(HXWebActivity.this, url);
                        return true;
                    }
                });
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(tmpWebView);
                resultMsg.sendToTarget();
                return true;
            }
        };
        webView.setWebChromeClient(chromeClient);
    }

    /**
     * 处理网页加载完成后的操作（即是否加载成功或者有其他异常的处理）
     */
    private void initWebViewClient() {
        webView.setWebViewClient(new WebViewClient() {


            // The platform's default for the request overload forwards to the String overload, so
            // both overloads end in handleUrl.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String uri) {
                return handleUrl(view, uri);
            }

            // This overload reports failures of the main page load. showLoadError brings up the
            // failure view and sets loadFailed, so onPageFinished keeps the web view hidden.
            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                showLoadError();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Logger.verbose(getClass().getName(), "加载完成时 url：" + url);
                // Shows the page only if no error was reported for this load, and uses the
                // document title only when the intent gave no title.
                if (webView != null && !loadFailed) {
                    webView.setVisibility(View.VISIBLE);
                    if (getTitle() == null || TextUtils.isEmpty(getTitle().toString())) {
                        setTitle(view.getTitle());
                    }
                }
                // Defines a global isReachableViaWiFi in the page: 1 on Wi-Fi, 0 otherwise.
                if (NetworkUtils.isWifi(HXWebActivity.this)) {
                    webView.loadUrl("javascript:var isReachableViaWiFi = 1;");
                } else {
                    webView.loadUrl("javascript:var isReachableViaWiFi = 0;");
                }
                if (webView != null) {
                    // Passes the inner HTML of the element with id app_share, or an empty string
                    // when that element is missing, to the share bridge registered in onCreate.
                    webView.loadUrl("javascript:window.hx_gain_share_info.gainShareContent((document.getElementById('app_share') || {}).innerHTML || '');");
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each new load clears the failure flag, so a successful retry can show the page
                // again.
                loadFailed = false;
            }

            @Override
            public void doUpdateVisitedHistory(WebView view, String url,
                                               boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);
                // Clearing after the new entry is recorded leaves the page just opened as the only
                // history entry, so the next back press leaves the screen.
                if (clearHistoryPending) {
                    webView.clearHistory();
                    clearHistoryPending = false;
                }
            }
        });

        parseIntent();
    }

    /**
     * Always returns true, so the WebView never navigates by itself; the URL goes to the dialer,
     * the router or an explicit loadUrl. An empty URL is dropped. The tel: check is a substring
     * match and applies wherever tel: appears in the URL. Own-host pages get the account token in
     * a token header.
     */
    protected boolean handleUrl(WebView view, String uri) {
        Logger.info("js_test", "2222 shouldOverrideUrlLoading=" + uri);
        if (!TextUtils.isEmpty(uri)) {
            if (uri.contains("tel:")) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                intent.setData(Uri.parse(uri));
                startActivity(intent);
            } else if (uri.toLowerCase().trim().startsWith("hxmall://")) {
                Router.open(this, uri);
            } else if (isOwnHost(uri)) {
                HashMap<String, String> header = new HashMap<>();
                header.put("token", AccountManager.getInstance().getToken(this));
                view.loadUrl(uri, header);
            } else {
                view.loadUrl(uri);
            }

        }
        return true;
    }

    /**
     * True only for http or https URLs whose lower-cased host equals the API host, one of the
     * fixed mall domains, or a subdomain of those domains. A mailto: or relative URL returns
     * false, and so does a host that only ends in a domain's letters without the dot before them.
     */
    private boolean isOwnHost(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url.trim());
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (scheme == null || host == null
                || !("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))) {
            return false;
        }
        host = host.toLowerCase(Locale.US);
        // String.valueOf turns a null ApiUrls.host into the text null, which parses with no host.
        // The API comparison is then skipped and only the fixed domains count.
        String apiHost = Uri.parse(String.valueOf(ApiUrls.host)).getHost();
        if (apiHost != null && host.equals(apiHost.toLowerCase(Locale.US))) {
            return true;
        }
        return host.equals("mall.example") || host.endsWith(".mall.example")
                || host.equals("malltest.example") || host.endsWith(".malltest.example");
    }

    /**
     * Runs only when a subclass's createToolbar returns a toolbar. The toolbar goes in at index 0
     * of the parent, and the content is pushed down by the toolbar's measured height so the two
     * don't overlap.
     */
    private void initToolbar() {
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
        // In full-screen mode the action bar is hidden as well, matching the window flags set in
        // onCreate.
        if (getIntent().getBooleanExtra(EXTRA_FULL_SCREEN, false) && getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up goes back through web history only when the goBack extra is set and there is history;
        // otherwise the default up behaviour applies.
        if (getIntent().getBooleanExtra(EXTRA_GO_BACK, false) && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else {
            return super.onSupportNavigateUp();
        }
    }

    protected Toolbar createToolbar() {
        return null;
    }

    /**
     * Hides the web view behind the failure view. The retry button makes the web view invisible
     * rather than gone and calls retryLoad; onPageFinished shows the view again if the reload
     * succeeds.
     */
    private void showLoadError() {
        failView.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);
        failView.setEmptyDescription("网络连接异常");
        failView.setActionButton("重试", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.setVisibility(View.INVISIBLE);
                failView.setVisibility(View.GONE);
                retryLoad();
            }
        });
        failView.setRequestViewType(RequestFailView.RequestViewType.fail);
        loadFailed = true;
    }

    @Override
    public boolean canLoadMore() {
        return false;
    }

    @Override
    public void retryLoad() {
        // Waits 2000 ms on a timer thread, then ends the pull-to-refresh animation if refresh is
        // enabled and posts what=1, so reloadHandler reloads on the main thread. The timer cancels
        // itself, so its thread ends after the single run.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                if (refreshHelper != null) {
                    refreshHelper.refreshComplete(refreshFrame);
                }
                Message message = Message.obtain();
                message.what = 1;
                reloadHandler.sendMessage(message);
            }
        }, 2000);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onBackPressed() {
        // Back steps through web history first and closes the screen only when there is none.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    /**
     * 处理URL
     */
    public void parseIntent() {
        // The title falls back to getDefaultTitle, which is empty here, and an empty title leaves
        // the activity title unchanged.
        if (getIntent().getExtras() != null || getIntent().getExtras() != null) {
            title = getIntent().getExtras().containsKey(EXTRA_TITLE) ? getIntent().getExtras().getString(EXTRA_TITLE) : getDefaultTitle();
            if (!TextUtils.isEmpty(title)) {
                setTitle(title);
            }
            // Without a url extra, the current value is reused. Base64 flag 0 is DEFAULT, and if
            // decoding throws, the undecoded text is kept. A decoded path such as /a/b gets
            // ApiUrls.host put in front of it before loading.
            currentUrl = getIntent().getExtras().containsKey(EXTRA_URL) ? getIntent().getExtras().getString(EXTRA_URL) : getCurrentUrl();
            try {
                currentUrl = new String(Base64.decode(currentUrl, 0));
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (!TextUtils.isEmpty(currentUrl)) {
                Logger.verbose(getClass().getName(), currentUrl);

                if (currentUrl.startsWith("/")) {
                    currentUrl = ApiUrls.host + currentUrl;
                }
                // Only own hosts receive the token header; any other URL loads without it.
                if (isOwnHost(currentUrl)) {
                    HashMap<String, String> header = new HashMap<>();
                    header.put("token", AccountManager.getInstance().getToken(this));
                    webView.loadUrl(currentUrl, header);
                } else {
                    webView.loadUrl(currentUrl);
                }
            }
            shareContent = getIntent().getParcelableExtra(EXTRA_SHARE_CONTENT);
            Logger.debug("Log.J", "showIcon: " + showShare);
        }
    }

    /**
     * Subclasses can override this to supply a title when no title extra is given.
     */
    public String getDefaultTitle() {
        return "";
    }

    @Override
    protected void onDestroy() {
        // Clears cookies through the shared CookieManager, then the web view's cache (disk files
        // included) and history, and then destroys it. Nulling the field makes reloadHandler skip
        // a destroyed view.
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
        if (shareHelper != null) {
            shareHelper.release(this);
        }
        super.onDestroy();
    }

    /**
     * 清除缓存和cookie值
     */
    @SuppressWarnings("deprecation")
    protected void clearCookies() {
        // CookieSyncManager has to be created before use on older platforms. removeSessionCookie
        // drops session cookies, and from Lollipop on removeAllCookies also drops persistent ones,
        // with no completion callback.
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().startSync();
        CookieManager.getInstance().removeSessionCookie();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().removeAllCookies(null);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_tohome, menu);
        MenuItem share = menu.findItem(R.id.action_to_share);
        MenuItem home = menu.findItem(R.id.action_to_home);
        // The share and home items follow the show_share and toHome extras read in onCreate.
        share.setVisible(showShare);
        home.setVisible(toHomeEnabled);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        if (item.getItemId() == R.id.action_to_home) {
            // Home returns to the main screen.
            BaseNavigator.toMain(this, 0);
        } else if (item.getItemId() == R.id.action_to_share) {
            share();
        }
        return false;
    }

    /**
     * Uses the activity title, or the app name when the title is empty, as both share title and
     * description, along with the current URL and a fixed logo image. A share model supplied by
     * the page replaces this default entirely.
     */
    protected void share() {
        String shareTitle = getTitle().toString();
        if (TextUtils.isEmpty(shareTitle)) {
            shareTitle = getString(R.string.app_name);
        }
        if (shareModel == null) {
            shareContent = new ShareContent(this, shareTitle,
                    shareTitle, currentUrl,
                    "http://www.mall.example/img/logo.png");
        } else {
            Logger.debug("tag_web_js", " share webShareJSModel : " + shareModel.toString());
            shareContent = shareModel.convertShareContent(this);
        }
        shareHelper.share(this, shareContent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        shareHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands share results to the share library; any exception it throws is printed instead of
        // crashing result delivery.
        try {
            ShareHelper.ShareResultHandler.handleResult(this, requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onShareContent(String shareContent) {
        // Reset first, so empty or unparsable text leaves shareModel null and share() falls back
        // to its default content.
        shareModel = null;
        if (!TextUtils.isEmpty(shareContent)) {
            try {
                shareModel = JsonUtil.fromJson(shareContent, new TypeToken<WebShareJSModel>() {
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCallbackContent(String info) {
        // Only logs the callback text here, whereas HXWebWXPayActivity's version also opens the
        // order list.
        Logger.error("tag_web_js", " HXWebActivity onJSCallback  info : " + info);
    }


}
