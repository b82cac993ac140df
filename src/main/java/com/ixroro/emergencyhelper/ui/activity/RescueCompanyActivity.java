/*
 * Shows rescue companies from a bundled asset grouped as the asset defines. The parsed groups go
 * unchanged to an `EmergencyListFragment` under the "DATA" key, which then fills the frame in the
 * brand-choice layout. Unlike the insurance screen, no common group is added.
 */
package com.ixroro.emergencyhelper.ui.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.reflect.TypeToken;
import com.ixroro.emergencyhelper.common.EmergencyStorage;
import com.ixroro.emergencyhelper.model.EmergencyGroup;
import com.ixroro.emergencyhelper.ui.brand.EmergencyListFragment;
import com.ixroro.mall.activity.BaseActivity2;
import com.ixroro.util.JsonUtil;

import java.util.ArrayList;

import hxqc.mall.R;

/**
 * 救援公司
 */
@Route(path = "/EmergencyAssistant/RescueCompany")
public class RescueCompanyActivity extends BaseActivity2 {
    private ArrayList<EmergencyGroup> groups;
    private EmergencyListFragment brandFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emergency_choose_brand);

        // Gson builds an `ArrayList`, which `putParcelableArrayList` needs.
        groups = JsonUtil.fromJson(EmergencyStorage.readAsset(this, "rescue.text"), new TypeToken<ArrayList<EmergencyGroup>>() {
        });
        brandFragment = new EmergencyListFragment();
        Bundle b = new Bundle();
        b.putParcelableArrayList("DATA", groups);
        brandFragment.setArguments(b);

        getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout, brandFragment).commit();
    }

}
