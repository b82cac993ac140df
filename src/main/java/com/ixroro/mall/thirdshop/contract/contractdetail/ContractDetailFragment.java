/*
 * Shows one contract page in a WebView. The "url" argument is either an http address, loaded as
 * is, or HTML text holding two placeholders. At first the placeholders are blanked. On a
 * sign-success bus event the page is rebuilt from the stored template with the event's "name" and
 * "date" values and loaded again.
 */
package com.ixroro.mall.thirdshop.contract.contractdetail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.ixroro.mall.core.base.mvp.BaseMvpFragment;
import com.ixroro.mall.core.model.Event;
import com.ixroro.mall.core.views.dialog.LoadingDialog2;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.views.MyWebView;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;

/**
 * 合同简介界面
 */
public class ContractDetailFragment extends BaseMvpFragment {
    /**
     * Markers in the HTML template where the signature image source and the date are filled in.
     */
    private static final String SIGN_IMG_PLACEHOLDER = "###signImgSrc###";
    private static final String DATE_IMG_PLACEHOLDER = "###dateImgSrc###";
    private MyWebView webView;
    private WebSettings webSettings;
    private String url;
    private LoadingDialog2 loadingDialog;

    /**
     * The page is stored in the arguments, so a recreated fragment reloads the same page.
     */
    public static ContractDetailFragment newInstance(String url) {
        ContractDetailFragment fragment = new ContractDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_contract_detail;

    }

    @Override
    public void initViews(View contentView) {
        webView = (MyWebView) findView(R.id.webview);
    }

    @Override
    public void initData() {
        getHelper().eventBus.register(this);

        url = getArguments().getString("url");

        loadingDialog = LoadingDialog2.create();

        webView.setOnLoadingListener(new MyWebView.OnLoadingListener() {
            @Override
            public void onProgress(WebView view, int progress) {

            }
        });
        if (!TextUtils.isEmpty(url)) {
            // This test also matches https, so any address starting with "http" is loaded remotely
            // and never gets placeholder filling.
            if (url.startsWith("http")) {
                webView.loadUrl(url);
            } else {
                // The stored url keeps its placeholders, so a later sign event can still fill
                // them.
                loadHtml(url.replace(SIGN_IMG_PLACEHOLDER, "")
                        .replace(DATE_IMG_PLACEHOLDER, ""));
            }
        }

    }

    private void loadHtml(String url) {
        // A null base URL loads the text with an about:blank origin.
        webView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Subscribe
    public void getEvent(Event event) {
        if (event.what.equals("bus_contract_sign_success")) {
            @SuppressWarnings("unchecked")
            HashMap<String, String> map = (HashMap<String, String>) event.obj;
            // The event payload is cast to a string map; "name" fills the signature image source
            // and "date" fills the date.
            String signImgSrc = map.get("name");
            String date = map.get("date");
            // Every event rebuilds from the original template, so a repeated event replaces the
            // earlier values instead of stacking them.
            if (!url.startsWith("http")) {
                loadHtml(url.replace(SIGN_IMG_PLACEHOLDER, signImgSrc)
                        .replace(DATE_IMG_PLACEHOLDER, date));
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        webView.release();
    }
}
