/*
 * Shows one service order, fetched by the "orderID" extra, and lets the user cancel it with a
 * written reason. The detail request fills a single summary line when it returns. The confirm
 * button checks the reason locally, then sends the cancel request for the same orderID and closes
 * the page only after the server reports success.
 */
package com.ixroro.aroundservice.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.aroundservice.api.IllegalQueryClient;
import com.ixroro.aroundservice.model.IllegalOrderDetail;
import com.ixroro.mall.activity.BaseActivity2;
import com.ixroro.mall.auto.callback.Callbacks;
import com.ixroro.mall.core.location.PriceFormatter;
import com.ixroro.mall.core.location.ToastUtil;

import hxqc.mall.R;

/**
 * 取消周边服务订单：显示订单，填写原因后取消
 */
@Route(path = "/AroundService/cancel_order")
public class AroundServiceCancelOrderDetailActivity extends BaseActivity2 {
    private String orderID;
    private EditText reasonInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_around_service_cancel_order);
        // Kept in a field because both the detail request and the later cancel request use it.
        orderID = getIntent().getStringExtra("orderID");
        reasonInput = (EditText) findViewById(R.id.cancel_reason);
        final TextView infoText = (TextView) findViewById(R.id.cancel_order_info);
        IllegalQueryClient.getInstance().requestOrderDetail(this, orderID, new Callbacks.ResultCallback<IllegalOrderDetail>() {
            @Override
            public void onSuccess(IllegalOrderDetail order) {
                // Two lines: service type and plate, then status text and the formatted amount.
                infoText.setText(order.serviceType + "  " + order.plateNumber + "\n" + order.orderStatusText
                        + "  " + PriceFormatter.formatPrice(order.amount, true));
            }

            @Override
            public void onFailure(boolean isConnectFailure) {
            }
        });
        findViewById(R.id.cancel_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so a reason made only of spaces counts as empty and is refused before
                // any request.
                String reason = reasonInput.getText().toString().trim();
                if (TextUtils.isEmpty(reason)) {
                    ToastUtil.showToast(mContext, "请填写取消原因");
                    return;
                }
                IllegalQueryClient.getInstance().cancelOrder(mContext, orderID, reason, new Callbacks.ResultCallback<IllegalOrderDetail>() {
                    @Override
                    public void onSuccess(IllegalOrderDetail response) {
                        ToastUtil.showToast(mContext, "订单已取消");
                        // The page closes only on success; on failure it stays open with the
                        // reason still typed in.
                        finish();
                    }

                    @Override
                    public void onFailure(boolean isConnectFailure) {
                    }
                });
            }
        });
    }
}
