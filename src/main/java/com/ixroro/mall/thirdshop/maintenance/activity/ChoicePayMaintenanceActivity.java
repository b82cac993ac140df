/*
 * Payment screen for a maintenance order: it reads the order from the intent, shows its ID in the
 * title, loads the payment methods for it and sends payment requests through MaintenanceApi.
 * createTitleView is the only place that sets order and totalAmount, so every request method here
 * relies on it having run first. A successful online payment opens the order list; paying in the
 * shop posts a fixed payment ID and, on success, opens that order.
 */
package com.ixroro.mall.thirdshop.maintenance.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.location.LocationHelper;
import com.ixroro.mall.core.location.PriceFormatter;
import com.ixroro.mall.payment.activity.PayBaseActivity;
import com.ixroro.mall.payment.view.PaymentTypeChoice;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.maintenance.api.MaintenanceApi;
import com.ixroro.mall.thirdshop.maintenance.util.MaintenanceOrderLauncher;
import com.ixroro.mall.thirdshop.maintenance.model.order.CreateOrder;
import com.ixroro.mall.thirdshop.navigation.ShopNavigator;

@Route(path = "/Maintenance/ChoicePayMaintenanceActivity")
public class ChoicePayMaintenanceActivity extends PayBaseActivity implements PaymentTypeChoice.OnPaymentTypeChosenListener {
    /**
     * The order amount as text, used both in the payment list header and in the pay request.
     */
    String totalAmount;
    private CreateOrder order;

    @Override
    protected View createTitleView() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.view_maintain_pay_title, null);
        TextView textView = (TextView) inflate.findViewById(R.id.order_number);
        ShopNavigator navigator = new ShopNavigator();
        Bundle bundle = getIntent().getExtras();
        order = bundle.getParcelable("createOrder");
        String shopId = bundle.getString("shopID");
        String flag = bundle.getString("flag");
        // String concatenation turns the numeric amount into the text form that the payment calls
        // take.
        totalAmount = order.amount + "";
        textView.setText(order.orderID);
        return inflate;
    }

    @Override
    protected void loadPaymentMethods() {
        MaintenanceApi api = new MaintenanceApi();
        // The second argument is the header line: a fixed label followed by the total formatted by
        // PriceFormatter.
        api.fetchPaymentInfo(order.orderID, getPaymentListHandler(totalAmount, "合计：" + PriceFormatter.format(totalAmount, true)));
    }

    @Override
    public void onPaymentTypeChosen(String type) {
        MaintenanceApi api = new MaintenanceApi();
        // Sends the chosen type together with the payment ID that paymentTypeChoice currently
        // holds for this order.
        api.payWithType(order.orderID, paymentTypeChoice.getPaymentID(), type, getPayHandler());
    }

    @Override
    public void pay() {
        MaintenanceApi api = new MaintenanceApi();
        api.pay(order.orderID, paymentTypeChoice.getPaymentID(), totalAmount, this.getPayHandler());
    }

    @Override
    public void onPaySuccess() {
        MaintenanceOrderLauncher.launchOrderList(this);
    }

    @Override
    public void onPayFailed() {
        // 在线支付未完成：订单保持待支付，可重新支付
    }

    public void payInShop() {
        MaintenanceApi api = new MaintenanceApi();
        // Uses the literal INSHOP where the other calls pass the chosen payment ID, so no online
        // payment method is involved.
        api.pay(order.orderID, "INSHOP", totalAmount, new ApiResponseHandler(this) {
            @Override
            public void onSuccess(String content) {
                // Marks the location helper as needing a refresh, then opens this order's page
                // through MaintenanceOrderLauncher.
                new LocationHelper(ChoicePayMaintenanceActivity.this).setNeedRefresh(true);
                MaintenanceOrderLauncher.launchOrder(ChoicePayMaintenanceActivity.this, order.orderID, "2");
            }
        });
    }
}
