/*
 * Cash payment screen built on PayBaseActivity. It reads the order id, amount and goods type from
 * the launching intent and loads the order's payment methods. Payment starts either for a tapped
 * channel or with the amount. On success it opens the pay-success screen for the goods type and
 * closes itself.
 */
package com.ixroro.mall.pointstore.ui.paysuccess;

import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.mall.core.location.PriceFormatter;
import com.ixroro.mall.payment.activity.PayBaseActivity;
import com.ixroro.mall.payment.api.PaymentApi;
import com.ixroro.mall.pointstore.helper.PointNavigator;

/**
 * 积分商品需补付现金时的支付页。订单号、金额、商品类型由确认兑换页传入
 */
@Route(path = "/PointStore/PointPayActivity")
public class PointPayActivity extends PayBaseActivity {
    private String orderId;
    private String money;
    private String goodsType;

    @Override
    protected View createTitleView() {
        // Intent extras are read inside createTitleView, so orderId, money and goodsType stay null
        // until the base class has called it.
        orderId = getIntent().getStringExtra("key_data_order_id");
        money = getIntent().getStringExtra("key_data_money");
        goodsType = getIntent().getStringExtra("point_goods_intent_key");
        TextView orderView = new TextView(this);
        orderView.setText("订单号：" + orderId);
        return orderView;
    }

    @Override
    protected void loadPaymentMethods() {
        // The same money string feeds both the list handler and the formatted label shown above
        // the methods.
        new PaymentApi().getPaymentMethods(this, orderId,
                getPaymentListHandler(money, "支付金额：" + PriceFormatter.formatPrice(money, true)));
    }

    @Override
    public void onPaymentTypeChosen(String type) {
        new PaymentApi().payWithType(orderId, paymentTypeChoice.getPaymentID(), type, getPayHandler());
    }

    @Override
    public void pay() {
        new PaymentApi().pay(orderId, paymentTypeChoice.getPaymentID(), money, getPayHandler());
    }

    @Override
    public void onPaySuccess() {
        // finish() removes this screen, so Back from the success page cannot reach the already
        // paid order.
        PointNavigator.toPaySuccess(this, goodsType);
        finish();
    }

    @Override
    public void onPayFailed() {
    }
}
