/*
 * Shows the selected OBD device's car on an AMap map, with a hint bubble when maintenance is near.
 * selectDevice picks the device, stores its car id, serial and code in ObdPreferences and asks the
 * inherited refreshCurrentInfo for data. onCurrentInfoUpdated then draws or moves the car marker
 * and updates the hint from the inherited currentInfo. The inherited polling flag is set in
 * onResume and cleared in onPause. The map view is forwarded onCreate, onResume, onPause,
 * onDestroy and onSaveInstanceState. Choosing another device in device management replaces the
 * device and refreshes the same way.
 */
package com.ixroro.mall.obd.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.ixroro.mall.auto.callback.Callbacks;
import com.ixroro.mall.auto.data.AutoManager;
import com.ixroro.mall.auto.model.MyAuto;
import com.ixroro.mall.auto.util.AutoNavigator;
import com.ixroro.mall.core.location.ViewSizeUtils;
import com.ixroro.mall.obd.api.ObdApiClient;
import com.ixroro.mall.obd.model.OBDDevice;
import com.ixroro.mall.obd.util.ObdActivityLauncher;
import com.ixroro.mall.obd.util.ObdPreferences;
import com.ixroro.obd.R;
import com.ixroro.obd.binding.ActivityCarMonitorBinding;
import com.ixroro.util.ScreenUtils;

import java.util.ArrayList;

/**
 * 车辆监控
 */
@Route(path = "/obd/car_monitor")
public class CarMonitorActivity extends ObdPollActivity implements AMap.OnMapClickListener {

    ActivityCarMonitorBinding binding;
    private ObdPreferences settings;

    // Map
    private AMap map;
    /**
     * markerOptions doubles as the "marker created" flag in updateCarMarker; carMarker is the
     * marker added from it.
     */
    private Marker carMarker;
    private MarkerOptions markerOptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_car_monitor);
        settings = new ObdPreferences(this);
        // api is an inherited field and is set before selectDevice, which may start a refresh
        // right away.
        api = new ObdApiClient();

        binding.mapView.onCreate(savedInstanceState);
        binding.setPresenter(new MonitorClickHandler());
        // 地图初始化
        map = binding.mapView.getMap();
        map.setOnMapClickListener(this);
        // 取消掉地图右下角的 + -
        map.getUiSettings().setZoomControlsEnabled(false);

        selectDevice();
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.mapView.onResume();
        polling = true;
        // The device is null when the intent list was empty, and then no refresh is started.
        if (binding.getDevice() != null) {
            refreshCurrentInfo(false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        binding.mapView.onPause();
        polling = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding.mapView.onDestroy();
    }

    /**
     * Runs the delayed bubble placement posted by showGuideBubble.
     */
    private Handler bubbleHandler = new Handler();

    /**
     * 更新地图小车标记和位置
     */
    private void updateCarMarker() {
        binding.noneText.setVisibility(View.GONE);
        // The first update centres the camera on the car and adds the flat car icon. Later updates
        // only move the marker, so the camera does not follow the car.
        if (markerOptions == null) {
            LatLng latLng = currentInfo.getAMapLatLng(this);
            map.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
            // 添加Marker，显示车辆位置
            markerOptions = new MarkerOptions();
            markerOptions.position(latLng);
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_map_car));
            markerOptions.setFlat(true);
            carMarker = map.addMarker(markerOptions);
        } else {
            carMarker.setPosition(currentInfo.getAMapLatLng(this));
        }
        // Rotation is taken from currentInfo.direction on every update, including the first.
        carMarker.setRotateAngle(currentInfo.direction);
    }

    private void selectDevice() {
        ArrayList<OBDDevice> devices = getIntent().getParcelableArrayListExtra("obd_devices");
        // With no devices, nothing is selected, the binding keeps a null device and onResume skips
        // refreshing.
        if (devices != null && devices.size() > 0) {
            // 1. 优先选择偏好中 carId 是指定的 device
            String carId = settings.getCarId();
            OBDDevice device = null;
            // Example: for devices with myAutoID "7" and "9", a saved car id of "9" selects the
            // second; a saved id of "5", or none at all, selects the first.
            if (!TextUtils.isEmpty(carId)) {
                for (int i = 0; i < devices.size(); i++) {
                    if (carId.equals(devices.get(i).myAutoID)) {
                        device = devices.get(i);
                        break;
                    }
                }
            }
            // 2. 没有匹配的车，选择第一辆车
            if (device == null) {
                device = devices.get(0);
            }
            binding.setDevice(device);
            // The choice is saved so later launches start from the same car.
            // CarMaintenanceActivity reads this car id for appointments.
            settings.setCarId(device.myAutoID);
            settings.setObdSn(device.obdSN);
            settings.setObdCode(device.obdCode);
            refreshCurrentInfo(true);
        }
    }

    @Override
    protected void onCurrentInfoUpdated() {
        // An empty createTime counts as no position: the none text is shown and the marker is left
        // as it is. The hint is updated in both cases.
        if (currentInfo == null || TextUtils.isEmpty(currentInfo.createTime)) {
            binding.noneText.setVisibility(View.VISIBLE);
        } else {
            updateCarMarker();
        }
        updateMaintenanceHint();
    }

    /**
     * 车辆保养信息
     */
    private void updateMaintenanceHint() {
        binding.setCurrentInfo(currentInfo);
        // nextMaintenanceDistance must parse as a float here. A value of 300 shows the bubble and
        // 301 hides it, and onAppointClick checks that visibility.
        if (currentInfo != null && !TextUtils.isEmpty(currentInfo.nextMaintenanceDistance)) {
            Float distance = Float.parseFloat(currentInfo.getNextMaintenanceDistance());
            if (distance > 300) {
                // 没到保养里程，隐藏提示
                binding.headIcon.setVisibility(View.GONE);
            } else if (distance <= 300) {
                // 显示提示气泡
                showGuideBubble();
            }
        }
    }

    private void showGuideBubble() {
        // After 300 ms, the bubble is placed 56 dp left of and 74 dp above the distance value's
        // screen position, less the status bar height.
        bubbleHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.headIcon.setVisibility(View.VISIBLE);
                int[] location = new int[2];
                binding.distanceCondition.binding.value.getLocationOnScreen(location);
                ViewSizeUtils.setViewPosition(binding.headIcon, location[0] - ScreenUtils.dpToPx(CarMonitorActivity.this, 56),
                        location[1] - ScreenUtils.dpToPx(CarMonitorActivity.this, 74) - ScreenUtils.getStatusBarHeight());
            }
        }, 300);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_car_monitor, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        if (item.getItemId() == R.id.action_device_manage) {//this action button is "device manage"
            ObdActivityLauncher.toDeviceManage(this, binding.getDevice());
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ObdActivityLauncher.REQUEST_DEVICE_MANAGE && resultCode == RESULT_OK) {
            // The returned device replaces the current one and is saved as in selectDevice. If
            // markerOptions is already set, the existing marker is moved rather than recreated,
            // and the camera is not re-centred.
            binding.setDevice((OBDDevice) data.getParcelableExtra("change_device"));
            settings.setObdSn(binding.getDevice().obdSN);
            settings.setObdCode(binding.getDevice().obdCode);
            settings.setCarId(binding.getDevice().myAutoID);
            refreshCurrentInfo(true);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        binding.mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Any tap on the map opens the current location screen.
        ObdActivityLauncher.toCurrentLocation(this);
    }

    /**
     * Set as the binding presenter in onCreate; the layout calls these methods.
     */
    public class MonitorClickHandler {
        public void onDeviceManageClick(View v) {
            ObdActivityLauncher.toMyCarCondition(CarMonitorActivity.this, currentInfo);
        }

        public void onAppointClick(View v) {
            // A visible bubble means the next maintenance is within 300, and otherwise the tap
            // does nothing. The bubble stays unclickable until the car detail fetch for the bound
            // device finishes, whether it succeeds or fails.
            boolean needAppoint = binding.headIcon.getVisibility() == View.VISIBLE;
            if (needAppoint) {
                binding.headIcon.setClickable(false);
                AutoManager.getInstance().getAutoDetail(CarMonitorActivity.this, binding.getDevice().myAutoID, new Callbacks.ResultCallback<MyAuto>() {
                    @Override
                    public void onSuccess(MyAuto myAuto) {
                        AutoNavigator.toMaintenanceAppointment(CarMonitorActivity.this, myAuto);
                        binding.headIcon.setClickable(true);
                    }

                    @Override
                    public void onFailure(boolean fetchDataNoEmpty) {
                        binding.headIcon.setClickable(true);
                    }
                });
            }
        }

    }
}
