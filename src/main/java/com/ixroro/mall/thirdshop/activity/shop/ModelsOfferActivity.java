/*
 * Shows a shop's car model quotes inside a single CarTypeFragment. onCreate adds the fragment and
 * passes the pickMode extra on to it. onPostCreate then asks the shared controller for the shop.
 * On success the title is set and the fragment loads models for the areaID extra and the
 * controller's shop ID; on failure the screen closes.
 */
package com.ixroro.mall.thirdshop.activity.shop;

import android.os.Bundle;

import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.fragment.CarTypeFragment;
import com.ixroro.mall.thirdshop.model.ThirdPartShop;
import com.ixroro.mall.thirdshop.control.ShopDetailsController;

/**
 * 店铺车型报价; extra "pickMode" 为 true 时选中车型后返回
 */
public class ModelsOfferActivity extends ShopBaseActivity implements ShopDetailsController.ThirdPartShopHandler {
    private CarTypeFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_only_has_fragment);
        fragment = new CarTypeFragment();
        fragment.setPickMode(getIntent().getBooleanExtra("pickMode", false));
        // commitNow attaches the fragment before onCreate returns, so it is already added when the
        // shop result arrives, even when that result comes back synchronously.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, fragment).commitNow();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // 片段的视图在 onStart 后才创建, 店铺信息(可能已缓存, 立即返回)须在此之后再请求
        controller.requestThirdPartShop(this, this);
    }

    @Override
    public void onSucceed(ThirdPartShop thirdPartShop) {
        getSupportActionBar().setTitle(thirdPartShop.getShopInfo().getShopTitle());
        fragment.loadCarTypes(null, getIntent().getStringExtra("areaID"), controller.getShopID(), true);
    }

    @Override
    public void onFailed(boolean result) {
        finish();
    }
}
