/*
 * Maintenance home screen that reuses the maintenance shop list activity with its own layout and
 * adds four entry buttons. onCreate lets the parent finish its setup, then makes this activity the
 * click listener of each entry. onClick matches the clicked view's id and opens the matching route
 * through ARouter: repair shops, maintenance booking, maintenance packages and the user's cars.
 */
package com.ixroro.mall.thirdshop.activity.shop;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.maintenance.activity.MaintenanceShopListActivity;

/**
 * 保养首页：所选城市的保养门店，以及维修门店、维修预约、保养套餐、我的车辆入口
 */
@Route(path = "/4S/MaintenanceHomeActivity")
public class MaintenanceHomeActivity extends MaintenanceShopListActivity implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_maintenance_home;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The entries are looked up only after super.onCreate, since they must already be in the
        // content view or findViewById returns null.
        findViewById(R.id.maintenance_home_repair).setOnClickListener(this);
        findViewById(R.id.maintenance_home_reserve).setOnClickListener(this);
        findViewById(R.id.maintenance_home_package).setOnClickListener(this);
        findViewById(R.id.maintenance_home_auto).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.maintenance_home_repair) {
            ARouter.getInstance().build("/Maintenance/RepairShopListActivity").navigation(this);
        } else if (id == R.id.maintenance_home_reserve) {
            ARouter.getInstance().build("/Maintenance/MaintenanceShopListActivity").navigation(this);
        } else if (id == R.id.maintenance_home_package) {
            ARouter.getInstance().build("/MaintainPackage/ShopList").navigation(this);
        } else if (id == R.id.maintenance_home_auto) {
            // Only the car list route gets an extra, flagActivity set to -1.
            ARouter.getInstance().build("/MyAuto/auto_list_Info").withInt("flagActivity", -1).navigation(this);
        }
    }
}
