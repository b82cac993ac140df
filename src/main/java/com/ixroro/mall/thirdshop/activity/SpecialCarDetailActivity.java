package com.ixroro.mall.thirdshop.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 特价车详情(店铺特价车入口), 与限时特价车详情相同
 */
@Route(path = "/4S/SpecialCarDetailActivity")
public class SpecialCarDetailActivity extends SpecialCarDetailMainActivity {
}
