/*
 * Lets the user pick the car an OBD device belongs to, plus an optional oil price and maintenance
 * cycle, then binds the device and uploads those settings. Each form item opens a child screen,
 * and onActivityResult fills the fields from what it returns; the car can also arrive as an
 * EventBus event. The bind button checks that a car is chosen, then runs bind or rebind followed
 * by saveSetting, or saveSetting alone once bound is set. The obd_code extra selects edit mode,
 * which changes the button text and what happens after saving.
 */
package com.ixroro.mall.obd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.mall.activity.BaseActivity2;
import com.ixroro.mall.auto.data.AutoManager;
import com.ixroro.mall.auto.model.MyAuto;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.model.Event;
import com.ixroro.mall.core.views.vedit.validator.FormValidator;
import com.ixroro.mall.obd.api.ObdApiClient;
import com.ixroro.mall.obd.model.OBDSN;
import com.ixroro.mall.obd.model.OilPrice;
import com.ixroro.mall.obd.util.ObdActivityLauncher;
import com.ixroro.mall.obd.util.ObdPreferences;
import com.ixroro.mall.obd.view.OBDFormEdit;
import com.ixroro.mall.obd.view.OBDFormItem;
import com.ixroro.obd.R;
import com.ixroro.util.JsonUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * OBD 车况配置
 */
@Route(path = "/obd/car_setting")
public class CarSettingActivity extends BaseActivity2 implements OBDFormItem.ItemClickListener {
    private ObdApiClient obdApi;

    private MyAuto myAuto;
    private OilPrice oilPrice;

    /**
     * Device code shown at the top; taken from the obd_code extra, or from ObdPreferences when the
     * extra is empty.
     */
    private String obdCode;

    private OBDFormItem carInfoItem;
    private OBDFormItem oilPriceItem;
    private OBDFormItem maintainItem;
    private OBDFormEdit plateEdit;
    private Button bindButton;

    private ObdPreferences obdSettings;

    private FormValidator validator;

    /**
     * Set after a bind or rebind succeeds, so a later press of the button skips straight to
     * saveSetting instead of binding the device again.
     */
    private boolean bound;
    private boolean editMode;

    /**
     * Maintenance values stay at 0, -1 and -1 until the maintenance screen returns, and
     * saveSetting sends them as they are.
     */
    private int cycle;
    private float lastMaintenance = -1;
    private float totalDrive = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);

        obdApi = new ObdApiClient();

        setContentView(R.layout.activity_car_setting);

        obdSettings = new ObdPreferences(this);

        obdCode = getIntent().getStringExtra("obd_code");

        // A non-empty obd_code extra means an existing device is being edited; otherwise the
        // stored code is used for a first-time bind.
        if (TextUtils.isEmpty(obdCode)) {
            obdCode = obdSettings.getObdCode();
            editMode = false;
        } else {
            this.editMode = true;
        }

        initViews();
    }

    private void initViews() {
        ((TextView)findViewById(R.id.device_number)).setText("设备编号：" + obdCode);

        bindButton = (Button)findViewById(R.id.bind_obd);
        carInfoItem = (OBDFormItem)findViewById(R.id.car_info);
        oilPriceItem = (OBDFormItem)findViewById(R.id.oil_price_setting);
        maintainItem = (OBDFormItem)findViewById(R.id.maintain_setting);
        plateEdit = (OBDFormEdit)findViewById(R.id.plate_number);

        carInfoItem.setOBDFormItemListener(this);
        oilPriceItem.setOBDFormItemListener(this);
        maintainItem.setOBDFormItemListener(this);

        validator = new FormValidator(this);
        // Only the car result view is registered, so validate() covers the car choice alone.
        validator.register(carInfoItem.getChooseResultView());

        // The plate field is read-only here; refreshCar fills it from the chosen car.
        plateEdit.getInputView().setFocusable(false);
        plateEdit.getInputView().setFocusableInTouchMode(false);

        if (editMode) {
            bindButton.setText("确定");
        } else {
            bindButton.setText("马上绑定");
        }

        bindButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (validator.validate()) {
                    // 选车后，将车辆ID记录本机
                    obdSettings.setCarId(myAuto.myAutoID);
                    // The car ID is stored before any request. If an earlier bind succeeded but
                    // saving failed, bound is already true and only the settings are sent again.
                    if (bound) {
                        saveSetting();
                    } else {
                        if (editMode) {
                            rebindDevice();
                        } else {
                            bindDevice();
                        }
                    }
                }
            }
        });
    }

    /**
     * 绑定设备
     */
    private void bindDevice() {
        // Once the server returns the device SN, it is stored, bound is set and the settings are
        // saved in the same flow.
        obdApi.addBindingDevice(obdCode, myAuto.myAutoID, new ApiResponseHandler(this) {
            @Override
            public void onSuccess(String response) {
                OBDSN obdsn = JsonUtil.fromJson(response, OBDSN.class);
                obdSettings.setObdSn(obdsn.obdSN);
                bound = true;
                saveSetting();
            }
        }.setSingleClick(bindButton));
    }

    /**
     * 保存设置
     */
    private void saveSetting() {
        // With no oil price chosen both values go out as empty strings; otherwise price is the
        // number as text, e.g. 6.5 becomes "6.5".
        String oilCode = "";
        String price = "";

        if (oilPrice != null) {
            oilCode = oilPrice.oilType;
            price = "" + oilPrice.actualPrice;
        }

        obdApi.updateMaintenanceOilConfig(lastMaintenance, cycle, totalDrive, oilCode, price, new ApiResponseHandler(this) {
            @Override
            public void onSuccess(String response) {
                obdSettings.setDefaultCycle(true);
                // Edit mode hands RESULT_OK back to the caller; a first-time bind moves on to the
                // insert-OBD screen instead.
                if (editMode) {
                    Intent data = new Intent();
                    setResult(RESULT_OK, data);
                    finish();
                } else {
                    ObdActivityLauncher.toInsertOBD(CarSettingActivity.this);
                }
            }
        }.setSingleClick(bindButton));
    }

    /**
     * 车隶属换绑
     */
    private void rebindDevice() {
        // Unlike bindDevice, only the car ID is sent; the response is handled the same way.
        obdApi.updateBindingDevice(myAuto.myAutoID, new ApiResponseHandler(this) {
            @Override
            public void onSuccess(String response) {
                OBDSN obdsn = JsonUtil.fromJson(response, OBDSN.class);
                obdSettings.setObdSn(obdsn.obdSN);
                bound = true;
                saveSetting();
            }
        }.setSingleClick(bindButton));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            // 6 is the request code passed to chooseAuto in obdFormItemClick.
            if (requestCode == 6) {
                myAuto = data.getParcelableExtra("myAuto");
                refreshCar();
            } else if (requestCode == ObdActivityLauncher.REQUEST_OIL_PRICE_SETTING) {
                oilPrice = data.getParcelableExtra("oil_price");
                // The label joins type, price and unit, e.g. type "92#" and price 6.5 give
                // "92#6.5元".
                oilPriceItem.setResult(oilPrice.oilType + oilPrice.actualPrice + "元");
            } else if (requestCode == ObdActivityLauncher.REQUEST_MAINTENANCE_SETTING) {
                cycle = data.getIntExtra("cycle", 0);
                lastMaintenance = data.getFloatExtra("last_maintenance", -1);
                totalDrive = data.getFloatExtra("total_drive", -1);
                // A cycle of 0 or less leaves the item label unchanged, though all three values
                // are still kept.
                if (cycle > 0) {
                    maintainItem.setResult(cycle + "km");
                }
            }
        } else {
            // When the car chooser returns without a result, the validator runs again on the car
            // field.
            if (requestCode == 6) {
                validator.validate();
            }
        }
    }

    private void refreshCar() {
        if (myAuto != null) {
            carInfoItem.setResult(myAuto.autoModel);
            plateEdit.setVisibility(View.VISIBLE);
            plateEdit.setText(myAuto.plateNumber);
        }
    }

    @Override
    public void obdFormItemClick(View v) {
        int id = v.getId();
        if (id == R.id.car_info) {
            // A fresh MyAuto and request code 6 are passed; the chosen car comes back through
            // onActivityResult.
            AutoManager.getInstance().chooseAuto(this, new MyAuto(), "true", "", 6, null);
        } else if (id == R.id.oil_price_setting) {
            ObdActivityLauncher.toOilPriceSetting(this, oilPrice);
        } else if (id == R.id.maintain_setting) {
            ObdActivityLauncher.toMaintenanceSetting(this, cycle, lastMaintenance, totalDrive);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(Event event) {
        // Any Event posted on the default bus is taken as a car choice: its obj is cast to MyAuto
        // and shown.
        myAuto = (MyAuto) event.obj;
        refreshCar();
    }
}
