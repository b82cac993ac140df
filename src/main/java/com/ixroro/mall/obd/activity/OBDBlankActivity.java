/*
 * Shows no layout of its own; it routes the user into the OBD feature. After a login check it
 * fetches the user's device list, then opens SetCodeActivity when the list is empty or the car
 * monitor with the devices otherwise. It finishes itself whenever the device request completes.
 */
package com.ixroro.mall.obd.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.reflect.TypeToken;
import com.ixroro.mall.core.account.AccountManager;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.obd.api.ObdApiClient;
import com.ixroro.mall.obd.model.OBDDevice;
import com.ixroro.mall.obd.util.ObdActivityLauncher;
import com.ixroro.util.JsonUtil;

import java.util.ArrayList;

@Route(path = "/obd/obd_blank")
public class OBDBlankActivity extends Activity {

    @Override
    protected void onRestart() {
        super.onRestart();
        if (AccountManager.getInstance().isLogin(this)) {
            toOBD();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the success callback is supplied, so the device query runs only once login is
        // confirmed.
        AccountManager.getInstance().checkLogin(this, new AccountManager.LoginCallback() {
            @Override
            public void onLoginSuccess() {
                toOBD();
            }
        });
    }

    private void toOBD() {
        new ObdApiClient().queryObdDeviceList(new ApiResponseHandler(this) {
            @Override
            public void onSuccess(String content) {
                final ArrayList<OBDDevice> devices = JsonUtil.fromJson(content, new TypeToken<ArrayList<OBDDevice>>() {
                });
                // A null result from JSON parsing is treated the same as an empty list, as a user
                // with no bound device.
                if (devices == null || devices.size() <= 0) {
                    Intent intent = new Intent(OBDBlankActivity.this, SetCodeActivity.class);
                    OBDBlankActivity.this.startActivity(intent);
                } else {
                    ObdActivityLauncher.toCarMonitor(OBDBlankActivity.this, devices);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                OBDBlankActivity.this.finish();
            }
        });
    }
}
