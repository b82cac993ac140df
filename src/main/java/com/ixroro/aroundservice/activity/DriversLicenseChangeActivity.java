/*
 * Collects plate, vehicle variety and contact for an agency service order, submits it and opens
 * payment for the returned order. Subclasses change only serviceType and serviceTitle; the layout,
 * the checks and the submit flow are shared. The order type sent to the server is also passed on
 * to payment, which picks the page shown after paying.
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
import com.ixroro.aroundservice.util.AroundServicePayLauncher;
import com.ixroro.mall.activity.BaseActivity2;
import com.ixroro.mall.auto.callback.Callbacks;
import com.ixroro.mall.core.location.ToastUtil;

import hxqc.mall.R;

/**
 * 驾照换证代办：车牌、车种、联系人，下单后去支付；车辆年检沿用此页
 */
@Route(path = "/AroundService/license_change")
public class DriversLicenseChangeActivity extends BaseActivity2 {
    private EditText plateInput, nameInput, phoneInput;
    private TextView varietyText;

    /**
     * Overridden by subclasses; the value goes both into the order request and into the pay
     * launch.
     */
    protected int serviceType() {
        return AroundServicePayLauncher.TYPE_LICENSE;
    }

    /**
     * Also overridden; shown both as the window title and in the page's own title view.
     */
    protected String serviceTitle() {
        return "驾照换证";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_around_service_order);
        setTitle(serviceTitle());
        ((TextView) findViewById(R.id.service_title)).setText(serviceTitle());
        plateInput = (EditText) findViewById(R.id.service_plate);
        varietyText = (TextView) findViewById(R.id.service_variety);
        nameInput = (EditText) findViewById(R.id.service_contact_name);
        phoneInput = (EditText) findViewById(R.id.service_contact_phone);
        findViewById(R.id.service_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        // Upper-cased, so a plate typed in lower case is sent in capitals.
        String plate = plateInput.getText().toString().trim().toUpperCase();
        // Read from a TextView, not an input field; the order is refused while it holds no text.
        String variety = varietyText.getText().toString();
        String name = nameInput.getText().toString().trim();
        String phone = phoneInput.getText().toString().trim();
        // All four values are required; any empty one stops the submit with a toast and no
        // request.
        if (TextUtils.isEmpty(plate) || TextUtils.isEmpty(variety) || TextUtils.isEmpty(name) || TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(mContext, "请完整填写车牌、车种和联系人");
            return;
        }
        IllegalQueryClient.getInstance().submitServiceOrder(this, serviceType(), plate, variety, name, phone, new Callbacks.ResultCallback<IllegalOrderDetail>() {
            @Override
            public void onSuccess(IllegalOrderDetail order) {
                // Payment uses the amount and id the server returned, not any value computed on
                // this page.
                AroundServicePayLauncher.launchPay(mContext, order.amount, order.orderID, serviceType(), "-1");
                // This page closes once payment opens, so going back from payment does not return
                // to the form.
                finish();
            }

            @Override
            public void onFailure(boolean isConnectFailure) {
            }
        });
    }
}
