/*
 * Shows insurance companies grouped as in a bundled asset, with an extra group of three common
 * companies placed first. The groups are parsed, the common group is prepended, and the list is
 * handed to an `EmergencySkipFirstFragment` through the "DATA" argument.
 */
package com.ixroro.emergencyhelper.ui.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.reflect.TypeToken;
import com.ixroro.emergencyhelper.common.EmergencyStorage;
import com.ixroro.emergencyhelper.model.Emergency;
import com.ixroro.emergencyhelper.model.EmergencyGroup;
import com.ixroro.emergencyhelper.ui.brand.EmergencySkipFirstFragment;
import com.ixroro.mall.activity.BaseActivity2;
import com.ixroro.util.JsonUtil;

import java.util.ArrayList;

import hxqc.mall.R;

/**
 * 保险公司
 */
@Route(path = "/EmergencyAssistant/InsuranceCompany")
public class InsuranceCompanyActivity extends BaseActivity2 {
    private ArrayList<EmergencyGroup> groups;
    private EmergencySkipFirstFragment companyFragment;
    /**
     * Matched exactly against each company's `AbbrName`; this array's order sets the order of the
     * common group.
     */
    private String[] commonCompanyNames = new String[]{"平安保险", "太平洋保险", "中国人保"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_company);

        groups = JsonUtil.fromJson(EmergencyStorage.readAsset(this, "insurance.txt"), new TypeToken<ArrayList<EmergencyGroup>>() {
        });
        addCommonGroup();
        companyFragment = new EmergencySkipFirstFragment();
        Bundle b = new Bundle();
        b.putParcelableArrayList("DATA", groups);
        companyFragment.setArguments(b);

        // `replace` puts this fragment in the frame even when a restored one is already there.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout, companyFragment).commit();
    }

    /**
     * Goes through every company of every group once for each common name. Matches are copied into
     * the new group while staying in their own groups, and a name found in two groups appears
     * twice. The group is inserted at index 0 so it is listed first.
     */
    private void addCommonGroup() {
        EmergencyGroup commonGroup = new EmergencyGroup();
        commonGroup.groupTag = "常用保险公司";

        ArrayList<Emergency> commonList = new ArrayList<>();

        for (String commonCompanyName : commonCompanyNames) {
            for (EmergencyGroup group : groups) {
                for (Emergency company : group.group) {
                    if (company.AbbrName.equals(commonCompanyName)) {//如果是常用的保险公司
                        commonList.add(company);
                    }
                }
            }
        }
        commonGroup.group = commonList;
        groups.add(0, commonGroup);
    }
}
