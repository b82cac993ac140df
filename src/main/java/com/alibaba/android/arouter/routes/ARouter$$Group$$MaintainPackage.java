/*
 * Registers seven maintain-package screens with ARouter, all from one activity package, under keys
 * beginning /MaintainPackage/ and the group maintainpackage. loadInto writes into the given map
 * and keeps no state, so repeat calls only rewrite the same entries.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ixroro.mall.thirdshop.maintainpackage.activity.MaintainPackageShopManagerActivity;
import com.ixroro.mall.thirdshop.maintainpackage.activity.MaintenancePackageListActivity;
import com.ixroro.mall.thirdshop.maintainpackage.activity.MaintenancePackageOrderPrepareActivity;
import com.ixroro.mall.thirdshop.maintainpackage.activity.MaintenancePackagePayActivity;
import com.ixroro.mall.thirdshop.maintainpackage.activity.MaintenancePackageShopActivity;
import com.ixroro.mall.thirdshop.maintainpackage.activity.MaintenancePackageShopBActivity;
import com.ixroro.mall.thirdshop.maintainpackage.activity.MyMaintainPackageControlActivity;

import java.util.Map;

public class ARouter$$Group$$MaintainPackage implements IRouteGroup {
    /**
     * Each put replaces any entry already held under the same key; nothing is checked before
     * writing.
     */
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // This is a short key: /MaintainPackage/Control opens MyMaintainPackageControlActivity,
        // and its stored path is /maintainpackage/control.
        atlas.put("/MaintainPackage/Control", RouteMeta.build(RouteType.ACTIVITY, MyMaintainPackageControlActivity.class, "/maintainpackage/control", "maintainpackage", null, -1, Integer.MIN_VALUE));
        atlas.put("/MaintainPackage/MaintainPackageShopManagerActivity", RouteMeta.build(RouteType.ACTIVITY, MaintainPackageShopManagerActivity.class, "/maintainpackage/maintainpackageshopmanageractivity", "maintainpackage", null, -1, Integer.MIN_VALUE));
        atlas.put("/MaintainPackage/MaintenancePackageOrderPrepareActivity", RouteMeta.build(RouteType.ACTIVITY, MaintenancePackageOrderPrepareActivity.class, "/maintainpackage/maintenancepackageorderprepareactivity", "maintainpackage", null, -1, Integer.MIN_VALUE));
        atlas.put("/MaintainPackage/MaintenancePackagePayActivity", RouteMeta.build(RouteType.ACTIVITY, MaintenancePackagePayActivity.class, "/maintainpackage/maintenancepackagepayactivity", "maintainpackage", null, -1, Integer.MIN_VALUE));
        atlas.put("/MaintainPackage/MaintenancePackageShopActivity", RouteMeta.build(RouteType.ACTIVITY, MaintenancePackageShopActivity.class, "/maintainpackage/maintenancepackageshopactivity", "maintainpackage", null, -1, Integer.MIN_VALUE));
        // ShopActivity and ShopBActivity are distinct classes with distinct keys, so each is
        // reached only through its own path string.
        atlas.put("/MaintainPackage/MaintenancePackageShopBActivity", RouteMeta.build(RouteType.ACTIVITY, MaintenancePackageShopBActivity.class, "/maintainpackage/maintenancepackageshopbactivity", "maintainpackage", null, -1, Integer.MIN_VALUE));
        // /MaintainPackage/ShopList maps to MaintenancePackageListActivity. The key uses Maintain
        // where the class name uses Maintenance, so trace this route by its key.
        atlas.put("/MaintainPackage/ShopList", RouteMeta.build(RouteType.ACTIVITY, MaintenancePackageListActivity.class, "/maintainpackage/shoplist", "maintainpackage", null, -1, Integer.MIN_VALUE));    }
}
