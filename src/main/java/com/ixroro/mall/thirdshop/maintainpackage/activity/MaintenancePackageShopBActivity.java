/*
 * Shows one shop's maintenance packages under two tabs, A and B, which are sent to the server as
 * type codes 10 and 20. onCreate reads the shop id and, when it is present, selects tab A. That
 * stores the code in currentType and calls loadShopData. A successful response fills the shop
 * header, rebuilds the package list and loads the rule HTML into the WebView. A null result for
 * type 20 hides the tab bar and loads type 10 instead. Failures show either a retry view that
 * reloads currentType or an empty view.
 */
package com.ixroro.mall.thirdshop.maintainpackage.activity;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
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

import java.util.Iterator;

@Route(path = "/MaintainPackage/MaintenancePackageShopBActivity")
public class MaintenancePackageShopBActivity extends BaseActivity2 {
    String shopId;//店铺id
    LinearLayout contentLayout;//主内容显示布局
    ImageView shopImage;
    TextView shopName;
    TextView shopAddress;
    TextView shopPhone;
    LinearLayout packageList;
    WebView webView;
    RequestFailView requestView;

    private TextView packageTabA;
    private TextView packageTabB;
    private ConstraintLayout topBarLayout;
    private ImageView pressImage;
    private TextView hintView;

    private static final String PACKAGE_TYPE_A = "maintain_package_a";
    private static final String PACKAGE_TYPE_B = "maintain_package_b";

    /**
     * Server code of the selected tab, 10 or 20. It stays empty until the first selectTab call and
     * is what the retry button reloads.
     */
    private String currentType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintenance_package_shop_b);
        findViews();
        shopId = getIntent().getStringExtra("shopID");
        // Without a shop id nothing is requested and the tabs get no listeners; only the request
        // view is made visible.
        if (TextUtils.isEmpty(shopId)) {
            requestView.setVisibility(View.VISIBLE);
        } else {
            // Selecting tab A also starts the first load, so type 10 is fetched before any tap.
            selectTab(PACKAGE_TYPE_A);
            setClickListeners();
        }
    }
    /**
     * Taps only call selectTab. The tab that is already selected has clicking turned off, so only
     * the other tab responds.
     */
    private void setClickListeners(){
        packageTabA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectTab(PACKAGE_TYPE_A);
            }
        });
        packageTabB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(PACKAGE_TYPE_B);
            }
        });
    }
    private void findViews() {
        contentLayout = (LinearLayout) findViewById(R.id.content);
        shopImage = (ImageView) findViewById(R.id.shop_image);
        shopName = (TextView) findViewById(R.id.shop_name);
        shopAddress = (TextView) findViewById(R.id.shop_address);
        shopPhone = (TextView) findViewById(R.id.shop_phone);
        packageList = (LinearLayout) findViewById(R.id.maintenance_package_list);
        webView = (WebView) findViewById(R.id.web_view);
        requestView = (RequestFailView) findViewById(R.id.request_view);
        topBarLayout = (ConstraintLayout) findViewById(R.id.maintain_topbar_layout);
        packageTabA = (TextView) findViewById(R.id.maintain_topbar_a);
        packageTabB = (TextView) findViewById(R.id.maintain_topbar_b);
        hintView = (TextView) findViewById(R.id.maintain_b_hint);
        pressImage = (ImageView) findViewById(R.id.maintain_press);
    }

    /**
     * Requests goods for shopId and the given type code, with a progress indicator. The handler
     * both renders the result and chooses the fallback, so it may call loadShopData again with a
     * different code.
     */
    public void loadShopData(final String type) {
        AreaApi api = new AreaApi();
        api.getMaintenanceShopGoods(shopId, type, new ApiResponseHandler(this, true) {
            @Override
            public void onSuccess(String content) {
                MaintenanceShopGoods maintainData = JsonUtil.fromJson(content, MaintenanceShopGoods.class);
                if (maintainData != null) {
                    getSupportActionBar().setTitle(maintainData.shopInfo.getShopName());
                    ShopInfo shopInfo = maintainData.shopInfo;
                    ImageLoader.loadImage(MaintenancePackageShopBActivity.this, shopImage, getResources().getDisplayMetrics().widthPixels, maintainData.shopInfo.getShopPhoto());
                    shopName.setText(shopInfo.getShopTitle() + "");
                    shopAddress.setText(shopInfo.getShopLocation().address);
                    shopPhone.setText(shopInfo.getShopTel());
                    // Old package views are cleared first, so switching tabs does not stack the
                    // previous tab's packages above the new ones.
                    if (packageList.getChildCount() > 0) {
                        packageList.removeAllViews();
                    }
                    // A null or empty goodsList leaves the list empty, while the header and rule
                    // are still shown.
                    if (maintainData.goodsList != null) {
                        if (maintainData.goodsList.size() > 0) {
                            Iterator<GoodsInfo> iterator = maintainData.goodsList.iterator();
                            while (iterator.hasNext()) {
                                GoodsInfo goodsInfo = iterator.next();
                                // Each GoodsInfo gets its own ExpandablePackageView, bound with
                                // the shared shopInfo and added in list order.
                                ExpandablePackageView packageView = new ExpandablePackageView(MaintenancePackageShopBActivity.this);
                                packageView.bindPackage(goodsInfo, shopInfo);
                                packageList.addView(packageView);
                            }
                        }
                    }

                    // The rule string is rendered in the WebView on every successful load,
                    // replacing the previous tab's rule.
                    showRule(maintainData.rule);

                    // Hides a retry or empty view left by an earlier failed load before the
                    // content is revealed.
                    if (requestView.getVisibility() == View.VISIBLE) {
                        requestView.setVisibility(View.GONE);
                    }
                    contentLayout.setVisibility(View.VISIBLE);
                } else {
                    //如果优享保养B返回为空,则默认展示优享保养A的数据
                    if (type.equals("20")) {
                        // Hiding the tab bar removes the way back to tab B. currentType keeps 20
                        // here, so a retry offered during the type 10 load requests type 20 again.
                        topBarLayout.setVisibility(View.GONE);
                        loadShopData("10");
                    } else {
                        // A null result for type 10 has no further fallback and ends in the empty
                        // view.
                        showLoadError(false);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable error) {
                super.onFailure(statusCode, headers, responseString, error);
                // Only a failed connection to the host offers a retry; any other error shows the
                // empty view.
                if(error instanceof HttpHostConnectException){
                    showLoadError(true);
                }else {
                    showLoadError(false);
                }
            }
        });
    }

    private void showLoadError(boolean network) {
        if (network) {
            // The retry reloads currentType, the tab selected when it is tapped, rather than the
            // type of the call that failed.
            requestView.showRetryView("", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadShopData(currentType);
                }
            });
        } else {
            requestView.showEmptyView("");
        }
    }

    public void showRule(String url) {
        loadRuleHtml(url);
    }

    public void initWebView() {
        // Setting any WebViewClient keeps link navigation inside this WebView instead of handing
        // it to another app. A new client is set on every rule load.
        webView.setWebViewClient(new PackageWebViewClient());
    }

    public void loadRuleHtml(String htmlUrl) {
        initWebView();

        // TEXT_AUTOSIZING exists only from KitKat (API 19), so older versions use SINGLE_COLUMN.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        }
        // With a wide viewport the page uses its own viewport width, and overview mode then zooms
        // out so that width fits the screen.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        // The string is passed as the page markup with a null base URL, not fetched as an address,
        // so the rule is expected as HTML text in the response.
        webView.loadDataWithBaseURL(null, htmlUrl, "text/html", "utf-8", null);
    }

    /**
     * Gives the selected tab the pressed colors and the other tab the normal colors, moves the
     * press indicator under the selected tab, then loads that tab's data. A type that matches
     * neither constant changes nothing but still reloads the current type.
     */
    private void selectTab(String type) {
        if (type.equals(PACKAGE_TYPE_A)) {
            currentType = "10";
            packageTabA.setTextColor(getResources().getColor(R.color.white));
            packageTabA.setBackgroundColor(getResources().getColor(R.color.press_maintain_package));
            packageTabB.setTextColor(getResources().getColor(R.color.npress_maintain_package_text));
            packageTabB.setBackgroundColor(getResources().getColor(R.color.service_type_bg));
            //B的提示隐藏
            hintView.setVisibility(View.GONE);
            //点击时图片背景位置
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintSet.WRAP_CONTENT, ConstraintSet.WRAP_CONTENT);
            // Both horizontal edges are constrained to opposite sides of the same tab, which
            // centers the wrap-content indicator on that tab; topToBottom places it just below the
            // tab.
            layoutParams.leftToRight = packageTabA.getId();
            layoutParams.rightToLeft = packageTabA.getId();
            layoutParams.topToBottom = packageTabA.getId();
            pressImage.setLayoutParams(layoutParams);
            // The selected tab stops taking clicks, so tapping it again cannot start a second
            // request for the same type.
            packageTabA.setClickable(false);
            packageTabB.setClickable(true);
        } else if (type.equals(PACKAGE_TYPE_B)) {
            currentType = "20";
            packageTabA.setTextColor(getResources().getColor(R.color.npress_maintain_package_text));
            packageTabA.setBackgroundColor(getResources().getColor(R.color.service_type_bg));
            packageTabB.setTextColor(getResources().getColor(R.color.white));
            packageTabB.setBackgroundColor(getResources().getColor(R.color.press_maintain_package));
            //B的提示隐藏
            hintView.setVisibility(View.GONE);
            //点击时图片背景位置
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintSet.WRAP_CONTENT, ConstraintSet.WRAP_CONTENT);
            layoutParams.leftToRight = packageTabB.getId();
            layoutParams.rightToLeft = packageTabB.getId();
            layoutParams.topToBottom = packageTabB.getId();
            pressImage.setLayoutParams(layoutParams);
            packageTabA.setClickable(true);
            packageTabB.setClickable(false);
        }
        // Runs on every call, including the first one from onCreate, which is how the initial data
        // arrives.
        loadShopData(currentType);
    }


    /**
     * Both overrides only call super, so this client behaves as a plain WebViewClient. Setting it
     * is what keeps navigation inside the WebView.
     */
    private class PackageWebViewClient extends WebViewClient {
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
