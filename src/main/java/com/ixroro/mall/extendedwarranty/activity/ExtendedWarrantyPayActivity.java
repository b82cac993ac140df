/*
 * Runs the payment step for an extended-warranty order. createTitleView takes the amount and order
 * id from the launching intent and builds a header that shows the id. loadPaymentMethods then
 * fetches the payment methods for that order and either fills the choice widget through
 * showPaymentMethods or shows the error view. Paying goes through pay() or onPaymentTypeChosen().
 * Both send the order id and the selected payment ID with the handler from getPayHandler().
 * Success opens the order list, and failure does nothing here.
 */
package com.ixroro.mall.extendedwarranty.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.reflect.TypeToken;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.location.PriceFormatter;
import com.ixroro.mall.extendedwarranty.navigation.ExtendedWarrantyNavigator;
import com.ixroro.mall.payment.activity.PayBaseActivity;
import com.ixroro.mall.payment.model.PaymentMethod;
import com.ixroro.mall.payment.api.PaymentApi;
import com.ixroro.mall.usedcar.R;
import com.ixroro.util.JsonUtil;
import com.ixroro.util.Logger;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

/**
 * Function:延保支付
 */
@Route(path = "/extendedWarranty/pay")
public class ExtendedWarrantyPayActivity extends PayBaseActivity {

    /**
     * Reads the order extras into fields. Header text, the payment-method lookup, pay() and
     * onPaymentTypeChosen() all use these fields, so they stay null if the intent lacks the extras.
     */
    @Override
    protected View createTitleView() {
        if (getIntent() != null) {
            paymentAmount = getIntent().getStringExtra("key_data_money");
            orderId = getIntent().getStringExtra("key_data_order_id");
            Logger.log(LOG_TAG, paymentAmount + "----" + orderId);
        }
        View headerView = LayoutInflater.from(this).inflate(R.layout.activity_extended_warranty_pay_head, null);
        ((TextView) headerView.findViewById(R.id.e_w_pay_order)).setText("订单号:  " + orderId);
        return headerView;
    }

    @Override
    protected void loadPaymentMethods() {
        new PaymentApi().getPaymentMethods(this, orderId, new ApiResponseHandler(this) {
            @Override
            public void onSuccess(String response) {
                // The anonymous TypeToken subclass keeps the generic type, so the JSON array
                // becomes a list of PaymentMethod. A null result and an empty list both fall
                // through to the error view.
                ArrayList<PaymentMethod> paymentMethods = JsonUtil.fromJson(response, new TypeToken<ArrayList<PaymentMethod>>() {
                });
                if (paymentMethods != null&&paymentMethods.size()>0) {
                    // The raw amount string goes to the choice widget, while the label uses
                    // PriceFormatter's output for the same string with its second argument set to
                    // true.
                    showPaymentMethods(paymentMethods, paymentAmount, "支付金额：" + PriceFormatter.formatPrice(paymentAmount, true));
                } else {
                    errorView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                errorView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void showPaymentMethods(ArrayList<PaymentMethod> paymentMethods, String paymentAmount, String amountText) {
        // Hides an error view left from an earlier failed load, so a later successful load shows
        // only the content.
        errorView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
        paymentTypeChoice.setPaymentMethods(paymentMethods, paymentAmount);
        paymentTypeChoice.setAmountText(amountText);
    }

    @Override
    public void onPaymentTypeChosen(String code) {
        // Sends the code of the chosen method with the order id and selected payment ID. Unlike
        // pay(), it does not send the amount.
        new PaymentApi().payWithType(orderId, paymentTypeChoice.getPaymentID(), code, getPayHandler());
    }

    @Override
    public void pay() {
        // Sends the amount taken from the intent in createTitleView, not a value read back from
        // the widget.
        new PaymentApi().pay(orderId, paymentTypeChoice.getPaymentID(), paymentAmount, getPayHandler());
    }

    @Override
    public void onPaySuccess() {
        ExtendedWarrantyNavigator.toMyOrderList(this);
    }

    @Override
    public void onPayFailed() {
        //无操作
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up and system back both go through handleBack, so the two behave alike.
        handleBack();
        return false;
    }
    @Override
    public void onBackPressed() {
        handleBack();
    }

    private static final String LOG_TAG = "Log.J";
    private String paymentAmount;
    private String orderId;

}
