/*
 * Lists the user's bound OBD devices. Tapping a row switches the active device, and each row's
 * swipe menu either changes the car setting or unbinds the device. loadDevices fetches the list on
 * create, on the retry button, and after any child screen returns RESULT_OK. currentMyAutoId, read
 * from ObdPreferences, is the car stored as current. returnSelectedDevice sends a device back as
 * change_device only when its car differs from that one, and it is used by row taps, the up button
 * and the back button.
 */
package com.ixroro.mall.obd.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.reflect.TypeToken;
import com.ixroro.mall.activity.BaseActivity2;
import com.ixroro.mall.auto.view.swipemenulistview.SwipeMenu;
import com.ixroro.mall.auto.view.swipemenulistview.SwipeMenuCreator;
import com.ixroro.mall.auto.view.swipemenulistview.SwipeMenuHelper;
import com.ixroro.mall.auto.view.swipemenulistview.SwipeMenuListView;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.api.RequestFailView;
import com.ixroro.mall.core.views.dialog.AbstractModalDialog;
import com.ixroro.mall.obd.adapter.DeviceManageAdapter;
import com.ixroro.mall.obd.api.ObdApiClient;
import com.ixroro.mall.obd.model.OBDDevice;
import com.ixroro.mall.obd.util.ObdActivityLauncher;
import com.ixroro.mall.obd.util.ObdPreferences;
import com.ixroro.obd.R;
import com.ixroro.util.JsonUtil;
import com.ixroro.util.ScreenUtils;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

/**
 * 多设备管理
 */
@Route(path = "/obd/device_manage")
public class DeviceManageActivity extends BaseActivity2 implements AdapterView.OnItemClickListener, SwipeMenuListView.OnMenuItemClickListener {
    private ObdApiClient obdApi;
    /**
     * Replaced wholesale by each successful load; the tap and menu handlers index into it by list
     * position.
     */
    private ArrayList<OBDDevice> devices = new ArrayList<>();

    private DeviceManageAdapter deviceAdapter;
    private SwipeMenuListView deviceList;
    private RequestFailView failView;

    private String currentMyAutoId;
    /**
     * Device returned on back or up; starts as the obd_device extra and moves to the first
     * remaining device when the current car's device is unbound.
     */
    private OBDDevice selectedDevice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_manage);
        obdApi = new ObdApiClient();
        selectedDevice = getIntent().getParcelableExtra("obd_device");
        currentMyAutoId = new ObdPreferences(this).getCarId();
        initViews();
        loadDevices();
    }

    private void initViews() {
        deviceList = (SwipeMenuListView) findViewById(R.id.list_view);
        deviceList.setOnMenuItemClickListener(this);
        deviceList.setOnItemClickListener(this);
        failView = (RequestFailView) findViewById(R.id.fail_view);
        failView.setActionButton("刷新", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadDevices();
            }
        });
        setupMenu();
        findViewById(R.id.add_obd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ObdActivityLauncher.toSetCodeForResult(DeviceManageActivity.this);
            }
        });
    }

    private void setupMenu() {
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // Menu item at index 0 (change car model); onMenuItemClick treats any other index
                // as unbind.
                SwipeMenuHelper.addItem(menu, mContext, R.color.font_orange,
                        ScreenUtils.dpToPx(mContext, 56.0F), "更换\n车型", 16, Color.WHITE, 0);
                SwipeMenuHelper.addItem(menu, mContext, R.color.font_red,
                        ScreenUtils.dpToPx(mContext, 56.0F), "解绑\n设备", 16, Color.WHITE, 0);
            }
        };
        deviceList.setMenuCreator(creator);
    }

    /**
     * 加载设备列表
     */
    private void loadDevices() {
        obdApi.queryObdDeviceList(new ApiResponseHandler(this) {
            @Override
            public void onSuccess(String response) {
                devices = JsonUtil.fromJson(response, new TypeToken<ArrayList<OBDDevice>>() {
                });

                // A null or empty result changes no views.
                if (null != devices && devices.size() > 0) {
                    failView.setVisibility(View.GONE);
                    showDevices();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                failView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 展示设备列表
     */
    private void showDevices() {
        failView.setVisibility(View.GONE);

        // A new adapter is built on every load rather than updating the old one.
        deviceAdapter = new DeviceManageAdapter(mContext, devices, deviceList);
        deviceList.setAdapter(deviceAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            // Any OK result, whether from adding a device or from the car setting screen, reloads
            // the list.
            loadDevices();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        returnSelectedDevice(devices.get(i));
        finish();
    }

    @Override
    public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
        if (index == 0) {
            // Opens the car setting screen for this device's code; its OK result then triggers a
            // reload.
            ObdActivityLauncher.toCarSettingForResult(this, devices.get(position).obdCode);
        } else {
            new AbstractModalDialog(this, "您确定要解绑这个设备吗？") {
                @Override
                protected void onConfirmed() {
                    obdApi.deleteBindingDevice(devices.get(position).obdSN, new ApiResponseHandler(DeviceManageActivity.this) {
                        @Override
                        public void onSuccess(String response) {
                            // Checked before removal, because position no longer points at this
                            // device afterwards.
                            boolean isCurrent = currentMyAutoId.equals(devices.get(position).myAutoID);

                            devices.remove(position);

                            // While devices remain, the list is refreshed in place. When the last
                            // one is removed, the OBD screen opens and both CarMonitorActivity and
                            // this screen are closed.
                            if (devices.size() > 0) {
                                deviceAdapter.notifyDataSetChanged();
                                if (isCurrent) {
                                    selectedDevice = devices.get(0);
                                }
                            } else {
                                ObdActivityLauncher.toOBD(DeviceManageActivity.this);
                                Tool().appManager.finishActivity(CarMonitorActivity.class);
                                finish();
                            }
                        }
                    });
                }
            }.show();
        }

        return false;
    }

    @Override
    public boolean onSupportNavigateUp() {
        returnSelectedDevice(selectedDevice);
        return super.onSupportNavigateUp();
    }

    /**
     * 返回选中的设备
     */
    private void returnSelectedDevice(OBDDevice device) {
        // No result is set when the device's car is already the current one, so the caller only
        // hears of an actual switch.
        if (!device.myAutoID.equals(currentMyAutoId)) {
            Intent data = new Intent();
            data.putExtra("change_device", device);
            setResult(RESULT_OK, data);
        }
    }

    @Override
    public void onBackPressed() {
        returnSelectedDevice(selectedDevice);
        super.onBackPressed();
    }
}
