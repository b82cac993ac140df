/*
 * The certified-listing variant. It hides the seller row and shows a bottom bar whose buttons open
 * the warranty, inspection standard, instalment and purchase notes screens for this car.
 */
package com.ixroro.mall.usedcar.activity;

import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.mall.usedcar.R;

/**
 * 平台认证车源详情：质保、检测标准、分期、购车须知
 */
@Route(path = "/used_car/platform_car_detail")
public class PlatformCarDetailActivity extends PersonalCarDetailActivity {

    /**
     * BUTTONS and TARGETS are parallel arrays, so the view id at index i opens the class at index
     * i.
     */
    private static final int[] BUTTONS = {R.id.item_1, R.id.item_2, R.id.item_4, R.id.right};
    private static final Class[] TARGETS = {QAActivity.class, QAStandardActivity.class, InstalmentActivity.class, ReadmeActivity.class};

    @Override
    protected void initViews() {
        super.initViews();
        findViewById(R.id.seller_name).setVisibility(View.GONE);
        findViewById(R.id.bottom_ll).setVisibility(View.VISIBLE);
        for (int id : BUTTONS) findViewById(id).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < BUTTONS.length; i++) {
            // Before the detail loads, the target screen receives a null source number.
            if (v.getId() == BUTTONS[i])
                startActivity(new Intent(this, TARGETS[i]).putExtra(CAR_SOURCE_NO, carDetail == null ? null : carDetail.car_source_no));
        }
    }
}
