/*
 * Lets the user pick the province whose emergency numbers the helper uses, either from a list read
 * from a bundled asset or from the province found by location. On create it shows the stored
 * region in the title, builds the list with a header row, and starts a location request with
 * itself as callback. The two location callbacks update the header text and the flags
 * `locationSucceeded` and `locationFinished`. A tap on the header uses those flags to choose
 * between selecting the located province, retrying, or doing nothing. Any selection goes through
 * `selectProvince`, which saves the numbers, posts a refresh event and closes the screen.
 */
package com.ixroro.emergencyhelper.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.location.AMapLocation;
import com.google.gson.reflect.TypeToken;
import com.ixroro.emergencyhelper.adapter.ProvinceAdapter;
import com.ixroro.emergencyhelper.common.EmergencyStorage;
import com.ixroro.emergencyhelper.model.EmergencyLocalModel;
import com.ixroro.emergencyhelper.model.EmergencyProvince;
import com.ixroro.emergencyhelper.model.EmergencyProvinceList;
import com.ixroro.mall.activity.BaseActivity2;
import com.ixroro.mall.auto.constants.AutoConstants;
import com.ixroro.mall.core.account.LocationManager;
import com.ixroro.mall.core.model.Event;
import com.ixroro.util.JsonUtil;

import org.greenrobot.eventbus.EventBus;

import hxqc.mall.R;

/**
 * 应急助手-定位
 */
@Route(path = "/EmergencyAssistant/EmergencyPosition")
public class EmergencyPositionActivity extends BaseActivity2 implements LocationManager.LocationCallback {

    /**
     * Header label that shows the location status or the located province; a tap reads its text
     * back to look up the province.
     */
    private TextView positionCityText;
    /**
     * True only after a success callback, and it stays true once set.
     */
    private boolean locationSucceeded = false;
    /**
     * True once either callback has arrived, and reset to false while a retry is pending; with
     * `locationSucceeded` it decides what a header tap does.
     */
    private boolean locationFinished = false;
    private ListView listView;
    private View headerView;
    private AlertDialog locateFailDialog;
    /**
     * Parsed once in `initList` and shared by the list adapter and the header tap lookup.
     */
    private EmergencyProvinceList provinceList;
    private ProvinceAdapter provinceAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emergency_position);
        // Slot 2 holds the region that `selectProvince` writes; it is null until the first pick,
        // which gives the nationwide fallback title.
        EmergencyLocalModel emergencyLocalModel = EmergencyStorage.loadTelephone(2);
        if (emergencyLocalModel == null) {
            setTitle("当前地区-全国");
        } else {
            setTitle("当前地区-" + emergencyLocalModel.name);
        }
        // `initViews` must run first: `initList` sets the adapter on `listView`, and the header
        // has to be attached before that.
        initViews();
        initList();
        // The activity is both the context and the callback, so the result arrives in
        // `onLocationSuccess` or `onLocationError`.
        LocationManager.getInstance(this).startLocation(this, this);
    }

    private void initList() {

        provinceList = JsonUtil.fromJson(EmergencyStorage.readAsset(this, "shenfenphone"), new TypeToken<EmergencyProvinceList>() {
        });
        provinceAdapter = new ProvinceAdapter(this, provinceList.Data);
        listView.setAdapter(provinceAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // position 0 is the header view
                if (position > 0) {
                    // The header shifts rows by one, so list position 3 maps to adapter index 2.
                    EmergencyProvince emergencyProvince = provinceAdapter.getProvince(position - 1);
                    selectProvince(emergencyProvince);
                }
            }
        });

    }


    /**
     * Copies the province name and its traffic and expressway numbers into a new model and saves
     * it under slots 2 and 1. It then broadcasts the refresh action over EventBus so listening
     * screens reload, and finishes this screen.
     */
    private void selectProvince(EmergencyProvince emergencyProvince) {
        EmergencyLocalModel model = new EmergencyLocalModel();
        model.name = emergencyProvince.Province;
        model.phone = emergencyProvince.Data.TrafficCall;
        model.otherPhone = emergencyProvince.Data.ExpresswayCall;
        EmergencyStorage.saveTelephone(2, model);
        EmergencyStorage.saveTelephone(1, model);
        EventBus.getDefault().post(new Event("refresh", AutoConstants.EMERGENCY_ASSISTANT_REFRESH_ACTION));
        finish();
    }

    private void initCityView() {
        positionCityText = (TextView) headerView.findViewById(R.id.position_city);
        positionCityText.setText("定位中...");
        positionCityText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before any callback, both flags are false and a tap does nothing; this keeps a
                // request from being started twice.
                if (locationSucceeded) {
                    String city = ((TextView) v).getText().toString();
                    //点击 选择省份电话
                    for (EmergencyProvince province : provinceList.Data) {
                        // The match is exact, so the location provider's province string must
                        // equal the asset's `Province` name; if no name matches, nothing is saved
                        // and the screen stays open.
                        if (province.Province.equals(city)) {
                            selectProvince(province);
                        }
                    }
                } else if (locationFinished) {
                    positionCityText.setText("定位中...");
                    LocationManager.getInstance(EmergencyPositionActivity.this).startLocation(EmergencyPositionActivity.this, EmergencyPositionActivity.this);
                    // Cleared after the retry starts so that further taps are ignored until the
                    // next callback.
                    locationFinished = false;
                }

            }
        });
    }

    private void initViews() {
        listView = (ListView) findViewById(R.id.list_view);
        headerView = LayoutInflater.from(this).inflate(R.layout.activity_emergency_position_head, null, false);
        // The header is added before `setAdapter` in `initList`, so it takes list position 0.
        listView.addHeaderView(headerView);
        initCityView();
    }

    private void showLocateFailDialog() {
        // The dialog is built once and reused by later failures.
        if (locateFailDialog == null) {
            locateFailDialog = new AlertDialog.Builder(this, R.style.MaterialDialog).setTitle("提示").setMessage("抱歉，无法获得您的位置数据，请手动选择所在城市").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).setCancelable(false).create();
        }
        // Skips the show if the dialog is already visible or the activity is finishing, so
        // repeated failures do not stack dialogs or show one on a closing window.
        if (!locateFailDialog.isShowing() && !mContext.isFinishing()) {
            locateFailDialog.show();
        }
    }

    @Override
    public void onLocationSuccess(AMapLocation aMapLocation) {
        locationSucceeded = true;
        locationFinished = true;
        if (positionCityText != null) {
            positionCityText.setText(aMapLocation.getProvince());
        }
        // Only the title changes here; nothing is stored until the user taps the header or a list
        // row.
        setTitle("当前地区-" + aMapLocation.getProvince());

    }

    @Override
    public void onLocationError(AMapLocation aMapLocation) {
        locationSucceeded = false;
        locationFinished = true;
        if (positionCityText != null) {
            positionCityText.setText("定位失败,请点击重试");
        }
        // Runs on every failure, including failures after a retry from the header.
        showLocateFailDialog();
    }
}
