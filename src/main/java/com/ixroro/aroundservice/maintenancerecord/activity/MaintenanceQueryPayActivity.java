package com.ixroro.aroundservice.maintenancerecord.activity;

import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.mall.core.location.PriceFormatter;
import com.ixroro.mall.payment.activity.PayBaseActivity;
import com.ixroro.mall.payment.presenter.PaymentPresenter;
import com.ixroro.mall.thirdshop.navigation.ShopNavigator;
import com.ixroro.util.Logger;

/**
 * The route string must match the path callers pass to ARouter.
 */
@Route(path = "/MaintenanceQuery/MaintenanceQueryPayActivity")
public class MaintenanceQueryPayActivity extends PayBaseActivity {

    String shopOrderId = "";
    String depositAmount = "";
    private PaymentPresenter paymentPresenter;

    /**
     * The extras and the presenter are set up here, and requestData, pay and onPaymentSelected all
     * read them.
     */
    @Override
    protected View createTitleView() {
        shopOrderId = getIntent().getStringExtra("shop_order_id");
        depositAmount = getIntent().getStringExtra("deposit_amount");
        Logger.e("4s_pay", "getTileView:" + shopOrderId + " : " + depositAmount + " : ");
        paymentPresenter = new PaymentPresenter();
        return createHeaderView();
    }

    private View createHeaderView() {
        View headerView = View.inflate(this, hxqc.mall.R.layout.layout_maintenance_query_pay_header, null);
        TextView orderIdView = (TextView) headerView.findViewById(hxqc.mall.R.id.order_id_view);
        orderIdView.setText("\u8ba2\u5355\u53f7 \uff1a" + shopOrderId);
        return headerView;
    }

    @Override
    protected void requestData() {
        Logger.e("4s_pay", "getTileView:" + shopOrderId + " : " + depositAmount + " : ");
        // depositAmount is used twice: raw as the amount, and formatted inside the label text.
        paymentPresenter.loadPaymentInfo(shopOrderId, createDepositCallback(depositAmount, String.format("\u652f\u4ed8\u91d1\u989d\uff1a%s", PriceFormatter.formatPrice(depositAmount, true))));
    }

    @Override
    public void pay() {
        // Pays using the payment method currently selected in payment.
        paymentPresenter.payOrder(shopOrderId, payment.getPaymentID(), depositAmount, createPayCallback());

    }

    @Override
    public void openShop() {
        ShopNavigator.toShop(this);

    }

    @Override
    public void onPaymentSelected(String position) {
        paymentPresenter.requestPayChannel(shopOrderId, payment.getPaymentID(), position, createPaymentCallback());
    }

    @Override
    public void onPayCancelled() {

    }

    @Override
    protected void onPayResume() {
        super.onPayResume();
    }
}
