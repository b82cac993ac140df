/*
 * Shows one 4S shop order. It requests the order by the order id extra, parses it into a
 * ThirdOrderModel, and fills the number, status, shop, customer, time and payment text. The
 * orderType extra is read once and passed, together with the order, to the bottom bar's bind.
 */
package com.ixroro.mall.thirdshop.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.mall.activity.BaseActivity2;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.api.AreaApi;
import com.ixroro.mall.thirdshop.model.ThirdOrderModel;
import com.ixroro.mall.thirdshop.navigation.ShopNavigator;
import com.ixroro.mall.thirdshop.views.ThirdOrderBottom;
import com.ixroro.util.JsonUtil;

/**
 * 4S店订单详情; extras: orderID, orderType("member" 为会员活动订单)
 */
@Route(path = "/4S/ThirdShopOrderDetail")
public class ThirdShopOrderDetailActivity extends BaseActivity2 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third_shop_order_detail);
        getSupportActionBar().setTitle("订单详情");
        // Final so the callback can pass it on; it is null when the extra is absent.
        final String role = getIntent().getStringExtra("orderType");
        // Uses ShopNavigator's key for the order id, while orderType uses a plain key.
        new AreaApi().requestOrderDetail(getIntent().getStringExtra(ShopNavigator.EXTRA_ORDER_ID), new ApiResponseHandler(this, true) {
            @Override
            public void onSuccess(String content) {
                ThirdOrderModel order = JsonUtil.fromJson(content, ThirdOrderModel.class);
                // A failed parse leaves every field at its layout value.
                if (order == null) return;
                ((TextView) findViewById(R.id.order_number)).setText(order.orderID);
                ((TextView) findViewById(R.id.status)).setText(order.orderStatus);
                ((TextView) findViewById(R.id.shop_name)).setText(order.shopTitle);
                ((TextView) findViewById(R.id.customer_name)).setText(order.fullname);
                ((TextView) findViewById(R.id.customer_phone)).setText(order.mobile);
                ((TextView) findViewById(R.id.time)).setText(order.orderCreateTime);
                ((TextView) findViewById(R.id.paid_text)).setText(order.paymentStatus);
                ((ThirdOrderBottom) findViewById(R.id.order_bottom)).bind(order, role);
            }
        });
    }
}
