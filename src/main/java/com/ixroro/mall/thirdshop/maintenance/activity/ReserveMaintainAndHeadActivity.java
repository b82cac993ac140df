/*
 * Collects a repair or maintenance reservation into one ReservationSuccessInfo and hands it to the
 * reservation success page. The shop comes from intent extras, and the car comes from a "myAuto"
 * extra or the selected car. Service type, adviser and mechanic come from picker screens started
 * for a result, and the time comes from a picker filled with the shop's reservation info.
 * onActivityResult copies each picker's answer into info and onto its row, and submit adds the
 * typed name and phone before navigating.
 */
package com.ixroro.mall.thirdshop.maintenance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixroro.mall.activity.BaseActivity2;
import com.ixroro.mall.auto.data.AutoManager;
import com.ixroro.mall.auto.model.MyAuto;
import com.ixroro.mall.core.account.AccountManager;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.maintenance.api.MaintenanceApi;
import com.ixroro.mall.thirdshop.maintenance.model.maintenance.ReservationMaintainInfo;
import com.ixroro.mall.thirdshop.maintenance.model.maintenance.ReservationSuccessInfo;
import com.ixroro.mall.thirdshop.maintenance.views.AppointmentTimePicker;
import com.ixroro.mall.thirdshop.maintenance.views.PickerView;
import com.ixroro.util.JsonUtil;

/**
 * 维修保养预约：车辆、联系人、服务类型、服务顾问、技师、预约时间；提交后在预约成功页提交并展示
 */
@Route(path = "/Repair/repair_order")
public class ReserveMaintainAndHeadActivity extends BaseActivity2 implements View.OnClickListener {
    /**
     * One request code per picker, so onActivityResult can tell which answer came back.
     */
    private static final int REQUEST_AUTO = 1;
    private static final int REQUEST_TYPE = 2;
    private static final int REQUEST_ADVISER = 3;
    private static final int REQUEST_MECHANIC = 4;

    /**
     * A single record filled field by field as the user chooses; it is sent whole as a parcelable
     * on submit.
     */
    private final ReservationSuccessInfo info = new ReservationSuccessInfo();
    private TextView autoView;
    private EditText nameView;
    private EditText phoneView;
    private TextView typeView;
    private TextView adviserView;
    private TextView mechanicView;
    private TextView timeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reserve_maintain);
        // A missing extras bundle becomes an empty one, so the shop fields below end up null
        // instead of failing.
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        info.shopID = extras.getString("shopID");
        info.shop = extras.getString("shopName");
        info.shopType = extras.getString("shopType");
        // Starts as an empty string, which is passed to the service type screen as the current
        // selection.
        info.serviceTypeID = "";
        autoView = (TextView) findViewById(R.id.reserve_auto);
        nameView = (EditText) findViewById(R.id.reserve_name);
        phoneView = (EditText) findViewById(R.id.reserve_phone);
        typeView = (TextView) findViewById(R.id.reserve_service_type);
        adviserView = (TextView) findViewById(R.id.reserve_adviser);
        mechanicView = (TextView) findViewById(R.id.reserve_mechanic);
        timeView = (TextView) findViewById(R.id.reserve_time);
        ((TextView) findViewById(R.id.reserve_shop)).setText(info.shop);
        phoneView.setText(AccountManager.getInstance().getPhoneNumber(this));
        // An explicitly passed car wins; otherwise the selected car is used, and if both are null
        // setAuto leaves the car fields empty.
        MyAuto auto = extras.getParcelable("myAuto");
        setAuto(auto != null ? auto : AutoManager.getInstance().getSelectedAuto(this));
        for (View v : new View[]{autoView, typeView, adviserView, mechanicView, timeView, findViewById(R.id.reserve_submit)}) {
            v.setOnClickListener(this);
        }
    }

    private void setAuto(MyAuto auto) {
        if (auto == null) return;
        info.plateNumber = auto.plateNumber;
        info.autoModelID = auto.autoModelID;
        info.autoModel = auto.autoModel;
        info.drivingDistance = auto.drivingDistance;
        info.VIN = auto.VIN;
        // The label is the plate plus the model when there is one: plate P1 and model M give "P1
        // M", and no model gives "P1".
        autoView.setText(auto.plateNumber + (TextUtils.isEmpty(auto.autoModel) ? "" : " " + auto.autoModel));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.reserve_auto) {
            ARouter.getInstance().build("/MyAuto/MaintainAutoList").navigation(this, REQUEST_AUTO);
        } else if (id == R.id.reserve_service_type) {
            // The current serviceTypeID is sent so the type screen can mark it as selected.
            ARouter.getInstance().build("/Repair/service_type").withString("shopID", info.shopID)
                    .withString("serviceTypeID", info.serviceTypeID).navigation(this, REQUEST_TYPE);
        } else if (id == R.id.reserve_adviser) {
            ARouter.getInstance().build("/Repair/service_adviser").withString("shopID", info.shopID).navigation(this, REQUEST_ADVISER);
        } else if (id == R.id.reserve_mechanic) {
            ARouter.getInstance().build("/Repair/service_mechanic").withString("shopID", info.shopID).navigation(this, REQUEST_MECHANIC);
        } else if (id == R.id.reserve_time) {
            chooseTime();
        } else if (id == R.id.reserve_submit) {
            submit();
        }
    }

    /** 门店可预约时段 */
    private void chooseTime() {
        // Reservation info is fetched on every tap; nothing is shown if the response does not
        // parse.
        new MaintenanceApi().getReservationMaintainInfo(info.shopID, new ApiResponseHandler(this, true) {
            @Override
            public void onSuccess(String content) {
                ReservationMaintainInfo maintainInfo = JsonUtil.fromJson(content, ReservationMaintainInfo.class);
                if (maintainInfo == null) return;
                AppointmentTimePicker picker = new AppointmentTimePicker(ReserveMaintainAndHeadActivity.this);
                picker.setOnSelectListener(new PickerView.OnSelectListener() {
                    @Override
                    public void onSelect(View view, String text) {
                        // The picked text is stored unchanged as the reservation date and shown on
                        // the row.
                        info.apppintmentDate = text;
                        timeView.setText(text);
                    }
                });
                picker.initPicker();
                // The previous choice is passed in so the picker can start from it; the picker is
                // set up, given data, built and shown in this order.
                picker.setData(maintainInfo.apppintmentDateNew, info.apppintmentDate, info.shopID);
                picker.buildOptions();
                picker.showPicker();
            }
        });
    }

    /** 车辆、时间等由服务端校验，预约成功页提交 */
    private void submit() {
        // Name and phone are trimmed; no field is checked here before the info leaves this screen.
        info.name = nameView.getText().toString().trim();
        info.phone = phoneView.getText().toString().trim();
        ARouter.getInstance().build("/Repair/appointment_success").withParcelable("reservationSuccessInfo", info).navigation(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or one that returns no data, changes nothing, so earlier choices
        // stay.
        if (resultCode != RESULT_OK || data == null) return;
        if (requestCode == REQUEST_AUTO) {
            setAuto((MyAuto) data.getParcelableExtra("myAuto"));
        } else if (requestCode == REQUEST_TYPE) {
            info.serviceTypeID = data.getStringExtra("serviceTypeID");
            info.serviceType = data.getStringExtra("serviceType");
            // The type screen sends a non-empty remark only for the type with ID "-1".
            info.remark = data.getStringExtra("remark");
            typeView.setText(info.serviceType);
        } else if (requestCode == REQUEST_ADVISER) {
            info.serviceAdviserID = data.getStringExtra("serviceAdviserID");
            adviserView.setText(data.getStringExtra("name"));
        } else if (requestCode == REQUEST_MECHANIC) {
            info.mechanicID = data.getStringExtra("mechanicID");
            mechanicView.setText(data.getStringExtra("name"));
        }
    }
}
