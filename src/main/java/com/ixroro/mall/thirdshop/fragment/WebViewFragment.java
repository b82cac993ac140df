/*
 * Hosts a WebView inside a pull-to-refresh frame and loads a page whose address AreaApi builds
 * from LocationHelper's base URL. onViewCreated wires up the views, web settings and link
 * handling, then calls loadUrl. loadUrl loads only when the SiteManager site id differs from
 * lastSessionKey, so a call after a site change reloads the page while repeated calls for the same
 * site do nothing. A pull-to-refresh waits two seconds on a Timer, then ends the refresh animation
 * and posts a message to reloadHandler, which reloads the current page on the looper of the thread
 * that constructed the fragment.
 */
package com.ixroro.mall.thirdshop.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.ixroro.mall.core.R;
import com.ixroro.mall.core.base.BaseFragment;
import com.ixroro.mall.core.location.LocationHelper;
import com.ixroro.mall.core.views.refresh.RefreshHelper;
import com.ixroro.mall.core.views.refresh.RefreshListener;
import com.ixroro.mall.site.SiteManager;
import com.ixroro.mall.thirdshop.api.AreaApi;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.Timer;
import java.util.TimerTask;

public class WebViewFragment extends BaseFragment implements RefreshListener {
    public WebView webView;
    public WebSettings webSettings;
    public Toolbar toolbar;
    public RefreshHelper refreshController;
    public PtrFrameLayout refreshFrame;
    LocationHelper urlSource;
    RelativeLayout parentLayout;
    public String url;


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_web, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        parentLayout = (RelativeLayout) view.findViewById(R.id.ll_parent);
        webView = (WebView) view.findViewById(R.id.web_view);
        shopSession = SiteManager.getInstance(getActivity());
        urlSource = new LocationHelper(getActivity());
        refreshFrame = (PtrFrameLayout) view.findViewById(R.id.refresh_frame);
        refreshController = new RefreshHelper(getActivity(), refreshFrame);
        refreshController.setRefreshListener(this);
        webSettings = webView.getSettings();
        //启用JavaScript
        webSettings.setJavaScriptEnabled(true);
        //启用DOM存储
        webView.getSettings().setDomStorageEnabled(true);
        //不缓存内容
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //要展示的数据量大于View尺寸时，是否要自动调整大小
        webSettings.setUseWideViewPort(true);
        //是否支持缩放
        webSettings.setSupportZoom(true);
        //是否允许JavaScript窗口自动打开
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //是否以概览模式加载网页，即是否以缩小内容的方式来适应屏幕。
        webSettings.setLoadWithOverviewMode(true);
        // An app marker is appended to the default user agent, so the server can tell this
        // client's requests apart from an ordinary browser.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + " HXMall/3.15.1");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.contains("tel:")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                } else {
                    webView.loadUrl(url);
                }
                return true;
            }
        });
        // Resetting the key makes a re-created view load again, instead of matching the site id
        // kept from the previous view.
        lastSessionKey = "";
        loadUrl();
    }

    /**
     * 站点变化时重新生成地址并加载页面
     */
    public void loadUrl() {
        String baseUrl = urlSource.getBaseUrl();
        String sessionKey = shopSession.getSiteId();
        // Example: with a stored key of A, a site id of A skips loading. A site id of B stores B,
        // rebuilds the URL and loads it.
        if (!lastSessionKey.equals(sessionKey)) {
            lastSessionKey = sessionKey;
            AreaApi areaApi = new AreaApi();
            url = areaApi.buildUrl(baseUrl);
            webView.loadUrl(url);
        }
    }

    @Override
    public String getPageTitle() {
        return "H5页面";
    }

    String lastSessionKey = "";
    /**
     * Message 1 is the only one acted on. Returning false also lets Handler's own handleMessage
     * run, which does nothing by default.
     */
    Handler reloadHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                webView.reload();
            }
            return false;
        }
    });

    @Override
    public boolean canLoadMore() {
        // Reporting false tells the refresh helper that this page never has further pages to load.
        return false;
    }

    @Override
    public void onRefresh() {
        // Each pull creates a new Timer that runs one task after 2000 ms. The task cancels the
        // timer from inside itself, so the timer's thread ends after that single run.
        final Timer timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                refreshController.refreshComplete(refreshFrame);
                Message msg = Message.obtain();
                msg.what = 1;
                reloadHandler.sendMessage(msg);
                timer.cancel();
            }
        };
        timer.schedule(timerTask, 2000);
    }

    @Override
    public void onLoadMore() {

    }

    /**
     * shopSession and urlSource are assigned only in onViewCreated, so loadUrl must not be called
     * before the view exists.
     */
    SiteManager shopSession;
}
