/*
 * Builds the brand chooser: it reads the brand list as JSON text from the asset brand.text and
 * parses it into EmergencyGroup objects. It then hands them to an EmergencyGroupFragment placed in
 * frame_layout.
 */
package com.ixroro.emergencyhelper.ui.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.reflect.TypeToken;
import com.ixroro.emergencyhelper.common.EmergencyStorage;
import com.ixroro.emergencyhelper.model.EmergencyGroup;
import com.ixroro.emergencyhelper.ui.brand.EmergencyGroupFragment;
import com.ixroro.mall.activity.BaseActivity2;
import com.ixroro.util.JsonUtil;

import java.util.ArrayList;

import hxqc.mall.R;

@Route(path = "/EmergencyAssistant/EmergencyChooseBrand")
public class EmergencyChooseBrandActivity extends BaseActivity2 {
    private ArrayList<EmergencyGroup> brandGroups;
    private EmergencyGroupFragment brandFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emergency_choose_brand);
        String data = EmergencyStorage.readAsset(this, "brand.text");
        // The anonymous TypeToken subclass keeps the ArrayList<EmergencyGroup> type at run time,
        // which a plain class literal would lose to erasure.
        brandGroups = JsonUtil.fromJson(data, new TypeToken<ArrayList<EmergencyGroup>>() {
        });
        brandFragment = new EmergencyGroupFragment();
        Bundle bundle = new Bundle();
        // The key "DATA" must match the one the fragment reads its arguments from;
        // putParcelableArrayList requires EmergencyGroup to be Parcelable.
        bundle.putParcelableArrayList("DATA", brandGroups);
        brandFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout, brandFragment).commit();
    }

}
