/*
 * Lets the user enter the vehicle's total mileage, the mileage at its last maintenance and the
 * maintenance cycle, and returns them to the caller as an activity result. onCreate reads any
 * starting values from the launching intent, and initViews fills the three fields from them.
 * Confirm runs the FormValidator, checks that total mileage is not below last-maintenance mileage,
 * then puts the three parsed numbers into the result intent under the EXTRA_ constants. Editing
 * the cycle field clears the default-cycle flag in ObdPreferences.
 */
package com.ixroro.mall.obd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.mall.activity.BaseActivity2;
import com.ixroro.mall.core.location.ToastUtil;
import com.ixroro.mall.core.views.vedit.validator.FormValidator;
import com.ixroro.mall.obd.util.ObdPreferences;
import com.ixroro.mall.obd.view.OBDFormEdit;
import com.ixroro.obd.R;
import com.ixroro.util.ScreenUtils;

@Route(path = "/obd/maintenance_setting")
public class MaintenanceSettingActivity extends BaseActivity2 {
    public static final String EXTRA_CYCLE = "cycle";
    public static final String EXTRA_LAST_MAINTENANCE = "last_maintenance";
    public static final String EXTRA_TOTAL_DRIVE = "total_drive";
    /**
     * Sentinel for "no value supplied": getFloatExtra returns it when an extra is absent, and a
     * field is prefilled only when its value is greater than this.
     */
    private static final float NO_VALUE = -1f;

    private OBDFormEdit totalDriveEdit, lastMileageEdit, cycleEdit;
    private ObdPreferences settings;

    private FormValidator validator;
    private float lastMaintenance;
    private float totalDrive;
    private int cycleKm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintenance_setting);
        settings = new ObdPreferences(this);
        // The cycle is read from the int extra "cycle_km", which is not one of the EXTRA_ keys;
        // when it is absent it defaults to 0, and nothing is prefilled from it.
        cycleKm = getIntent().getIntExtra("cycle_km", 0);
        lastMaintenance = getIntent().getFloatExtra(EXTRA_LAST_MAINTENANCE, NO_VALUE);
        totalDrive = getIntent().getFloatExtra(EXTRA_TOTAL_DRIVE, NO_VALUE);
        initViews();
    }

    /**
     * init controllers
     */
    private void initViews() {
        totalDriveEdit = (OBDFormEdit) findViewById(R.id.total_drive);
        lastMileageEdit = (OBDFormEdit) findViewById(R.id.last_mileage);
        cycleEdit = (OBDFormEdit) findViewById(R.id.cycle);
        totalDriveEdit.getInputView().setInputPadding(ScreenUtils.dpToPx(this, 40.0f), 0, 0, 0);
        lastMileageEdit.getInputView().setInputPadding(ScreenUtils.dpToPx(this, 40.0f), 0, 0, 0);
        cycleEdit.getInputView().setInputPadding(ScreenUtils.dpToPx(this, 40.0f), 0, 0, 0);
        // if default
        if (settings.isDefaultCycle()) {
            cycleEdit.setText("5000");
        } else if (cycleKm > 0) {
            cycleEdit.setText("" + cycleKm);
        }
        if (lastMaintenance > NO_VALUE) {
            // The float is shown via string concatenation, so 10000 appears as "10000.0", which
            // Float.parseFloat reads back unchanged on confirm.
            lastMileageEdit.getInputView().setText("" + lastMaintenance);
        }
        if (totalDrive > NO_VALUE) {
            totalDriveEdit.getInputView().setText("" + totalDrive);
        }
        // not default
        cycleEdit.getInputView().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                settings.setDefaultCycle(false);
            }
        });

        findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // validator is assigned at the end of initViews, after this listener is attached;
                // that is enough because it is only read when the button is clicked.
                if (validator.validate()) {

                    try {
                        // Equal values pass. For example, total 12000 and last 10000 return
                        // RESULT_OK, while total 9000 and last 10000 show the warning and keep the
                        // screen open.
                        if (Float.parseFloat(totalDriveEdit.getInputView().getText().toString())
                                >= Float.parseFloat(lastMileageEdit.getInputView().getText().toString())) {
                            Intent intent = new Intent();
                            // Integer.parseInt rejects a decimal such as "5000.5", so a
                            // non-integer cycle ends in the catch below rather than in a result.
                            intent.putExtra(EXTRA_CYCLE, Integer.parseInt(cycleEdit.getInputView().getText().toString()));
                            intent.putExtra(EXTRA_LAST_MAINTENANCE, Float.parseFloat(lastMileageEdit.getInputView().getText().toString()));
                            intent.putExtra(EXTRA_TOTAL_DRIVE, Float.parseFloat(totalDriveEdit.getInputView().getText().toString()));
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            ToastUtil.showWarning(MaintenanceSettingActivity.this, "上次保养里程不能大于累计行驶里程");
                        }
                    } catch (Exception e) {
                        ToastUtil.showWarning(MaintenanceSettingActivity.this, "上次保养里程不能大于累计行驶里程");
                    }

                }
            }
        });
        validator = new FormValidator(this);
        validator.register(lastMileageEdit.getInputView());
        validator.register(cycleEdit.getInputView());
        validator.register(totalDriveEdit.getInputView());
    }


}
