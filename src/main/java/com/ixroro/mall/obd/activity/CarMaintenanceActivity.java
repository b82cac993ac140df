/*
 * Shows and edits a car's maintenance plan. The current distance, last maintenance mileage and
 * maintenance cycle arrive in an OBDCurrentInfo extra and fill three inputs, and the remaining or
 * exceeded distance is recomputed from them as they change. View mode shows the "maintained" and
 * appointment buttons; edit mode shows underlined, enabled inputs and a confirm button. Edit mode
 * starts when the menu is built with an incomplete plan, or when the change-plan item is chosen.
 * Confirm validates the inputs and sends them through ObdApiClient, "maintained" asks for
 * confirmation and then sends the total distance, and both close the screen on success.
 */
package com.ixroro.mall.obd.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.mall.activity.BaseActivity2;
import com.ixroro.mall.auto.callback.Callbacks;
import com.ixroro.mall.auto.data.AutoManager;
import com.ixroro.mall.auto.model.MyAuto;
import com.ixroro.mall.auto.util.AutoNavigator;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.location.PriceFormatter;
import com.ixroro.mall.core.location.ToastUtil;
import com.ixroro.mall.core.views.dialog.AbstractModalDialog;
import com.ixroro.mall.obd.api.ObdApiClient;
import com.ixroro.mall.obd.model.OBDCurrentInfo;
import com.ixroro.mall.obd.util.ObdPreferences;
import com.ixroro.obd.R;

@Route(path = "/obd/car_maintenance")
public class CarMaintenanceActivity extends BaseActivity2 implements View.OnClickListener, View.OnFocusChangeListener {
    /**
     * Marks the total distance as absent. While the total field holds exactly this text,
     * updateRemainingText leaves the result label unchanged.
     */
    private static final String EMPTY_VALUE = "--";

    private ObdApiClient api;
    private ObdPreferences settings;
    /**
     * Taken from the launching intent and may be null. onCreate, onCreateOptionsMenu and the
     * "maintained" dialog all read it.
     */
    private OBDCurrentInfo currentInfo;

    private TextView hintText;// 提示文字
    private TextView nextMaintenanceText;// 如果不进行保养，下次进行保养时距离
    private EditText totalDriveInput;
    private View totalDriveLine;
    private EditText lastMileageInput;// 上次保养里程
    private View lastMileageLine;
    private EditText cycleInput;// 保养周期
    private View cycleLine;
    private LinearLayout twoButtons;// 已保养/提醒预约
    private Button appointmentButton;
    private Button confirmButton;
    /**
     * First item of the inflated menu, kept so setEditMode can hide it. It is null until
     * onCreateOptionsMenu has run.
     */
    private MenuItem maintenanceMenuItem;// 更改方案

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_maintenance);

        settings = new ObdPreferences(this);
        api = new ObdApiClient();
        // Null when the launcher put no "obd_current_info" extra; the block below is then skipped
        // and every input starts empty.
        currentInfo = getIntent().getParcelableExtra("obd_current_info");

        initViews();

        if (currentInfo != null) {
            // The total distance is divided by 1000 before formatting, so a stored 123456 is shown
            // as the formatted form of 123.456.
            totalDriveInput.setText(PriceFormatter.formatNumber(currentInfo.totalDistance / 1000f));
            // The plan fields and their watchers are set up only when a cycle is present. Without
            // one, editing the inputs does not refresh the result label.
            if (!TextUtils.isEmpty(currentInfo.maintenanceCycle)) {
                showMaintenanceInfo();
            }
        }
    }

    /**
     * Fills the two plan inputs, computes the result once, then attaches watchers so any later
     * edit of the three inputs recomputes it.
     */
    private void showMaintenanceInfo() {
        // These texts are set before any watcher is added, so they trigger no recomputation; the
        // explicit call below covers the initial state.
        lastMileageInput.setText(currentInfo.getLastMaintenanceMileage());
        cycleInput.setText(currentInfo.getMaintenanceCycle());
        updateRemainingText();
        lastMileageInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any exception from the recomputation is printed and dropped, so it never leaves
                // the text-change callback.
                try {
                    updateRemainingText();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Same recomputation for the cycle input and, below, for the total distance input.
        cycleInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    updateRemainingText();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        totalDriveInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    updateRemainingText();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Computes total minus last maintenance minus cycle: zero or less is distance left, more than
     * zero is distance past due. Example: total 12000, last 8000 and cycle 5000 give -1000, shown
     * as "剩余" with 1000; a total of 14000 gives 1000, shown as "超过" with 1000.
     */
    private void updateRemainingText() {
        if (!totalDriveInput.getText().toString().equals(EMPTY_VALUE)) {
            // A field that is empty or not a number counts as 0 after its parse error is printed.
            // With only the total filled in as 500, the result is 500 and reads as exceeded.
            float totalDrive = 0;
            try {
                totalDrive = Float.parseFloat(totalDriveInput.getText().toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            float lastMileage = 0;
            try {
                lastMileage = Float.parseFloat(lastMileageInput.getText().toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            float cycle = 0;
            try {
                cycle = Float.parseFloat(cycleInput.getText().toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            float result = totalDrive - lastMileage - cycle;
            // Zero falls in this branch, so a plan that is exactly due reads as 0 remaining.
            // Math.abs drops the sign because the prefix already gives the direction.
            if (result <= 0) {
                nextMaintenanceText.setText("剩余" + PriceFormatter.formatNumber(Math.abs(result)));
            } else {
                nextMaintenanceText.setText("超过" + PriceFormatter.formatNumber(Math.abs(result)));
            }
        }
    }

    private void initViews() {
        hintText = (TextView) findViewById(R.id.hint);
        nextMaintenanceText = (TextView) findViewById(R.id.next_maintenance);
        totalDriveInput = (EditText) findViewById(R.id.total_drive);
        totalDriveLine = findViewById(R.id.total_drive_line);
        lastMileageInput = (EditText) findViewById(R.id.last_mileage);
        lastMileageLine = findViewById(R.id.last_mileage_line);
        cycleInput = (EditText) findViewById(R.id.cycle);
        cycleLine = findViewById(R.id.cycle_line);
        twoButtons = (LinearLayout) findViewById(R.id.two_buttons);
        appointmentButton = (Button) findViewById(R.id.appointment);
        confirmButton = (Button) findViewById(R.id.confirm);

        // All three inputs share this activity as focus listener; onFocusChange tells them apart
        // by view id.
        lastMileageInput.setOnFocusChangeListener(this);
        cycleInput.setOnFocusChangeListener(this);
        totalDriveInput.setOnFocusChangeListener(this);

        findViewById(R.id.maintained).setOnClickListener(this);
        appointmentButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_car_maintenance, menu);
        // setEditMode hides this item, which is why edit mode is chosen here rather than in
        // onCreate: earlier, the item would still be null.
        maintenanceMenuItem = menu.getItem(0);
        // Edit mode starts when there is no info or either plan field is empty. Otherwise the
        // views keep their state from the layout, since setEditMode(false) is never called in this
        // class.
        if (currentInfo == null || TextUtils.isEmpty(currentInfo.maintenanceCycle) || TextUtils.isEmpty(currentInfo.lastMaintenanceMileage)) {
            setEditMode(true);
        }
        return true;
    }

    /**
     * 编辑/查看
     */
    private void setEditMode(boolean isEdit) {
        // Edit mode swaps the two view-mode buttons for confirm, shows the underlines and hint,
        // enables the three inputs and hides the change-plan item; view mode reverses each of
        // these.
        PriceFormatter.setVisible(twoButtons, !isEdit);// 两个按钮
        PriceFormatter.setVisible(confirmButton, isEdit);// 确定
        PriceFormatter.setVisible(lastMileageLine, isEdit);// 横线
        PriceFormatter.setVisible(totalDriveLine, isEdit);
        PriceFormatter.setVisible(cycleLine, isEdit);
        PriceFormatter.setVisible(hintText, isEdit);// 提示文本
        lastMileageInput.setEnabled(isEdit);
        totalDriveInput.setEnabled(isEdit);
        cycleInput.setEnabled(isEdit);
        maintenanceMenuItem.setVisible(!isEdit);// 如果是编辑模式，隐藏更改方案
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        // Only the change-plan item is handled, and it switches to edit mode. No menu item leads
        // back to view mode, and false is returned for every item.
        if (item.getItemId() == R.id.action_change_plan) { // 更改方案
            setEditMode(true);
        }
        return false;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Colours the underline of the input that gained focus orange and sets the one that lost
        // focus back to the divider colour; other views are ignored.
        int id = v.getId();
        if (id == R.id.last_mileage) {
            if (hasFocus) {
                lastMileageLine.setBackgroundResource(R.color.font_orange);
            } else {
                lastMileageLine.setBackgroundResource(R.color.divider);
            }
        } else if (id == R.id.cycle) {
            if (hasFocus) {
                cycleLine.setBackgroundResource(R.color.font_orange);
            } else {
                cycleLine.setBackgroundResource(R.color.divider);
            }
        } else if (id == R.id.total_drive) {
            if (hasFocus) {
                totalDriveLine.setBackgroundResource(R.color.font_orange);
            } else {
                totalDriveLine.setBackgroundResource(R.color.divider);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.maintained) {
            // Confirming sends the total distance held in currentInfo as a string, not the value
            // in the editable total input. Success closes the screen.
            new AbstractModalDialog(this, "我已保养", "确定我已保养下次保养里程将重新开始计算") {
                @Override
                protected void onConfirmed() {
                    api.confirmMaintenance(currentInfo.getTotalDistance() + "",
                            new ApiResponseHandler(CarMaintenanceActivity.this) {
                                @Override
                                public void onSuccess(String content) {
                                    CarMaintenanceActivity.this.finish();
                                }
                            });
                }
            }.show();
        } else if (id == R.id.appointment) {
            // The button stays unclickable while the car detail is fetched for the saved car id.
            // Both callbacks make it clickable again, so repeat taps during the fetch are ignored.
            appointmentButton.setClickable(false);
            AutoManager.getInstance().getAutoDetail(this, settings.getCarId(), new Callbacks.ResultCallback<MyAuto>() {
                @Override
                public void onSuccess(MyAuto myAuto) {
                    AutoNavigator.toMaintenanceAppointment(CarMaintenanceActivity.this, myAuto);
                    appointmentButton.setClickable(true);
                }

                @Override
                public void onFailure(boolean fetchDataNoEmpty) {
                    appointmentButton.setClickable(true);
                }
            });
        } else if (id == R.id.confirm) {
            // Nothing is sent unless validateInputs passes; it shows its own toast when it fails.
            if (validateInputs()) {
                submitMaintenanceInfo();
            }
        }
    }

    /**
     * validateInputs has already parsed both mileages. The cycle is parsed as an integer, so a
     * value such as 5000.5 is reported to the user and nothing is sent.
     */
    private void submitMaintenanceInfo() {
        // Both mileages fall back to -1 if their parse fails.
        float lastMaintenanceMileage = -1;
        try {
            lastMaintenanceMileage = Float.parseFloat(lastMileageInput.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        float totalDistance = -1;
        try {
            totalDistance = Float.parseFloat(totalDriveInput.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        int maintenanceCycle = 0;
        try {
            maintenanceCycle = Integer.parseInt(cycleInput.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast(this, "请填写保养周期");
            return;
        }
        // Two empty strings fill the remaining arguments. The screen closes only once the server
        // accepts the update.
        api.updateMaintenanceOilConfig(lastMaintenanceMileage, maintenanceCycle, totalDistance, "", "", new ApiResponseHandler(CarMaintenanceActivity.this) {
            @Override
            public void onSuccess(String content) {
                CarMaintenanceActivity.this.finish();
            }
        }.setSingleClick(confirmButton));
    }

    /**
     * Checks the total, last mileage and cycle for emptiness in that order and toasts about the
     * first empty one. It then requires the total to be at least the last mileage, so equal values
     * such as 8000 and 8000 pass. A total or last mileage that is not a number gets the same toast
     * as an out-of-order pair, and the cycle is only checked for emptiness.
     */
    private boolean validateInputs() {
        boolean isPassed = false;
        if (TextUtils.isEmpty(totalDriveInput.getText().toString())) {
            ToastUtil.showToast(this, "请填写累计行驶里程");
        } else if (TextUtils.isEmpty(lastMileageInput.getText().toString())) {
            ToastUtil.showToast(this, "请填写上次保养里程");
        } else if (TextUtils.isEmpty(cycleInput.getText().toString())) {
            ToastUtil.showToast(this, "请填写保养周期");
        } else {
            try {
                float totalDrive = Float.parseFloat(totalDriveInput.getText().toString());
                float last = Float.parseFloat(lastMileageInput.getText().toString());
                if (totalDrive >= last) {
                    isPassed = true;
                } else {
                    ToastUtil.showToast(this, "上次保养里程不能大于累计行驶里程");
                }
            } catch (Exception e) {
                ToastUtil.showToast(this, "上次保养里程不能大于累计行驶里程");
            }
        }
        return isPassed;
    }
}
