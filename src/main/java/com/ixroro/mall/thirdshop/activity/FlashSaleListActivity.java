/*
 * Hosts a single SeckillCarFragment in the shared fragment-only layout, titled for limited-time
 * special cars.
 */
package com.ixroro.mall.thirdshop.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.mall.activity.BaseActivity2;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.fragment.SeckillCarFragment;

/**
 * 限时特价车列表(当前站点)
 */
@Route(path = "/4S/FlashSaleListActivity")
public class FlashSaleListActivity extends BaseActivity2 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_only_has_fragment);
        getSupportActionBar().setTitle("限时特价车");
        // The fragment is added only on a fresh start, because after recreation the fragment
        // manager restores it and a second add would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, new SeckillCarFragment()).commit();
        }
    }
}
