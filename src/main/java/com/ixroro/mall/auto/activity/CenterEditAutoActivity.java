/*
 * Shows the vehicle edit layout, stores no instance state, and on destroy releases AutoDataManager
 * and unregisters this activity from AutoInfoManager before the base teardown.
 */
package com.ixroro.mall.auto.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.mall.activity.BaseActivity2;
import com.ixroro.mall.auto.data.AutoDataManager;
import com.ixroro.mall.auto.data.AutoInfoManager;
import com.ixroro.mall.core.R;

/**
 * Description: 编辑车辆信息
 */
@Route(path = "/MyAuto/edit_auto")
public class CenterEditAutoActivity extends BaseActivity2{

    private static final String LOG_TAG = "Log.J";              //Log tag

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_center_auto);
    }

    /**
     * Without a super call, the base class saves no view state into outState.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onDestroy() {
        AutoDataManager.getInstance().release();
        AutoInfoManager.getInstance().unregister(this);
        finish();
        super.onDestroy();
    }
}
