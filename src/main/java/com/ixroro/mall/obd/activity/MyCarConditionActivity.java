/*
 * Shows the current OBD vehicle condition through data binding. The first values come from the
 * "obd_current_info" parcelable in the intent, and later ones arrive through the poll base class,
 * which calls onCurrentInfoUpdated. Polling is tied to the resumed state. A menu item opens the
 * car-maintenance screen with whatever info is currently held.
 */
package com.ixroro.mall.obd.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.mall.core.location.PriceFormatter;
import com.ixroro.mall.obd.api.ObdApiClient;
import com.ixroro.mall.obd.model.OBDCurrentInfo;
import com.ixroro.mall.obd.util.ObdActivityLauncher;
import com.ixroro.obd.R;
import com.ixroro.obd.binding.ActivityMyCarConditionBinding;

@Route(path = "/obd/my_car_condition")
public class MyCarConditionActivity extends ObdPollActivity {

    private ActivityMyCarConditionBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_car_condition);
        // The api client and handler are inherited fields set here, before any refresh can run in
        // onResume.
        api = new ObdApiClient();
        handler = new Handler();
        currentInfo = getIntent().getParcelableExtra("obd_current_info");
        // The info is shown at once only when the intent supplied one.
        if (currentInfo != null) bindCurrentInfo();
    }

    @Override
    protected void onCurrentInfoUpdated() {
        bindCurrentInfo();
    }

    private void bindCurrentInfo() {
        // The info is bound even when it is null, so a null update clears the bound values.
        binding.setCurrentInfo(currentInfo);
        if (currentInfo != null && !TextUtils.isEmpty(currentInfo.nextMaintenanceDistance)) {
            Float distance = Float.parseFloat(currentInfo.getNextMaintenanceDistance());
            // The condition is flagged when 300 or less remains; "250" gives true and "300.5"
            // gives false. The text must be a number that Float.parseFloat accepts.
            PriceFormatter.setConditionState(binding.totalDistanceCondition.valueText, distance <= 300.0f);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Polling is switched on in onResume and off in onPause, and each resume forces an immediate
        // refresh.
        polling = true;
        refreshCurrentInfo(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        polling = false;
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_my_car_condition, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        if (item.getItemId() == R.id.action_car_maintenance) {
            // currentInfo may still be null here if neither the intent nor a refresh has supplied
            // it.
            ObdActivityLauncher.toCarMaintenance(this, currentInfo);
        }
        // Always returns false, after the superclass has had the item and the maintenance item has
        // been handled.
        return false;
    }


}
