/*
 * Submits a repair reservation taken from the intent's ReservationSuccessInfo extra and, once
 * ReserveManager reports success, shows its details. onCreate submits only on a fresh start;
 * reserveSubmitted, saved in onSaveInstanceState, lets a recreated screen redisplay the details
 * from the intent without submitting again. A failed submission closes the screen, the finish
 * button opens the order list, and onDestroy releases the ReserveManager singleton.
 */
package com.ixroro.mall.thirdshop.maintenance.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.mall.activity.BaseActivity3;
import com.ixroro.mall.auto.callback.Callbacks;
import com.ixroro.mall.auto.view.CommenTwoTextView;
import com.ixroro.mall.core.location.BaseNavigator;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.maintenance.data.ReserveManager;
import com.ixroro.mall.thirdshop.maintenance.model.maintenance.ReservationSuccessInfo;
import com.ixroro.util.Logger;

/**
 * Path by which ARouter opens this screen.
 */
@Route(path = "/Repair/appointment_success")
public class ReserveSuccessActivity extends BaseActivity3 implements View.OnClickListener {

    private static final String TAG = "ReserveSuccessActivity";

    private CommenTwoTextView customerView;// 车主
    private CommenTwoTextView phoneView;// 电话
    private CommenTwoTextView plateView;// 车牌
    private CommenTwoTextView autoInfoView;// 车型信息
    private CommenTwoTextView storeView;// 门店信息
    private CommenTwoTextView serviceTypeView;// 服务项目
    private CommenTwoTextView timeView;// 预约时间
    private Button finishButton;// 完成按钮

    private ReservationSuccessInfo reservationInfo;

    /**
     * True once the submit callback reports success; carried across recreation by
     * onSaveInstanceState.
     */
    private boolean reserveSubmitted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reserve_success);
        // Submitting only when there is no saved state keeps a rotation or other recreation from
        // booking twice.
        if (savedInstanceState == null) {
            submitReservation();
        }
        bindViews();
        bindListeners();
        // After recreation following a successful submit, the info is reread from the intent and
        // shown; when the saved flag is false, neither a submit nor a display happens here.
        if (savedInstanceState != null && savedInstanceState.getBoolean("reserveSubmitted")) {
            reserveSubmitted = true;
            reservationInfo = getIntent().getExtras().getParcelable("reservationSuccessInfo");
            if (reservationInfo != null) {
                showReservationInfo();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one onCreate reads back.
        outState.putBoolean("reserveSubmitted", reserveSubmitted);
    }

    private void submitReservation() {
        if (getIntent() != null) {
            // Requires extras on the intent, since getExtras() is used without a check.
            reservationInfo = getIntent().getExtras().getParcelable("reservationSuccessInfo");

            if (reservationInfo != null) {
                // serviceTypeID must be non-null here. The "-1" case also sends the remark; every
                // other service type uses the overload without it.
                if (reservationInfo.serviceTypeID.equals("-1")) {
                    Logger.debug(TAG, "其他");
                    ReserveManager.getInstance().submit(this, reservationInfo.plateNumber, reservationInfo.autoModelID, reservationInfo.drivingDistance,
                            reservationInfo.name, reservationInfo.phone, reservationInfo.shopID, reservationInfo.shopType,
                            reservationInfo.apppintmentDate, reservationInfo.serviceTypeID, reservationInfo.serviceAdviserID,
                            reservationInfo.mechanicID, reservationInfo.VIN, reservationInfo.remark, reserveCallback);

                } else {
                    Logger.debug(TAG, "非其他");
                    ReserveManager.getInstance().submit(this, reservationInfo.plateNumber, reservationInfo.autoModelID, reservationInfo.drivingDistance,
                            reservationInfo.name, reservationInfo.phone, reservationInfo.shopID, reservationInfo.shopType,
                            reservationInfo.apppintmentDate, reservationInfo.serviceTypeID, reservationInfo.serviceAdviserID,
                            reservationInfo.mechanicID, reservationInfo.VIN, reserveCallback);
                }
            }
        }
    }

    private Callbacks.ResultCallback<String> reserveCallback = new Callbacks.ResultCallback<String>() {
        @Override
        public void onSuccess(String statusMessage) {
            // Set before showing so a later onSaveInstanceState records the successful submit.
            reserveSubmitted = true;
            showReservationInfo();
        }

        // needLogin is not consulted; every failure finishes the screen.
        @Override
        public void onFailure(boolean needLogin) {
            // 服务端拒绝预约：回到预约表单
            finish();
        }
    };

    private void bindListeners() {
        finishButton.setOnClickListener(this);
    }

    private void bindViews() {
        customerView = (CommenTwoTextView) findViewById(R.id.reserve_success_customer);
        phoneView = (CommenTwoTextView) findViewById(R.id.reserve_success_phone_num);
        plateView = (CommenTwoTextView) findViewById(R.id.reserve_success_auto_plate);
        autoInfoView = (CommenTwoTextView) findViewById(R.id.reserve_success_auto_info);
        storeView = (CommenTwoTextView) findViewById(R.id.reserve_success_store);
        serviceTypeView = (CommenTwoTextView) findViewById(R.id.reserve_success_service_type);
        timeView = (CommenTwoTextView) findViewById(R.id.reserve_success_time);
        finishButton = (Button) findViewById(R.id.reserve_success_finish_btn);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.reserve_success_finish_btn) {
            // 跳转到我的订单列表
            BaseNavigator.toMyOrderList(this);
            // Closes this screen after opening the order list, so going back does not return to
            // it.
            finish();
        }
    }

    /**
     * Needs reservationInfo non-null and bindViews already run.
     */
    private void showReservationInfo() {
        customerView.setTwoText(reservationInfo.name);
        phoneView.setTwoText(reservationInfo.phone);

        // The plate row is hidden when the plate number is null or empty, and made visible again
        // otherwise.
        if (TextUtils.isEmpty(reservationInfo.plateNumber)) {
            plateView.setVisibility(View.GONE);
        } else {
            plateView.setVisibility(View.VISIBLE);
            plateView.setTwoText(reservationInfo.plateNumber);
        }

        autoInfoView.setTwoText(reservationInfo.autoModel);
        storeView.setTwoText(reservationInfo.shop);

        serviceTypeView.setTwoText(reservationInfo.serviceType);
        timeView.setTwoText(reservationInfo.apppintmentDate);
    }

    @Override
    protected void onDestroy() {
        // Runs on every destroy, including recreation, so the manager is released each time this
        // activity instance goes away.
        ReserveManager.getInstance().release();
        super.onDestroy();
    }
}
