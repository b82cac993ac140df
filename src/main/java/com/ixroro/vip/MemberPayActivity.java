/*
 * Pays for a VIP order on top of PayBaseActivity. The amount and order ID come from intent extras,
 * which are read when the inherited screen asks for its title view, and every later API call uses
 * that order ID. It loads the payment methods for the order and either shows them with the
 * formatted amount or shows the error view when none come back or the request fails. Payment goes
 * through PaymentApi with the inherited pay handler, and success opens the pay-finish screen.
 */
package com.ixroro.vip;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.reflect.TypeToken;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.location.PriceFormatter;
import com.ixroro.mall.payment.activity.PayBaseActivity;
import com.ixroro.mall.payment.activity.PayFinishActivity;
import com.ixroro.mall.payment.api.PaymentApi;
import com.ixroro.mall.payment.model.PaymentMethod;
import com.ixroro.util.JsonUtil;

import cz.msebera.android.httpclient.Header;

import hxqc.mall.R;

import java.util.ArrayList;

/**
 * Func: VIP付款界面
 */
@Route(path = "/member/MemberPayActivity")
public class MemberPayActivity extends PayBaseActivity {
    /**
     * Overwritten by the "amount" extra whenever an intent is present.
     */
    private String amount = "0";
    private String orderId;

    @Override
    protected View createTitleView() {
        return createContentView();
    }

    /**
     * Sets amount and orderId as a side effect. loadPaymentMethods, pay and onPaymentTypeChosen
     * all read orderId, so they get null unless this has run.
     */
    private View createContentView() {
        if (getIntent() != null) {
            amount = getIntent().getStringExtra("amount");
            orderId = getIntent().getStringExtra("orderID");
        }
        View headView = View.inflate(this, R.layout.layout_member_pay, null);
        TextView paymentOrder = (TextView) headView.findViewById(R.id.e_w_pay_order);
        paymentOrder.setText("订单号:  " + orderId);
        return headView;
    }

    @Override
    protected void loadPaymentMethods() {
        new PaymentApi().getPaymentMethods(this, orderId, new ApiResponseHandler(this) {
            @Override
            public void onSuccess(String content) {
                ArrayList<PaymentMethod> productList = JsonUtil.fromJson(content, new TypeToken<ArrayList<PaymentMethod>>() {
                });
                // A null parse result and an empty list are both handled like a failed request.
                if (productList != null && productList.size() > 0) {
                    showPaymentMethods(productList, amount, "支付金额：" + PriceFormatter.formatPrice(amount, true));
                } else errorView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                errorView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void showPaymentMethods(ArrayList<PaymentMethod> paymentMethods, String amount, String amountTip) {
        errorView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
        paymentTypeChoice.setPaymentMethods(paymentMethods, amount);
        paymentTypeChoice.setAmountText(amountTip);
    }

    @Override
    public void onPaymentTypeChosen(String paymentId) {
        // Sends both the payment ID held by paymentTypeChoice and the ID of the type just chosen.
        new PaymentApi().payWithType(orderId, paymentTypeChoice.getPaymentID(), paymentId, getPayHandler());
    }

    @Override
    public void pay() {
        new PaymentApi().pay(orderId, paymentTypeChoice.getPaymentID(), amount, getPayHandler());
    }

    @Override
    public void onPaySuccess() {
        mContext.startActivity(new Intent(mContext, PayFinishActivity.class));
    }

    @Override
    public void onPayFailed() {

    }

    /**
     * The back arrow and the back key both go through handleBack instead of the default
     * navigation.
     */
    @Override
    public boolean onSupportNavigateUp() {
        handleBack();
        return false;
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }
}
