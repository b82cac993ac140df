/*
 * Sends an emergency rescue request. On creation it reads the location from LocationHelper and
 * shows the address with longitude and latitude, or a no-location message when latitude is empty.
 * It fills the phone field from the account. Send posts the phone, coordinates, address and
 * trimmed description through MaintenanceApi and shows a status line when the request succeeds.
 */
package com.ixroro.mall.thirdshop.maintenance.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.mall.activity.BaseActivity2;
import com.ixroro.mall.core.account.AccountManager;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.location.LocationHelper;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.maintenance.api.MaintenanceApi;

/**
 * 紧急救援：带上当前定位（经纬度与地址）发送救援请求
 */
@Route(path = "/Rescue/Emergency")
public class EmergencyRescueActivity extends BaseActivity2 {
    private EditText phoneView;
    private EditText descriptionView;
    private TextView statusView;
    private LocationHelper location;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emergency_rescue);
        // Location is read through this one helper both for display here and later in send.
        location = new LocationHelper(this);
        phoneView = (EditText) findViewById(R.id.rescue_phone);
        descriptionView = (EditText) findViewById(R.id.rescue_description);
        statusView = (TextView) findViewById(R.id.rescue_status);
        ((TextView) findViewById(R.id.rescue_position)).setText(TextUtils.isEmpty(location.getLatitude())
                ? "未能获取您的位置" : address() + "（" + location.getLongitude() + "，" + location.getLatitude() + "）");
        phoneView.setText(AccountManager.getInstance().getPhoneNumber(this));
        findViewById(R.id.rescue_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
    }

    private String address() {
        // Province, city and district are joined with no separator between them.
        return location.getProvince() + location.getCity() + location.getDistrict();
    }

    private void send() {
        // Phone and description are trimmed. The coordinates and address come from the helper at
        // send time, not from the text shown on screen.
        new MaintenanceApi().sendRescue(phoneView.getText().toString().trim(), location.getLongitude(), location.getLatitude(),
                address(), descriptionView.getText().toString().trim(), new ApiResponseHandler(this, true) {
                    @Override
                    public void onSuccess(String content) {
                        // The status text changes only on success, so after a failed send it stays
                        // as it was.
                        statusView.setText("救援请求已发送，请保持电话畅通");
                    }
                });
    }
}
