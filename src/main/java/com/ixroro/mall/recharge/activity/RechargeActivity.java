/*
 * Lets the user top up a phone number. At start it loads past recharges and the allowed amounts,
 * each behind its own loading dialog, and reveals the phone and amount views as each reply
 * arrives. The user's input goes into one shared RechargeRequest. commit checks that request, asks
 * the controller to create an order, and passes the request with the returned order ID to the
 * order list before closing. Committing can start from the button, the amount field's Done key or
 * the amount view's done callback. Choosing an amount asks the controller for the score it would
 * award.
 */
package com.ixroro.mall.recharge.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.ixroro.bill.control.RechargeController;
import com.ixroro.mall.activity.BaseActivity2;
import com.ixroro.mall.core.account.AccountManager;
import com.ixroro.mall.core.interfaces.ResponseCallback;
import com.ixroro.mall.core.location.OrderListNavigator;
import com.ixroro.mall.core.location.ToastUtil;
import com.ixroro.mall.core.views.dialog.LoadingDialog;
import com.ixroro.mall.recharge.model.AmountConfig;
import com.ixroro.mall.recharge.model.PrepaidHistory;
import com.ixroro.mall.recharge.model.RechargeRequest;
import com.ixroro.mall.recharge.view.ChooseNumberView;
import com.ixroro.mall.recharge.view.InputPhoneView;
import com.ixroro.util.Logger;

import java.util.ArrayList;

import hxqc.mall.R;

/**
 * 话费直充
 *
 */
public class RechargeActivity extends BaseActivity2 implements View.OnClickListener, TextView.OnEditorActionListener,
        ChooseNumberView.OnNumberListener, ChooseNumberView.OnEditListener, InputPhoneView.OnEditNextListener {

    private InputPhoneView inputPhoneView;
    private ChooseNumberView chooseNumberView;
    private RechargeRequest rechargeRequest;
    private TextView sendScoreView;

    /**
     * Separate dialogs let each of the two loads dismiss its own without closing the other's.
     */
    private LoadingDialog amountDialog, historyDialog;
    /**
     * Stays -1 until the amount config arrives, then takes config.max and is passed to the amount
     * view.
     */
    private int maxNumber = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_charge);
        rechargeRequest = new RechargeRequest();

        amountDialog = new LoadingDialog(this);
        historyDialog = new LoadingDialog(this);

        initViews();
        bindListeners();
        // Both requests are started back to back, and each callback handles only its own dialog
        // and view.
        loadPrepaidHistory();
        loadAmountConfig();
    }

    private void bindListeners() {
        findViewById(R.id.commit_charge).setOnClickListener(this);
        chooseNumberView.setOnNumberListener(this);
        chooseNumberView.getEditText().setOnEditorActionListener(this);
        sendScoreView.setOnClickListener(this);
        inputPhoneView.setOnEditNextListener(this);
        chooseNumberView.setOnEditListener(this);
    }

    private void initViews() {
        inputPhoneView = (InputPhoneView) findViewById(R.id.input_view);
        inputPhoneView.setPhoneNumber(AccountManager.getInstance().getPhoneNumber(this));
        chooseNumberView = (ChooseNumberView) findViewById(R.id.choose_number);
        sendScoreView = (TextView) findViewById(R.id.send_score);
    }

    private void loadAmountConfig() {
        amountDialog.show();
        RechargeController.getInstance(this).loadAmountConfig(new ResponseCallback<AmountConfig>() {

            @Override
            public void onSuccess(AmountConfig config) {
                // The null check covers a reply that arrives after onDestroy has cleared the
                // dialog fields.
                if (amountDialog != null && amountDialog.isShowing())
                    amountDialog.dismiss();

                chooseNumberView.setVisibility(View.VISIBLE);
                chooseNumberView.setNumbers(config.list);
                maxNumber = config.max;
                chooseNumberView.setMax(maxNumber);
            }

            @Override
            public void onFailure(String error) {
                if (amountDialog != null && amountDialog.isShowing())
                    amountDialog.dismiss();
                // The view is shown even on failure, just without an amount list or a new max, and
                // the error text is toasted.
                chooseNumberView.setVisibility(View.VISIBLE);
                ToastUtil.show(RechargeActivity.this, error);
            }
        });
    }

    /**
     * 加载历史充值记录
     */
    private void loadPrepaidHistory() {
        historyDialog.show();
        RechargeController.getInstance(this).loadPrepaidHistory(new ResponseCallback<ArrayList<PrepaidHistory>>() {

            @Override
            public void onSuccess(ArrayList<PrepaidHistory> data) {
                if (historyDialog != null && historyDialog.isShowing())
                    historyDialog.dismiss();

                inputPhoneView.setHistory(data);
                inputPhoneView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(String error) {
                if (historyDialog != null && historyDialog.isShowing())
                    historyDialog.dismiss();
                // As with the amounts, the phone input is shown even when the history fails to
                // load.
                inputPhoneView.setVisibility(View.VISIBLE);
                ToastUtil.show(RechargeActivity.this, error);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commit_charge:
                commit();
                break;
        }
    }

    /**
     * Checks run in order, phone first, so at most one toast shows per attempt. The name is not
     * validated, and only the phone and amount are sent to the controller.
     */
    private void commit() {

        final String phone = inputPhoneView.getPhoneNumber();
        final String name = inputPhoneView.getName();
        final float number = chooseNumberView.getNumber();

        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(this, getString(R.string.empty_charge_phone));
            return;
        }

        if (number == -1) {
            ToastUtil.show(this, getString(R.string.empty_charge_number));
            return;
        }

        rechargeRequest.phone_number = phone;
        // Float concatenation gives text such as 50.0 for an amount of 50, and the same text is
        // sent to createOrder.
        rechargeRequest.charge_number = number + "";
        rechargeRequest.name = name;

        RechargeController.getInstance(this).createOrder(phone, number + "", new ResponseCallback<String>() {
            @Override
            public void onSuccess(final String orderID) {
                rechargeRequest.orderID = orderID;

                // The order ID is stored before navigating so the order list receives a complete
                // request, and then the activity closes itself.
                OrderListNavigator.start(RechargeActivity.this, rechargeRequest);
                RechargeActivity.this.finish();
            }

            @Override
            public void onFailure(String error) {
                ToastUtil.show(RechargeActivity.this, error);
            }
        });

    }

    @Override
    public void onNumberChanged(float number) {
        // A request is fired on every change with the amount as text, and a failed lookup hides
        // the score view.
        RechargeController.getInstance(this).loadScore(number + "", new ResponseCallback<Integer>() {
            @Override
            public void onSuccess(Integer score) {
                sendScoreView.setText(String.format("", score));
            }

            @Override
            public void onFailure(String error) {
                sendScoreView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
        // Only Done commits and consumes the action; other IME actions return false so default
        // handling still runs.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            commit();
            return true;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the controller's state and drops the dialogs, which the callbacks' null checks
        // rely on.
        RechargeController.getInstance(this).clear();
        historyDialog = null;
        amountDialog = null;
    }

    @Override
    public void onEditNext() {
        Logger.d("onEditNext", "onEditNext");
        // Moves focus from the phone input to the amount field, first making the field focusable
        // in both normal and touch mode so the focus requests can take effect.
        inputPhoneView.clearFocus();
        chooseNumberView.getEditText().setFocusable(true);
        chooseNumberView.getEditText().setFocusableInTouchMode(true);
        chooseNumberView.getEditText().requestFocus();
        chooseNumberView.getEditText().requestFocusFromTouch();
    }

    @Override
    public void onEditDone() {
        commit();
    }
}
