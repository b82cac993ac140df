/*
 * Payment page for recharge orders, built on PayBaseActivity. createTitleView reads the
 * RechargeRequest from the DATA_TAG extra and builds a header from the title, subtitle and content
 * hooks, falling back to the amount and the phone number. loadPaymentMethods, pay and
 * onPaymentTypeChosen then send the order id and amount to PaymentApi. A successful payment ends
 * in onPayFinished. Without a request the header is a reason form feeding submitReason, and no
 * payment methods are requested.
 */
package com.ixroro.mall.recharge.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixroro.mall.core.location.PriceFormatter;
import com.ixroro.mall.payment.activity.PayBaseActivity;
import com.ixroro.mall.payment.api.PaymentApi;
import com.ixroro.mall.recharge.model.RechargeRequest;

/**
 * 充值类订单的支付页：订单（RechargeRequest）由 Intent 传入，头部为标题、副标题和子类给的内容，
 * 支付完成后由子类决定去向。没有传入订单时（如取消订单），头部为原因输入，提交交给 submitReason
 */
public abstract class RechargeBaseActivity extends PayBaseActivity {
    public static final String DATA_TAG = "com.ixroro.mall.activity.recharge.RechargePayActivity_data_tag ";
    /**
     * Assigned only in createTitleView, so it stays null until that runs; null selects the reason
     * form.
     */
    protected RechargeRequest rechargeRequest;

    /** 标题，为空时显示充值金额 */
    public String getTitleText() {
        return null;
    }

    /** 副标题，为空时显示充值号码 */
    public String getSubtitleText() {
        return null;
    }

    /**
     * Optional view appended under the subtitle; null adds nothing.
     */
    public View getContentView() {
        return null;
    }

    /**
     * Called from onPaySuccess; the default just closes the page.
     */
    public void onPayFinished() {
        finish();
    }

    /** 提交填写的原因（无充值订单时） */
    protected void submitReason(String reason) {
    }

    /**
     * Vertical form with a text field and a submit button; the text is read at click time, so
     * submitReason gets whatever is typed then, possibly empty.
     */
    private View createReasonView() {
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        final EditText reasonEdit = new EditText(this);
        reasonEdit.setHint("请填写原因");
        layout.addView(reasonEdit);
        Button submitButton = new Button(this);
        submitButton.setText("提交");
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitReason(reasonEdit.getText().toString());
            }
        });
        layout.addView(submitButton);
        return layout;
    }

    private String getAmount() {
        // Prefers charge_number and uses inputPayMoneyQR only when charge_number is null, e.g.
        // null and "50" give "50". The same value feeds the title, the payment list and pay.
        return rechargeRequest.charge_number != null ? rechargeRequest.charge_number : rechargeRequest.inputPayMoneyQR;
    }

    private String getOrderID() {
        return rechargeRequest.orderID;
    }

    @Override
    protected View createTitleView() {
        // The request is read here rather than in onCreate, so every later method depends on this
        // having run.
        rechargeRequest = (RechargeRequest) getIntent().getSerializableExtra(DATA_TAG);
        if (rechargeRequest == null) {
            return createReasonView();
        }
        LinearLayout header = new LinearLayout(this);
        header.setOrientation(LinearLayout.VERTICAL);
        TextView titleView = new TextView(this);
        String title = getTitleText();
        // Subclass title wins; otherwise the formatted amount from getAmount is shown.
        titleView.setText(title != null ? title : "充值金额：" + PriceFormatter.formatPrice(getAmount(), true));
        header.addView(titleView);
        TextView subtitleView = new TextView(this);
        String subtitle = getSubtitleText();
        subtitleView.setText(subtitle != null ? subtitle : "充值号码：" + rechargeRequest.phone_number);
        header.addView(subtitleView);
        View content = getContentView();
        if (content != null) {
            header.addView(content);
        }
        return header;
    }

    @Override
    protected void loadPaymentMethods() {
        // With no request there is no order id, so no payment methods are fetched.
        if (rechargeRequest == null) {
            return;
        }
        new PaymentApi().getPaymentMethods(this, getOrderID(),
                getPaymentListHandler(getAmount(), "支付金额：" + PriceFormatter.formatPrice(getAmount(), true)));
    }

    @Override
    public void onPaymentTypeChosen(String type) {
        // Uses the payment id held by paymentTypeChoice in PayBaseActivity together with this
        // order's id.
        new PaymentApi().payWithType(getOrderID(), paymentTypeChoice.getPaymentID(), type, getPayHandler());
    }

    @Override
    public void pay() {
        new PaymentApi().pay(getOrderID(), paymentTypeChoice.getPaymentID(), getAmount(), getPayHandler());
    }

    @Override
    public void onPaySuccess() {
        onPayFinished();
    }

    /**
     * A failed payment leaves the page open with no extra handling.
     */
    @Override
    public void onPayFailed() {
    }
}
