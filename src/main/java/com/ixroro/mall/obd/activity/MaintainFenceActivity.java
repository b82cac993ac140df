/*
 * Adds a new geofence or edits an existing one, depending on whether a "fence" extra was passed.
 * In edit mode the form is filled from that fence. Either way, the location, address names and
 * radius are kept in fields that are updated from the set-fence screen's result. Confirm checks
 * the name and the address, then sends an add or an update request. On success it returns
 * RESULT_OK, and after an update the result also carries the fence id.
 */
package com.ixroro.mall.obd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.maps.model.LatLng;
import com.ixroro.mall.activity.BaseActivity2;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.location.ToastUtil;
import com.ixroro.mall.obd.api.ObdApiClient;
import com.ixroro.mall.obd.model.Fence;
import com.ixroro.mall.obd.util.ObdActivityLauncher;
import com.ixroro.mall.obd.util.OBDUtil;
import com.ixroro.mall.obd.view.CheckItem;
import com.ixroro.obd.R;

/**
 * 添加或修改围栏
 */
@Route(path = "/obd/maintain_fence")
public class MaintainFenceActivity extends BaseActivity2 implements View.OnClickListener {

    /**
     * Result extra holding the fence id; it is set only after a successful update, not after an
     * add.
     */
    public static final String EXTRA_EDITED_FENCE_ID = "edited_fence_id";

    private EditText fenceNameInput;
    private TextView locationTextView;
    private TextView locationView;
    private RelativeLayout rangeLayout;
    private TextView radiusView;
    private CheckItem remindInCheck;
    private CheckItem remindOutCheck;
    private ObdApiClient obdApi;
    /**
     * Null means add mode; otherwise it supplies the id for the update request.
     */
    private Fence fence;

    /**
     * Working copy of the chosen location. In add mode it stays null and radius stays 0 until the
     * set-fence screen returns.
     */
    private LatLng latLng;
    private String addressName;
    private String addressDetailName;
    private int radius;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintain_fence);
        obdApi = new ObdApiClient();
        // The extra is read as a Parcelable, and a missing extra leaves fence null.
        fence = getIntent().getParcelableExtra("fence");
        initViews();
    }

    private void initViews() {
        fenceNameInput = (EditText) findViewById(R.id.fence_name);
        locationTextView = (TextView) findViewById(R.id.location_text);
        locationView = (TextView) findViewById(R.id.location);
        rangeLayout = (RelativeLayout) findViewById(R.id.range_layout);
        radiusView = (TextView) findViewById(R.id.radius);
        remindInCheck = (CheckItem) findViewById(R.id.remind_in);
        remindOutCheck = (CheckItem) findViewById(R.id.remind_out);
        findViewById(R.id.confirm).setOnClickListener(this);
        locationView.setOnClickListener(this);

        if (fence != null) {
            latLng = fence.getAMapLatLng(this);
            addressName = fence.addressName;
            addressDetailName = fence.addressDetailName;
            // The stored radius is a string, so a non-numeric value throws NumberFormatException
            // here.
            radius = Integer.parseInt(fence.radius);
            fenceNameInput.setText(fence.fenceName);
            locationView.setText(fence.addressName);
            rangeLayout.setVisibility(View.VISIBLE);
            // The range row is shown only once a radius is known, here in edit mode or after a
            // set-fence result.
            radiusView.setText(OBDUtil.formatDistance(radius));
            remindInCheck.setCheckStatus(fence.getInAlert());
            remindOutCheck.setCheckStatus(fence.getOutAlert());
        }
    }

    @Override
    public void onClick(final View v) {
        int id = v.getId();
        if (id == R.id.confirm) {

            // The name is checked untrimmed but sent trimmed.
            if (TextUtils.isEmpty(fenceNameInput.getText().toString())) {
                ToastUtil.showToast(this, "请输入围栏名称");
            } else if (TextUtils.isEmpty(addressName)) {
                ToastUtil.showToast(this, "请设置围栏的位置及范围");
            } else if (fence == null) {
                // Sends both the map coordinate and its WGS-84 conversion, together with the
                // radius, the address names and the two alert flags.
                obdApi.addFence(fenceNameInput.getText().toString().trim(), latLng, OBDUtil.toWgs84(latLng.latitude, latLng.longitude), radius, addressName, addressDetailName, remindInCheck.getCheckStatus(), remindOutCheck.getCheckStatus(), new ApiResponseHandler(MaintainFenceActivity.this) {
                    @Override
                    public void onSuccess(String response) {
                        Intent data = new Intent();
                        setResult(RESULT_OK, data);
                        finish();
                    }
                }.setSingleClick(v));
            } else {
                // Same fields as the add request, plus the existing fence id.
                obdApi.updateFence(fence.fenceID, fenceNameInput.getText().toString().trim(), latLng, OBDUtil.toWgs84(latLng.latitude, latLng.longitude), radius, addressName, addressDetailName, remindInCheck.getCheckStatus(), remindOutCheck.getCheckStatus(), new ApiResponseHandler(MaintainFenceActivity.this) {
                    @Override
                    public void onSuccess(String response) {
                        Intent data = new Intent();
                        data.putExtra(EXTRA_EDITED_FENCE_ID, fence.fenceID);
                        setResult(RESULT_OK, data);
                        finish();
                    }
                }.setSingleClick(v));

            }
        } else if (id == R.id.location || id == R.id.radius) {
            // Opens the set-fence screen with the current values. The radius is passed as a
            // string, so it is "0" in add mode before any location has been chosen.
            ObdActivityLauncher.toSetFence(MaintainFenceActivity.this, latLng, addressName, addressDetailName, radius + "");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the set-fence request updates the form.
        if (resultCode == RESULT_OK) {
            if (requestCode == ObdActivityLauncher.REQUEST_SET_FENCE) {
                // The place and address extras must be present, since equals is called on the
                // returned address and place.
                latLng = data.getParcelableExtra("lat_lng");
                String place = data.getStringExtra("place");
                String address = data.getStringExtra("address");
                // The stored names are replaced together when either one differs from the returned
                // values.
                if (!address.equals(addressDetailName)|| !place.equals(addressName)){
                    addressDetailName = address;
                    addressName = place;
                }
                locationView.setText(addressName);
                // If the radius extra is missing, 500 is used.
                radius = data.getIntExtra("radius", 500);

                rangeLayout.setVisibility(View.VISIBLE);
                // The label changes once a location has been set.
                locationTextView.setText("位置：");
                radiusView.setText(OBDUtil.formatDistance(radius));
            }
        }
    }
}
