/*
 * Gives the inherited order-finished screen a heading that says the order is placed and is to be
 * paid at the shop.
 */
package com.ixroro.mall.thirdshop.maintenance.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 到店支付下单完成
 */
@Route(path = "/Maintenance/ShopFinishPayActivity")
public class ShopFinishPayActivity extends FinishPayMaintenanceActivity {
    @Override
    protected String getResultTitle() {
        return "下单成功，请到店支付";
    }
}
