/*
 * Shows the violations handed over in the "illegals" extra for the plate in "plateNumber", totals
 * their fines and, after contact details are filled in, submits one order covering all of them
 * before opening payment. The same list feeds both the on-screen summary and the comma-joined ids
 * sent with the order.
 */
package com.ixroro.aroundservice.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.aroundservice.api.IllegalQueryClient;
import com.ixroro.aroundservice.model.IllegalOrderDetail;
import com.ixroro.aroundservice.model.IllegalQueryResultInfo;
import com.ixroro.aroundservice.util.AroundServicePayLauncher;
import com.ixroro.mall.activity.BaseActivity2;
import com.ixroro.mall.auto.callback.Callbacks;
import com.ixroro.mall.core.location.PriceFormatter;
import com.ixroro.mall.core.location.ToastUtil;

import java.util.ArrayList;

import hxqc.mall.R;

/**
 * 违章代办：确认要办理的违章，填联系人后下单并去支付
 */
@Route(path = "/AroundService/illegal_processing")
public class IllegalProcessingActivity extends BaseActivity2 {
    private String plateNumber;
    private ArrayList<IllegalQueryResultInfo> illegals;
    private EditText nameInput, phoneInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_illegal_processing);
        // Both extras are set by the caller; the plate is shown as is and sent with the order.
        plateNumber = getIntent().getStringExtra("plateNumber");
        illegals = getIntent().getParcelableArrayListExtra("illegals");
        // A missing list becomes empty, so the page shows no items and a zero total instead of
        // failing.
        if (illegals == null) illegals = new ArrayList<>();
        nameInput = (EditText) findViewById(R.id.processing_contact_name);
        phoneInput = (EditText) findViewById(R.id.processing_contact_phone);

        StringBuilder items = new StringBuilder();
        // Running fine total. An item with empty money adds 0; others must parse as numbers. For
        // example "200", "" and "50" give 250.
        double money = 0;
        for (IllegalQueryResultInfo info : illegals) {
            items.append(info.date).append("  ").append(info.act).append("  ").append(PriceFormatter.formatPrice(info.money, true)).append('\n');
            money += TextUtils.isEmpty(info.money) ? 0 : Double.parseDouble(info.money);
        }
        ((TextView) findViewById(R.id.processing_plate)).setText(plateNumber);
        ((TextView) findViewById(R.id.processing_items)).setText(items.toString().trim());
        ((TextView) findViewById(R.id.processing_amount)).setText("罚款合计：" + PriceFormatter.formatPrice(money, true));
        findViewById(R.id.illegal_processing_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /**
     * Contact name and phone are both required; an empty one stops the submit with a toast.
     */
    private void submit() {
        String name = nameInput.getText().toString().trim();
        String phone = phoneInput.getText().toString().trim();
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(mContext, "请填写联系人和联系电话");
            return;
        }
        // Joins the xh of every listed violation with commas, for example "a", "b" gives "a,b"; an
        // empty list gives an empty string.
        StringBuilder xhs = new StringBuilder();
        for (IllegalQueryResultInfo info : illegals) {
            if (xhs.length() > 0) xhs.append(',');
            xhs.append(info.xh);
        }
        IllegalQueryClient.getInstance().submitIllegalOrder(this, plateNumber, xhs.toString(), name, phone, new Callbacks.ResultCallback<IllegalOrderDetail>() {
            @Override
            public void onSuccess(IllegalOrderDetail order) {
                // The type is fixed to the violation type here, whatever the list holds.
                AroundServicePayLauncher.launchPay(mContext, order.amount, order.orderID, AroundServicePayLauncher.TYPE_ILLEGAL, "-1");
                finish();
            }

            @Override
            public void onFailure(boolean isConnectFailure) {
            }
        });
    }
}
