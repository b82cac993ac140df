/*
 * Summary screen of the chosen emergency numbers: region, insurance, rescue and brand. Each row
 * opens its picker screen through `EmergencyNavigator`. `onResume` reads storage slot 2 for the
 * region and slots 0, 3 and 4 for insurance, rescue and brand, so values picked in those screens
 * show on return. An empty slot leaves that row as the layout defines it.
 */
package com.ixroro.emergencyhelper.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.emergencyhelper.common.EmergencyNavigator;
import com.ixroro.emergencyhelper.common.EmergencyStorage;
import com.ixroro.emergencyhelper.model.EmergencyLocalModel;
import com.ixroro.mall.activity.BaseActivity2;

import hxqc.mall.R;

/**
 * 设置应急电话
 */
@Route(path = "/EmergencyAssistant/PhoneSetting")
public class PhoneSettingActivity extends BaseActivity2 implements View.OnClickListener {

    /**
     * Region name, with its ordinary and expressway numbers shown below from the slot 2 `phone`
     * and `otherPhone`.
     */
    private TextView cityText;
    private TextView normalPhoneText;
    private TextView highSpeedPhoneText;
    private TextView insureText;
    private TextView insurePhoneText;
    private TextView rescueText;
    private TextView rescuePhoneText;
    private TextView brandText;
    private TextView brandPhoneText;
    private RelativeLayout changeAddressLayout;
    private RelativeLayout insureLayout;
    private RelativeLayout rescueLayout;
    private RelativeLayout brandLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_setting);
        // Views are found before listeners are bound, because `bindClicks` uses the layout fields.
        initViews();
        bindClicks();
    }

    private void bindClicks() {
        changeAddressLayout.setOnClickListener(this);
        insureLayout.setOnClickListener(this);
        rescueLayout.setOnClickListener(this);
        brandLayout.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        EmergencyLocalModel emergencyModel = EmergencyStorage.loadTelephone(2);
        // A null slot means nothing was picked yet, and the row keeps its default text and colour.
        if (emergencyModel != null) {
            cityText.setText(emergencyModel.name);
            normalPhoneText.setText(emergencyModel.phone);
            // Text turns orange once a number is set; region rows use `font_orange` and the other
            // rows use `orange`.
            normalPhoneText.setTextColor(getResources().getColor(R.color.font_orange));
            highSpeedPhoneText.setText(emergencyModel.otherPhone);
            highSpeedPhoneText.setTextColor(getResources().getColor(R.color.font_orange));
        }
        // The slot 0 model supplies the insurance company name and number.
        EmergencyLocalModel emergencyInsureModel = EmergencyStorage.loadTelephone(0);
        if (emergencyInsureModel != null) {
            insureText.setText(emergencyInsureModel.name);
            insurePhoneText.setText(emergencyInsureModel.phone);
            insurePhoneText.setTextColor(getResources().getColor(R.color.orange));
        }

        EmergencyLocalModel rescueModel = EmergencyStorage.loadTelephone(3);
        if (rescueModel != null) {
            rescueText.setText(rescueModel.name);
            rescuePhoneText.setText(rescueModel.phone);
            rescuePhoneText.setTextColor(getResources().getColor(R.color.orange));
        }

        EmergencyLocalModel brandModel = EmergencyStorage.loadTelephone(4);
        if (brandModel != null) {
            brandText.setText(brandModel.name);
            brandPhoneText.setText(brandModel.phone);
            brandPhoneText.setTextColor(getResources().getColor(R.color.orange));
        }

    }

    private void initViews() {
        cityText = (TextView) findViewById(R.id.city);
        normalPhoneText = (TextView) findViewById(R.id.normal);
        highSpeedPhoneText = (TextView) findViewById(R.id.high_speed);
        insureText = (TextView) findViewById(R.id.insure);
        insurePhoneText = (TextView) findViewById(R.id.insure_phone);
        rescueText = (TextView) findViewById(R.id.rescue);
        rescuePhoneText = (TextView) findViewById(R.id.rescue_phone);
        brandText = (TextView) findViewById(R.id.brand);
        brandPhoneText = (TextView) findViewById(R.id.brand_phone);
        changeAddressLayout = (RelativeLayout) findViewById(R.id.change_address);
        insureLayout = (RelativeLayout) findViewById(R.id.rl_insure);
        rescueLayout = (RelativeLayout) findViewById(R.id.rl_rescue);
        brandLayout = (RelativeLayout) findViewById(R.id.rl_brand);
    }

    @Override
    public void onClick(View v) {
        // The pickers save their choice themselves; this screen only opens them and reads the
        // stored values again in `onResume`.
        switch (v.getId()) {
            case R.id.change_address:
                EmergencyNavigator.startPosition(this);
                break;
            case R.id.rl_insure:
                EmergencyNavigator.startInsurance(this);
                break;
            case R.id.rl_rescue:
                EmergencyNavigator.startRescueCompany(this);
                break;
            case R.id.rl_brand:
                EmergencyNavigator.startChooseBrand(this);
                break;
            default:
                break;
        }
    }
}
