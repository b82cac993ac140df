/*
 * Loads refund information for the order in the ORDER_ID extra, which is the key
 * BaseOrderDetailActivity's refund button fills. It parses the response into OrderRefundInfo and
 * writes the status, amount, reason, time and payment text into the layout's text views.
 */
package com.ixroro.order.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.mall.activity.BaseActivity2;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.location.PriceFormatter;
import com.ixroro.order.api.OrderApi;
import com.ixroro.order.model.OrderRefundInfo;
import com.ixroro.util.JsonUtil;

import hxqc.mall.R;

/**
 * 订单退款信息
 */
@Route(path = "/Main/AliOrderRefundInfoActivity")
public class OrderRefundInfoActivity extends BaseActivity2 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_refund_info);
        // The request is sent once, in onCreate, so the screen only shows new data when it is
        // opened again.
        new OrderApi().getRefundInfo(getIntent().getStringExtra(BaseOrderDetailActivity.ORDER_ID), new ApiResponseHandler(this) {
            @Override
            public void onSuccess(String content) {
                OrderRefundInfo info = JsonUtil.fromJson(content, OrderRefundInfo.class);
                // On a parse failure the views keep their layout text and no error is shown here.
                if (info == null) return;
                ((TextView) findViewById(R.id.refund_status)).setText(info.refundStatusText);
                ((TextView) findViewById(R.id.refund_amount)).setText(PriceFormatter.formatPrice(info.refundAmount, true));
                ((TextView) findViewById(R.id.refund_reason)).setText(info.refundReason);
                ((TextView) findViewById(R.id.refund_time)).setText(info.refundTime);
                ((TextView) findViewById(R.id.refund_way)).setText(info.paymentIDText);
            }
        });
    }
}
