/*
 * Shows one shop's maintenance packages. It reads the shop id, loads the shop and its package
 * list, and fills the header. It adds one expandable view per package and renders the purchase
 * rules HTML in a WebView. RequestFailView covers a missing shop id, an unparseable response and
 * request failures. Only a connection failure offers a retry, and the retry repeats the same load.
 */
package com.ixroro.mall.thirdshop.maintainpackage.activity;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.mall.activity.BaseActivity2;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.api.RequestFailView;
import com.ixroro.mall.core.location.ImageLoader;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.api.AreaApi;
import com.ixroro.mall.thirdshop.maintainpackage.model.GoodsInfo;
import com.ixroro.mall.thirdshop.maintainpackage.model.MaintenanceShopGoods;
import com.ixroro.mall.thirdshop.maintainpackage.view.ExpandablePackageView;
import com.ixroro.mall.thirdshop.model.ShopInfo;
import com.ixroro.util.JsonUtil;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.conn.HttpHostConnectException;

/**
 * 描述：套餐店铺
 */
@Route(path = "/MaintainPackage/MaintenancePackageShopActivity")
public class MaintenancePackageShopActivity extends BaseActivity2 {
    ImageView shopImageView;
    TextView shopNameView;
    TextView shopAddressView;
    TextView shopPhoneView;
    LinearLayout packageListLayout;
    WebView webView;
    RequestFailView requestFailView;

    /**
     * This comes from the "shopID" extra. When it is empty no request is made and only the failure
     * view shows.
     */
    String shopId;
    LinearLayout contentLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shopId = getIntent().getStringExtra("shopID");
        setContentView(R.layout.activity_maintenance_package_shop);
        contentLayout = (LinearLayout) findViewById(R.id.content);
        shopImageView = (ImageView) findViewById(R.id.shop_image);
        shopNameView = (TextView) findViewById(R.id.shop_name);
        shopAddressView = (TextView) findViewById(R.id.shop_address);
        shopPhoneView = (TextView) findViewById(R.id.shop_phone);
        packageListLayout = (LinearLayout) findViewById(R.id.maintenance_package_list);
        webView = (WebView) findViewById(R.id.web_view);
        requestFailView=(RequestFailView)findViewById(R.id.request_view);
        // Here the failure view is made visible without a message or retry button.
        if (TextUtils.isEmpty(shopId)) {
            requestFailView.setVisibility(View.VISIBLE);
        } else {
            loadShopInfo();
        }
    }

    public void loadShopInfo() {
        // The second argument is always an empty string on this screen.
        new AreaApi().getShopPackages(shopId, "", new ApiResponseHandler(this, true) {
            @Override
            public void onSuccess(String content) {
                MaintenanceShopGoods maintenanceShopGoods = JsonUtil.fromJson(content, MaintenanceShopGoods.class);
                if (maintenanceShopGoods != null) {
                    // The action bar uses getShopName, while the header line below uses
                    // getShopTitle followed by a fixed suffix.
                    getSupportActionBar().setTitle(maintenanceShopGoods.shopInfo.getShopName());
                    ShopInfo shopInfo = maintenanceShopGoods.shopInfo;
                    ImageLoader.loadImage(MaintenancePackageShopActivity.this,
                            shopImageView,
                            getResources().getDisplayMetrics().widthPixels,
                            maintenanceShopGoods.shopInfo.getShopPhoto());
                    shopNameView.setText(shopInfo.getShopTitle() + "保养套餐");
                    shopAddressView.setText(shopInfo.getShopLocation().address);
                    shopPhoneView.setText(shopInfo.getShopTel());
                    // Clearing old views keeps a retried load from appending a second copy of the
                    // package list.
                    if (packageListLayout.getChildCount() > 0) {
                        packageListLayout.removeAllViews();
                    }
                    // A null or empty goods list leaves the list blank, but the rules and shop
                    // details are still shown.
                    if (maintenanceShopGoods.goodsList != null && maintenanceShopGoods.goodsList.size() > 0) {
                        for (GoodsInfo goodsInfo : maintenanceShopGoods.goodsList) {
                            ExpandablePackageView packageView = new ExpandablePackageView(MaintenancePackageShopActivity.this);
                            packageView.bindPackage(goodsInfo, shopInfo);
                            packageListLayout.addView(packageView);
                        }
                    }
                    showRule(maintenanceShopGoods.rule);
                    // A failure view left from an earlier attempt is hidden so the loaded content
                    // is not covered.
                    if(requestFailView.getVisibility()==View.VISIBLE){
                        requestFailView.setVisibility(View.GONE);
                    }
                    contentLayout.setVisibility(View.VISIBLE);
                } else {
                    // A body that cannot be parsed is treated like no data, with no retry.
                    showLoadError(false);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String content, Throwable throwable) {
                super.onFailure(statusCode, headers, content, throwable);
                // Only HttpHostConnectException, which means the host could not be reached, gets a
                // retry button. Every other failure shows the no-data message.
                if (throwable instanceof HttpHostConnectException) {
                    showLoadError(true);
                } else {
                    showLoadError(false);
                }
            }
        });
    }

    private void showLoadError(boolean isNetworkError) {
        if (isNetworkError) {
            requestFailView.showRetryView("请重试", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A retry repeats the full load; on success the list is rebuilt from scratch.
                    loadShopInfo();
                }
            });
        } else {
            requestFailView.showEmptyView("抱歉，该店铺暂无数据");
        }
    }

    public void showRule(String ruleHtml) {
        loadRuleHtml(ruleHtml);
    }

    public void initWebViewClient() {
        webView.setWebViewClient(new MaintenanceShopWebViewClient());
    }

    /**
     * 套餐购买须知
     */
    public void loadRuleHtml(final String html) {
        // The client is set again on each load; setting any WebViewClient keeps link navigation
        // inside this WebView.
        initWebViewClient();
        // TEXT_AUTOSIZING exists only from API 19, so older devices fall back to SINGLE_COLUMN.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        }
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);

        webView.getSettings().setDefaultTextEncodingName("UTF-8");

        // The server's HTML is rendered with no base URL, so relative links and resources in it
        // have nothing to resolve against.
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }



    /**
     * Both overrides only call super; the class exists so a WebViewClient is attached.
     */
    private class MaintenanceShopWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }
    }


}
