/*
 * Shows a limited-time special car and leads on to its order confirmation. The item id from the
 * intent drives the detail request. Only a response with autoInfo is stored in detail, and then
 * the page is titled, the car card is bound and the shop name is shown. The confirm button does
 * nothing until detail is set, then opens ConfirmSpecialCarOrderActivity with the item and shop
 * ids.
 */
package com.ixroro.mall.thirdshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.mall.activity.BaseActivity2;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.api.AreaApi;
import com.ixroro.mall.thirdshop.model.SpecialCarDetailBean;
import com.ixroro.mall.thirdshop.navigation.ShopNavigator;
import com.ixroro.mall.thirdshop.views.SpecialCarOrderHeardDescription;
import com.ixroro.util.JsonUtil;

/**
 * 限时特价(秒杀)车详情; extras: itemID
 */
@Route(path = "/4S/SeckillCarDetail")
public class SpecialCarDetailMainActivity extends BaseActivity2 {
    /**
     * Null until a response with autoInfo arrives, so the confirm handler can read autoInfo once
     * its null check passes.
     */
    protected SpecialCarDetailBean detail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_car_detail);
        final String itemID = getIntent().getStringExtra(ShopNavigator.EXTRA_ITEM_ID);
        new AreaApi().requestSpecialCarDetail(itemID, new ApiResponseHandler(this, true) {
            @Override
            public void onSuccess(String content) {
                SpecialCarDetailBean bean = JsonUtil.fromJson(content, SpecialCarDetailBean.class);
                // A failed parse or a missing autoInfo leaves detail null and the page unbound.
                if (bean == null || bean.autoInfo == null) return;
                detail = bean;
                getSupportActionBar().setTitle(bean.autoInfo.getItemName());
                ((SpecialCarOrderHeardDescription) findViewById(R.id.auto_data_card)).bind(SpecialCarDetailMainActivity.this, bean.autoInfo, false);
                // The shop name is optional; without shopInfo the view keeps its layout text.
                if (bean.shopInfo != null) ((TextView) findViewById(R.id.shop_name)).setText(bean.shopInfo.getShopTitle());
            }
        });
        // Wired before the response arrives, hence the null check.
        findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detail == null) return;
                Intent intent = new Intent(SpecialCarDetailMainActivity.this, ConfirmSpecialCarOrderActivity.class);
                intent.putExtra(ShopNavigator.EXTRA_ITEM_ID, detail.autoInfo.itemID);
                // The shop id is null when the detail came without shop info.
                intent.putExtra(ShopNavigator.EXTRA_SHOP_ID, detail.shopInfo == null ? null : detail.shopInfo.getShopID());
                startActivity(intent);
            }
        });
    }
}
