/*
 * Gives RechargeBaseActivity the text for a scanned work-order payment, built from the inherited
 * rechargeRequest: an amount title, the shop name as subtitle and a work-order line. Each of these
 * returns null when no request is set. When payment finishes it opens the pay-finished screen and
 * closes itself.
 */
package com.ixroro.qr.offlinepay;

import android.view.View;
import android.widget.TextView;

import com.ixroro.mall.recharge.activity.RechargeBaseActivity;
import com.ixroro.qr.scan.QrPayNavigator;

/**
 * 扫码支付：支付线下工单金额，完成后到支付完成页
 */
public class HomeQRPayChargeActivity extends RechargeBaseActivity {

    @Override
    public String getTitleText() {
        return rechargeRequest == null ? null : "支付金额：¥" + rechargeRequest.inputPayMoneyQR;
    }

    @Override
    public String getSubtitleText() {
        return rechargeRequest == null ? null : rechargeRequest.name;
    }

    @Override
    public View getContentView() {
        if (rechargeRequest == null) return null;
        TextView view = new TextView(this);
        view.setText("工单号：" + rechargeRequest.workOrderID);
        return view;
    }

    @Override
    public void onPayFinished() {
        QrPayNavigator.startPayFinish(this);
        finish();
    }
}
