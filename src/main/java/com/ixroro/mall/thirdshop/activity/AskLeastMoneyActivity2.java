package com.ixroro.mall.thirdshop.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 询底价(车型详情页进入, 不带店铺时由平台分配店铺)
 */
@Route(path = "/4S/AskLeastMoneyActivity2")
public class AskLeastMoneyActivity2 extends AskLeastMoneyActivity {
}
