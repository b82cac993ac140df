/*
 * Drives payment in a fixed order. onCreate sets up the views, adds the subclass header and calls
 * loadPaymentMethods. The subclass requests the methods and passes getPaymentListHandler, so the
 * reply either fills paymentTypeChoice or shows errorView. pay then uses getPayHandler, which
 * sends the order string to the payment SDK on a worker thread; the result returns to the UI
 * thread, where onPayResult picks success, cancel or failure. After a failure, the repay button
 * calls pay again.
 */
package com.ixroro.mall.payment.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ixroro.mall.activity.BaseActivity2;
import com.ixroro.mall.core.R;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.payment.model.PaymentMethod;
import com.ixroro.mall.payment.view.PaymentTypeChoice;
import com.ixroro.util.JsonUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Map;

/**
 * 支付页：头部（订单信息）由子类提供，列出服务端给出的支付方式，点选后发起支付并交给支付 SDK；
 * 支付未完成时可重新支付。
 */
public abstract class PayBaseActivity extends BaseActivity2 implements PaymentTypeChoice.OnPaymentTypeChosenListener {
    protected View errorView;
    protected View contentView;
    protected PaymentTypeChoice paymentTypeChoice;
    private View repayButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_base);
        errorView = findViewById(R.id.pay_error_view);
        contentView = findViewById(R.id.pay_content_view);
        paymentTypeChoice = (PaymentTypeChoice) findViewById(R.id.payment_type_choice);
        paymentTypeChoice.setOnPaymentTypeChosenListener(this);
        repayButton = findViewById(R.id.pay_button);
        // Repay reruns pay with the current selection; onPayResult shows this button after an
        // unfinished payment.
        repayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();
            }
        });
        ((ViewGroup) findViewById(R.id.pay_header)).addView(createTitleView());
        // Called last, once the chooser listener and the header are in place.
        loadPaymentMethods();
    }

    /** 头部：订单号、金额等 */
    protected abstract View createTitleView();

    /** 请求支付方式，结果交给 getPaymentListHandler 或 showPaymentMethods */
    protected abstract void loadPaymentMethods();

    /** 以当前选中的支付方式支付，回调用 getPayHandler */
    public abstract void pay();

    public abstract void onPaySuccess();

    public abstract void onPayFailed();

    /** 用户取消了支付 */
    protected void onPayCanceled() {
        Toast.makeText(this, "支付已取消", Toast.LENGTH_SHORT).show();
    }

    public void showPaymentMethods(ArrayList<PaymentMethod> paymentMethods, String amount, String amountText) {
        // Also hides errorView, so a successful retry clears an earlier error.
        errorView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
        paymentTypeChoice.setPaymentMethods(paymentMethods, amount);
        paymentTypeChoice.setAmountText(amountText);
    }

    /** 支付方式列表的回调：有支付方式时显示，否则显示错误 */
    protected ApiResponseHandler getPaymentListHandler(final String amount, final String amountText) {
        return new ApiResponseHandler(this) {
            @Override
            public void onSuccess(String content) {
                ArrayList<PaymentMethod> paymentMethods = JsonUtil.fromJson(content, new TypeToken<ArrayList<PaymentMethod>>() {
                });
                if (paymentMethods != null && paymentMethods.size() > 0) {
                    showPaymentMethods(paymentMethods, amount, amountText);
                } else {
                    // An empty or unparsable list shows errorView but leaves contentView as it
                    // was.
                    errorView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                errorView.setVisibility(View.VISIBLE);
            }
        };
    }

    /** 发起支付的回调：服务端返回的 orderInfo 交给支付 SDK，按其结果（9000 成功，6001 取消）分发 */
    protected ApiResponseHandler getPayHandler() {
        return new ApiResponseHandler(this) {
            @Override
            public void onSuccess(String content) {
                JsonObject payInfo = JsonUtil.fromJson(content, JsonObject.class);
                // A missing reply or a missing orderInfo key sends an empty string to the SDK.
                final String orderInfo = payInfo == null || !payInfo.has("orderInfo") ? "" : payInfo.get("orderInfo").getAsString();
                // payV2 blocks until the payment flow returns, so it runs on a new thread, and the
                // result is posted back with runOnUiThread before any view is touched.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final Map<String, String> result = new PayTask(PayBaseActivity.this).payV2(orderInfo, true);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                onPayResult(result.get("resultStatus"));
                            }
                        });
                    }
                }).start();
            }
        };
    }

    private void onPayResult(String resultStatus) {
        if ("9000".equals(resultStatus)) {
            onPaySuccess();
        } else if ("6001".equals(resultStatus)) {
            // A cancellation shows only a toast and leaves the repay button as it is.
            onPayCanceled();
        } else {
            // Any other status, including null, counts as unfinished: a toast, then the repay
            // button, then onPayFailed.
            Toast.makeText(this, "支付未完成", Toast.LENGTH_SHORT).show();
            repayButton.setVisibility(View.VISIBLE);
            onPayFailed();
        }
    }

    /** 返回：放弃支付，关闭页面 */
    protected void handleBack() {
        // Closes the page without any further payment call.
        finish();
    }
}
