/*
 * Routes the user to one of two shop screens and then closes itself; it sets no layout of its own.
 * It requests the shop's goods list for the given shopID. When the list has entries it opens the
 * startShopB screen, otherwise the startShop screen. An empty shopID or a failed request goes
 * straight to startShop.
 */
package com.ixroro.mall.thirdshop.maintainpackage.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.mall.activity.BaseActivity3;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.thirdshop.api.AreaApi;
import com.ixroro.mall.thirdshop.maintainpackage.model.MaintenanceShopGoods;
import com.ixroro.mall.thirdshop.maintainpackage.navigation.MaintainPackageNavigator;
import com.ixroro.util.JsonUtil;

import cz.msebera.android.httpclient.Header;

@Route(path = "/MaintainPackage/MaintainPackageShopManagerActivity")
public class MaintainPackageShopManagerActivity extends BaseActivity3 {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String shopId = getIntent().getStringExtra("shopID");

        // Without a shop id no request is made, and the plain shop screen is opened with that same
        // empty value.
        if (TextUtils.isEmpty(shopId)) {
            MaintainPackageNavigator.startShop(shopId, MaintainPackageShopManagerActivity.this);
            finish();
            return;
        }
        new AreaApi().getShopGoodsList(shopId, "20", new ApiResponseHandler(this, true) {
            @Override
            public void onSuccess(String rawJsonResponse) {
                MaintenanceShopGoods data = JsonUtil.fromJson(rawJsonResponse, MaintenanceShopGoods.class);
                // A non-null result with a null goodsList also counts as having goods. Only a null
                // parse or an empty list falls through, e.g. a list of size 0 opens startShop
                // while size 3 opens startShopB.
                if (data != null && (data.goodsList == null || !data.goodsList.isEmpty())) {
                    MaintainPackageNavigator.startShopB(shopId, MaintainPackageShopManagerActivity.this);
                    finish();
                } else {
                    MaintainPackageNavigator.startShop(shopId, MaintainPackageShopManagerActivity.this);
                    finish();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String rawJsonResponse, Throwable throwable) {
                // Failure still navigates, after the base handler's processing, so this activity
                // never stays open once the request ends.
                super.onFailure(statusCode, headers, rawJsonResponse, throwable);
                MaintainPackageNavigator.startShop(shopId, MaintainPackageShopManagerActivity.this);
                finish();
            }
        });

    }

}
