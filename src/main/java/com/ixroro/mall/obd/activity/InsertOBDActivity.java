/*
 * Shows a web page of device-insertion instructions with a confirm button that checks whether the
 * account has a device. If the device list comes back non-empty, it closes four other device
 * screens, opens the car monitor with that list and finishes itself. Links whose URL contains
 * "realShot" open a separate H5 page, and every other link goes to the parent's handler.
 */
package com.ixroro.mall.obd.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.reflect.TypeToken;
import com.ixroro.mall.activity.HXWebActivity;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.api.ApiUrls;
import com.ixroro.mall.core.location.BaseNavigator;
import com.ixroro.mall.obd.api.ObdApiClient;
import com.ixroro.mall.obd.model.OBDDevice;
import com.ixroro.mall.obd.util.ObdActivityLauncher;
import com.ixroro.obd.R;
import com.ixroro.util.JsonUtil;

import java.util.ArrayList;

@Route(path = "/obd/insert_obd")
public class InsertOBDActivity extends HXWebActivity {

    /**
     * Client used only for the device-list query behind the confirm button.
     */
    private ObdApiClient obdApi;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_insert_obd;
    }

    /**
     * Matched as a substring, so any URL containing it, query string included, is intercepted.
     */
    private static final String REAL_SHOT_MARKER = "realShot";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        obdApi = new ObdApiClient();
        // The same built URL is recorded as the current URL and then loaded into the web view.
        setCurrentUrl(ApiUrls.buildUrl("/Html/insertBox"));
        webView.loadUrl(ApiUrls.buildUrl("/Html/insertBox"));

        findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The handler is tied to the tapped view through setSingleClick.
                obdApi.queryObdDeviceList(new ApiResponseHandler(InsertOBDActivity.this) {
                    @Override
                    public void onSuccess(String response) {
                        // The anonymous TypeToken subclass keeps the ArrayList<OBDDevice> generic
                        // type available for parsing.
                        ArrayList<OBDDevice> obdDeviceList = JsonUtil.fromJson(response, new TypeToken<ArrayList<OBDDevice>>() {
                        });
                        // A null or empty list does nothing, so the user stays on this page.
                        if (obdDeviceList != null && obdDeviceList.size() > 0) {
                            // These screens are closed before the monitor opens, so the new
                            // monitor screen is the one left running.
                            Tool().appManager.finishActivity(CarSettingActivity.class);
                            Tool().appManager.finishActivity(SetCodeActivity.class);
                            Tool().appManager.finishActivity(CarMonitorActivity.class);
                            Tool().appManager.finishActivity(DeviceManageActivity.class);
                            ObdActivityLauncher.toCarMonitor(InsertOBDActivity.this, obdDeviceList);
                            finish();
                        }
                    }
                }.setSingleClick(v));
            }
        });
    }

    @Override
    protected boolean handleUrl(WebView view, String url) {
        boolean ok = false;
        if (url.contains(REAL_SHOT_MARKER)) {
            BaseNavigator.toH5Activity(this, "信宝盒子接口位置实拍图", ApiUrls.buildUrl("/Html/realShot"), false);
            ok = true;
        } else {
            // URLs without the marker get the parent's handling and its return value.
            ok = super.handleUrl(view, url);
        }

        return ok;
    }
}
