/*
 * Pays for a submitted maintenance-package order using the payment flow of PayBaseActivity.
 * createTitleView reads the order id, amount and flag from the intent, creates the payment API and
 * builds a header showing the order id. On success it opens the pay-finished screen, then posts
 * "finishPay" so the order confirmation screen closes.
 */
package com.ixroro.mall.thirdshop.maintainpackage.activity;

import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.mall.core.location.PriceFormatter;
import com.ixroro.mall.core.model.Event;
import com.ixroro.mall.payment.activity.PayBaseActivity;
import com.ixroro.mall.payment.api.PaymentApi;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.maintainpackage.navigation.MaintainPackageNavigator;
import com.ixroro.util.Logger;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：套餐定金支付
 */
@Route(path = "/MaintainPackage/MaintenancePackagePayActivity")
public class MaintenancePackagePayActivity extends PayBaseActivity {
    /**
     * This comes from the "shop_order_id" extra and is the order id in every payment call below.
     */
    String shopOrderId = "";
    /**
     * This comes from the "deposit_amount" extra. It is sent as the amount to pay and shown
     * formatted in the summary line.
     */
    String depositAmount = "";

    private String flagActivity;

    private PaymentApi paymentPresenter;

    @Override
    protected View createTitleView() {
        // These extras and the presenter are set up here. loadPaymentMethods, onPaymentTypeChosen and
        // pay all use paymentPresenter, so this method has to run before them.
        flagActivity = getIntent().getStringExtra("flagActivity");
        shopOrderId = getIntent().getStringExtra("shop_order_id");
        depositAmount = getIntent().getStringExtra("deposit_amount");
        Logger.error("4s_pay", "getTileView:" + shopOrderId + " : " + depositAmount + " : ");
        paymentPresenter = new PaymentApi();
        return createHeaderView();
    }

    private View createHeaderView() {
        View view = View.inflate(this, R.layout.layout_maintenance_package_pay_header, null);
        ((TextView) view.findViewById(R.id.order_id_view)).setText(shopOrderId);

        return view;
    }

    @Override
    protected void loadPaymentMethods() {
        Logger.error("4s_pay", "getTileView:" + shopOrderId + " : " + depositAmount + " : ");
        // The handler receives the raw amount plus a label built from the formatted amount.
        paymentPresenter.getPaymentMethods(this, shopOrderId, getPaymentListHandler(depositAmount, String.format("套餐金额：%s", PriceFormatter.formatAmount(depositAmount, true))));
    }

    @Override
    public void onPaymentTypeChosen(String paymentType) {
        // paymentTypeChoice is held by the base class; its payment id goes with the chosen type.
        paymentPresenter.payWithType(shopOrderId, paymentTypeChoice.getPaymentID(), paymentType, getPayHandler());
    }

    @Override
    public void pay() {
        paymentPresenter.pay(shopOrderId, paymentTypeChoice.getPaymentID(), depositAmount, getPayHandler());
    }

    @Override
    public void onPaySuccess() {
        MaintainPackageNavigator.startPayFinish(this, flagActivity);
        // The navigation comes first, then the event, which closes any confirmation screen still
        // registered.
        EventBus.getDefault().post(new Event(null, "finishPay"));
    }

    @Override
    public void onPayFailed() {

    }

    @Override
    protected void onPayCanceled() {
        super.onPayCanceled();
    }
}
