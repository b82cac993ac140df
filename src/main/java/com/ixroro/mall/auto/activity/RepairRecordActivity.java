/*
 * Repair-record screen reached by route, reusing MaintainAndRepairControlActivity and reporting
 * "repair" as its record type.
 */
package com.ixroro.mall.auto.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 车辆的维修记录
 */
@Route(path = "/MyAuto/repair_order")
public class RepairRecordActivity extends MaintainAndRepairControlActivity {
    @Override
    protected String getRecordType() {
        return "repair";
    }
}
