/*
 * Shows one new-car promotion and lets the user sign up for it. On create it reads the id from
 * promotionID, falling back to newsID, and requests the detail. The callback stores the result in
 * detail and fills the title, shop, date range, content and call bar. The sign-up and shop-name
 * click handlers read that shared field and do nothing until it is set, so taps made before the
 * response are ignored.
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
import com.ixroro.mall.thirdshop.model.promotion.SalesDetail;
import com.ixroro.mall.thirdshop.navigation.ShopNavigator;
import com.ixroro.mall.thirdshop.views.CallBar;
import com.ixroro.util.JsonUtil;

/**
 * 新车促销活动详情; extras: promotionID(或 newsID)。可报名(下活动订单)
 */
@Route(path = "/4S/NewCarPromotion")
public class SalesPDetailActivity extends BaseActivity2 {
    /**
     * Assigned straight from the parser, so a failed parse leaves it null and both click handlers
     * stay inactive.
     */
    private SalesDetail detail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_p_detail);
        String id = getIntent().getStringExtra("promotionID");
        // If both extras are missing, the request is sent with a null id.
        if (id == null) id = getIntent().getStringExtra("newsID");
        new AreaApi().requestPromotionDetail(id, new ApiResponseHandler(this, true) {
            @Override
            public void onSuccess(String content) {
                detail = JsonUtil.fromJson(content, SalesDetail.class);
                if (detail == null) return;
                // The title fills both the action bar and the page header.
                getSupportActionBar().setTitle(detail.title);
                ((TextView) findViewById(R.id.title)).setText(detail.title);
                ((TextView) findViewById(R.id.shop_name)).setText(detail.shopName);
                ((TextView) findViewById(R.id.date)).setText(detail.startDate + " - " + detail.endDate);
                ((TextView) findViewById(R.id.content)).setText(detail.content);
                // The call bar dials the shop phone taken from the detail.
                CallBar callBar = (CallBar) findViewById(R.id.call_bar);
                callBar.setTitle("咨询电话");
                callBar.setNumber(detail.shopTel);
            }
        });
        // Listeners are set before the response arrives, hence the null check inside each one.
        findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detail == null) return;
                Intent intent = new Intent(SalesPDetailActivity.this, CreateOrderActivity.class);
                intent.putExtra(CreateOrderActivity.ORDER_TYPE_EXTRA, CreateOrderActivity.ORDER_TYPE_PROMOTION);
                // The whole detail is sent as the data extra; putExtra accepts it, so SalesDetail
                // is Serializable or Parcelable.
                intent.putExtra(CreateOrderActivity.DATA_EXTRA, detail);
                startActivity(intent);
            }
        });
        findViewById(R.id.shop_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the shop's home page using the detail's shopID.
                if (detail != null) ShopNavigator.toShopHome(SalesPDetailActivity.this, detail.shopID);
            }
        });
    }
}
