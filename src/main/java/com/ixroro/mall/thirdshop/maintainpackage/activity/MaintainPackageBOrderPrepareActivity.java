/*
 * Shows the maintenance package info layout; the activity only sets its content view and adds no
 * data or listeners.
 */
package com.ixroro.mall.thirdshop.maintainpackage.activity;

import android.os.Bundle;

import com.ixroro.mall.activity.BaseActivity2;
import com.ixroro.mall.thirdshop.R;

public class MaintainPackageBOrderPrepareActivity extends BaseActivity2 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_maintain_package_info);
    }
}
