/*
 * Pays for an agency service order from the "orderID", "amount" and "type" extras, using the
 * payment flow of PayBaseActivity. The extras are read in createTitleView, and the other overrides
 * use those fields. After a successful payment the type decides where the user goes, and this page
 * closes.
 */
package com.ixroro.aroundservice.activity;

import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.aroundservice.util.AroundServicePayLauncher;
import com.ixroro.aroundservice.util.AroundServiceRouter;
import com.ixroro.mall.core.location.OrderListNavigator;
import com.ixroro.mall.core.location.PriceFormatter;
import com.ixroro.mall.payment.activity.PayBaseActivity;
import com.ixroro.mall.payment.api.PaymentApi;

import hxqc.mall.R;

/**
 * 周边服务订单支付（违章代办、驾照换证、车辆年检）
 */
@Route(path = "/AroundService/pay")
public class PeripheralServicesPayActivity extends PayBaseActivity {
    private String orderID;
    private String amount;
    private int type;
    private PaymentApi paymentApi;

    /**
     * Fills the fields the other overrides read, so those calls depend on this one having run
     * first.
     */
    @Override
    protected View createTitleView() {
        orderID = getIntent().getStringExtra("orderID");
        amount = getIntent().getStringExtra("amount");
        // A missing type is treated as a violation order.
        type = getIntent().getIntExtra("type", AroundServicePayLauncher.TYPE_ILLEGAL);
        paymentApi = new PaymentApi();
        View headerView = View.inflate(this, R.layout.layout_maintenance_query_pay_header, null);
        ((TextView) headerView.findViewById(R.id.order_id_view)).setText("订单号 ：" + orderID);
        return headerView;
    }

    @Override
    protected void loadPaymentMethods() {
        // The amount goes in both as the raw value and as display text with the formatted price.
        paymentApi.getPaymentMethods(this, orderID, getPaymentListHandler(amount, String.format("支付金额：%s", PriceFormatter.formatPrice(amount, true))));
    }

    @Override
    public void pay() {
        paymentApi.pay(orderID, paymentTypeChoice.getPaymentID(), amount, getPayHandler());
    }

    @Override
    public void onPaymentTypeChosen(String position) {
        paymentApi.payWithType(orderID, paymentTypeChoice.getPaymentID(), position, getPayHandler());
    }

    @Override
    public void onPaySuccess() {
        // Violation orders go to the processing success page; every other type goes to the order
        // list.
        if (type == AroundServicePayLauncher.TYPE_ILLEGAL) {
            AroundServiceRouter.toProcessingSuccess(this);
        } else {
            OrderListNavigator.toMyOrderList(this);
        }
        finish();
    }

    @Override
    public void onPayFailed() {
    }
}
