/*
 * Payment screen for a maintenance-query order, built on PayBaseActivity. createTitleView reads
 * the shop order id and deposit amount that MaintenanceRouter.openPayPage puts into the intent,
 * creates the PaymentApi, and returns a header showing the order id. The overridden hooks then
 * load the payment methods, pay, or pay with a chosen type using those same values. A successful
 * payment navigates to the shop through ShopNavigator.
 */
package com.ixroro.aroundservice.maintenancerecord.activity;

import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.mall.core.location.PriceFormatter;
import com.ixroro.mall.payment.activity.PayBaseActivity;
import com.ixroro.mall.payment.api.PaymentApi;
import com.ixroro.mall.thirdshop.navigation.ShopNavigator;
import com.ixroro.util.Logger;

@Route(path = "/MaintenanceQuery/MaintenanceQueryPayActivity")
public class MaintenanceQueryPayActivity extends PayBaseActivity {

    /**
     * The empty default is replaced in createTitleView with the intent value, which is null when
     * the extra is missing.
     */
    String shopOrderId = "";
    String depositAmount = "";
    private PaymentApi paymentPresenter;

    /**
     * The extras and the presenter are set up here, and loadPaymentMethods, pay and onPaymentTypeChosen all
     * read them.
     */
    @Override
    protected View createTitleView() {
        shopOrderId = getIntent().getStringExtra("shop_order_id");
        depositAmount = getIntent().getStringExtra("deposit_amount");
        Logger.e("4s_pay", "getTileView:" + shopOrderId + " : " + depositAmount + " : ");
        paymentPresenter = new PaymentApi();
        return createHeaderView();
    }

    private View createHeaderView() {
        View headerView = View.inflate(this, hxqc.mall.R.layout.layout_maintenance_query_pay_header, null);
        TextView orderIdView = (TextView) headerView.findViewById(hxqc.mall.R.id.order_id_view);
        orderIdView.setText("\u8ba2\u5355\u53f7 \uff1a" + shopOrderId);
        return headerView;
    }

    @Override
    protected void loadPaymentMethods() {
        Logger.e("4s_pay", "getTileView:" + shopOrderId + " : " + depositAmount + " : ");
        // The deposit amount goes in twice: raw for the payment-list handler, and formatted by
        // PriceFormatter into the amount label.
        paymentPresenter.getPaymentMethods(this, shopOrderId, getPaymentListHandler(depositAmount, String.format("\u652f\u4ed8\u91d1\u989d\uff1a%s", PriceFormatter.formatPrice(depositAmount, true))));
    }

    @Override
    public void pay() {
        // paymentTypeChoice is inherited from PayBaseActivity; its payment id, together with the
        // order id and amount read from the intent, forms the request.
        paymentPresenter.pay(shopOrderId, paymentTypeChoice.getPaymentID(), depositAmount, getPayHandler());

    }

    @Override
    public void onPaySuccess() {
        ShopNavigator.toShop(this);

    }

    @Override
    public void onPaymentTypeChosen(String position) {
        // The position string is forwarded as the pay type, alongside the current choice's payment
        // id.
        paymentPresenter.payWithType(shopOrderId, paymentTypeChoice.getPaymentID(), position, getPayHandler());
    }

    @Override
    public void onPayFailed() {

    }

    @Override
    protected void onPayCanceled() {
        super.onPayCanceled();
    }
}
