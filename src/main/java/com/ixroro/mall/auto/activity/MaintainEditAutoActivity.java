/*
 * Shows the add or edit vehicle screen. The shared vehicle layout defines the whole form, and the
 * activity only sets that layout on top of the back-button base.
 */
package com.ixroro.mall.auto.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.mall.activity.BaseActivity2;
import com.ixroro.mall.core.R;

/**
 * 添加/编辑车辆：表单见 EditAutoFragment（activity_center_auto），与 CenterEditAutoActivity 相同。
 */
@Route(path = "/MyAuto/MaintainEditAuto")
public class MaintainEditAutoActivity extends BaseActivity2 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_center_auto);
    }
}
