/*
 * Web screen that loads the user's maintenance package page from AutoH5Urls into the webView
 * inherited from HXWebActivity. Its bottom bar has a buy button that opens the package list. The
 * layout id comes from getLayoutId. onCreate looks up the bottom bar views after super.onCreate,
 * then loads the page and wires the buy button.
 */
package com.ixroro.mall.thirdshop.maintainpackage.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixroro.mall.activity.HXWebActivity;
import com.ixroro.mall.auto.api.AutoH5Urls;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.maintainpackage.navigation.MaintainPackageNavigator;

public class MyMaintainPackageWebActivity extends HXWebActivity {

    //Button Layout
    private RelativeLayout bottomBar;
    //根结点按钮
    private ImageView rootButton;
    //购买按钮
    private Button buyButton;
    //LOG标签
    private final String LOG_TAG = "Log.J";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views must be looked up before initBuyButton, which sets a listener on buyButton.
        initBottomBar();
        loadPage();
        initBuyButton();
    }

    /**
     * 加载网页
     */
    private void loadPage() {
        // The address comes entirely from AutoH5Urls; nothing from the intent is added to it.
        webView.loadUrl(AutoH5Urls.getMyMaintainPackageUrl());
    }

    /**
     * 购买按钮点击监听
     */
    private void initBuyButton() {
        buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the list on top of this page; this activity is not finished here.
                MaintainPackageNavigator.startPackageList(MyMaintainPackageWebActivity.this);
            }
        });

    }


    /**
     * 底部按钮初始化
     */
    private void initBottomBar() {
        bottomBar = (RelativeLayout) findViewById(R.id.maintain_my_package_buttom_bar);
        rootButton = (ImageView) findViewById(R.id.maintain_my_package_root_btn);
        buyButton = (Button) findViewById(R.id.maintain_my_package_buy_btn);
    }


    /**
     * @return Layout ID
     */
    @Override
    protected int getLayoutId() {
        // Supplies the layout for the base web activity, which must contain the three bottom bar
        // ids looked up in initBottomBar.
        return R.layout.activity_maintain_my_package_web;
    }

}
