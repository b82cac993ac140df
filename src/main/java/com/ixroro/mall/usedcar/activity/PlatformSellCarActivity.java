/*
 * Shows the same sell form as SellCarActivity under its own title, and the only change in the
 * submitted data is publish_from set to 2.
 */
package com.ixroro.mall.usedcar.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 卖给平台：平台收车，表单同个人卖车
 */
@Route(path = "/used_car/platform_sell_car")
public class PlatformSellCarActivity extends SellCarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("平台收车");
    }

    @Override
    protected String publishFrom() {
        return "2";
    }
}
