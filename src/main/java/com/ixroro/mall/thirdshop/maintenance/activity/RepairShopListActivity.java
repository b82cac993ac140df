/*
 * Reuses the shop list screen for repair shops: the list comes from the repair shop endpoint with
 * the same city and location params, and tapping a shop opens the repair reservation form.
 */
package com.ixroro.mall.thirdshop.maintenance.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.model.MaintenanceShop;

/**
 * 所选城市的维修门店，点门店进入维修预约
 */
@Route(path = "/Maintenance/RepairShopListActivity")
public class RepairShopListActivity extends MaintenanceShopListActivity {

    @Override
    protected void requestShops(ApiResponseHandler handler) {
        api.getShopList(1, 20, queryParams(), handler);
    }

    @Override
    protected void onShopClick(MaintenanceShop shop) {
        // Passes the shop's ID, name and type, which the reservation form reads from its extras.
        ARouter.getInstance().build("/Repair/repair_order")
                .withString("shopID", shop.shopID).withString("shopName", shop.shopTitle)
                .withString("shopType", shop.shopType).navigation(this);
    }
}
