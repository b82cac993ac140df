/*
 * Hosts MyOrderEntranceFragment in the layout's order_content container.
 */
package com.ixroro.order.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.mall.core.base.BaseActivity;
import com.ixroro.order.fragment.MyOrderEntranceFragment;

import hxqc.mall.R;

/**
 * 我的订单：按类型筛选的订单列表
 */
@Route(path = "/OrderDetail/MyOrderListActivity")
public class MyOrderListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order_list);
        // Only on a fresh start: after recreation the fragment manager restores the existing
        // fragment, and adding another would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.order_content, new MyOrderEntranceFragment()).commit();
        }
    }
}
