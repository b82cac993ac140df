/*
 * Hosts the vehicle list by placing the fragment from UnboundCouponAutoFragment.newInstance into
 * the activity's content frame when the activity is created.
 */
package com.ixroro.mall.auto.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.mall.activity.BaseActivity3;
import com.ixroro.mall.auto.fragment.UnboundCouponAutoFragment;
import com.ixroro.mall.core.R;

/**
 * Description: 我的车辆
 */
@Route(path = "/MyAuto/auto_list")
public class AutoListControlActivity extends BaseActivity3 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_list_control);

        // Replace removes any fragment already in the content frame before showing the one built
        // by newInstance.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        UnboundCouponAutoFragment fragment = UnboundCouponAutoFragment.newInstance();
        ft.replace(R.id.auto_list_control_content_frame, fragment);
        // The commit is queued and runs asynchronously, so the fragment is attached shortly after
        // onCreate returns.
        ft.commit();
    }
}
