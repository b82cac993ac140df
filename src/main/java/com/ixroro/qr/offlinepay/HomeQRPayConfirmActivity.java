/*
 * Shows a scanned offline work order, read as a serializable extra under
 * QrPayNavigator.scanPayTag. On confirmation it turns the order into a RechargeRequest for
 * QrPayNavigator.startRecharge. The request's name, workOrderID and inputPayMoneyQR are the fields
 * HomeQRPayChargeActivity displays.
 */
package com.ixroro.qr.offlinepay;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixroro.mall.activity.BaseActivity2;
import com.ixroro.mall.qr.model.OffLineWorkOrderQRModel;
import com.ixroro.mall.recharge.model.RechargeRequest;
import com.ixroro.qr.scan.QrPayNavigator;

import hxqc.mall.R;

/**
 * 扫码支付确认：显示线下工单，确认后去支付
 */
public class HomeQRPayConfirmActivity extends BaseActivity2 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_pay_confirm);
        setTitle("确认支付");
        final OffLineWorkOrderQRModel model = (OffLineWorkOrderQRModel) getIntent().getSerializableExtra(QrPayNavigator.scanPayTag);
        // Without a model there is nothing to show or pay, so the screen closes, and the return
        // stops the view code below from reading the null model.
        if (model == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.qr_pay_shop)).setText(model.shopName);
        ((TextView) findViewById(R.id.qr_pay_plate)).setText(model.plateNumber);
        ((TextView) findViewById(R.id.qr_pay_type)).setText(model.workOrderTypeText);
        ((TextView) findViewById(R.id.qr_pay_amount)).setText("¥" + model.amount);
        findViewById(R.id.qr_pay_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RechargeRequest request = new RechargeRequest();
                request.orderID = model.orderID;
                request.workOrderID = model.workOrderID;
                request.name = model.shopName;
                request.inputPayMoneyQR = model.amount;
                QrPayNavigator.startRecharge(HomeQRPayConfirmActivity.this, request);
                // Finishing after starting the payment keeps this confirmation screen out of the
                // back stack.
                finish();
            }
        });
    }
}
