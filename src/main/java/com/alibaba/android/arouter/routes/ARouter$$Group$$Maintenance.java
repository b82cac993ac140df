/*
 * Registers twelve maintenance-flow screens with ARouter under keys beginning /Maintenance/ and
 * the group maintenance. Eleven destinations come from the maintenance activity package and one,
 * MaintainComboOrderDetailActivity, from the maintainpackage package, so a route's group follows
 * its key, not the class's package. loadInto writes all twelve into the map it receives and holds
 * no state.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ixroro.mall.thirdshop.maintainpackage.activity.MaintainComboOrderDetailActivity;
import com.ixroro.mall.thirdshop.maintenance.activity.CashVolumeActivity;
import com.ixroro.mall.thirdshop.maintenance.activity.ChoicePayMaintenanceActivity;
import com.ixroro.mall.thirdshop.maintenance.activity.ChooseCityActivity;
import com.ixroro.mall.thirdshop.maintenance.activity.FinishPayMaintenanceActivity;
import com.ixroro.mall.thirdshop.maintenance.activity.FourSonAndQuickConfirmOrderActivity;
import com.ixroro.mall.thirdshop.maintenance.activity.FourSonShopMaintenanceActivity;
import com.ixroro.mall.thirdshop.maintenance.activity.ItemCouponActivity;
import com.ixroro.mall.thirdshop.maintenance.activity.MaintenanceShopListActivity;
import com.ixroro.mall.thirdshop.maintenance.activity.RepairShopListActivity;
import com.ixroro.mall.thirdshop.maintenance.activity.ShopFinishPayActivity;
import com.ixroro.mall.thirdshop.maintenance.activity.ShopQuoteActivity;

import java.util.Map;

public class ARouter$$Group$$Maintenance implements IRouteGroup {
    /**
     * Each put overwrites any earlier value for its key. If another group also registered one of
     * these paths, the entry written later wins.
     */
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // The arguments in order are route type ACTIVITY, destination class, lowercased path,
        // group name, a null parameter-type map, priority -1 and extra Integer.MIN_VALUE. The
        // other eleven entries differ only in key, class and path.
        atlas.put("/Maintenance/CashVolumeActivity", RouteMeta.build(RouteType.ACTIVITY, CashVolumeActivity.class, "/maintenance/cashvolumeactivity", "maintenance", null, -1, Integer.MIN_VALUE));
        atlas.put("/Maintenance/ChoicePayMaintenanceActivity", RouteMeta.build(RouteType.ACTIVITY, ChoicePayMaintenanceActivity.class, "/maintenance/choicepaymaintenanceactivity", "maintenance", null, -1, Integer.MIN_VALUE));
        atlas.put("/Maintenance/ChooseCityActivity", RouteMeta.build(RouteType.ACTIVITY, ChooseCityActivity.class, "/maintenance/choosecityactivity", "maintenance", null, -1, Integer.MIN_VALUE));
        atlas.put("/Maintenance/FinishPayMaintenanceActivity", RouteMeta.build(RouteType.ACTIVITY, FinishPayMaintenanceActivity.class, "/maintenance/finishpaymaintenanceactivity", "maintenance", null, -1, Integer.MIN_VALUE));
        atlas.put("/Maintenance/FourSonAndQuickConfirmOrderActivity", RouteMeta.build(RouteType.ACTIVITY, FourSonAndQuickConfirmOrderActivity.class, "/maintenance/foursonandquickconfirmorderactivity", "maintenance", null, -1, Integer.MIN_VALUE));
        atlas.put("/Maintenance/FourSonShopMaintenanceActivity", RouteMeta.build(RouteType.ACTIVITY, FourSonShopMaintenanceActivity.class, "/maintenance/foursonshopmaintenanceactivity", "maintenance", null, -1, Integer.MIN_VALUE));
        atlas.put("/Maintenance/ItemCouponActivity", RouteMeta.build(RouteType.ACTIVITY, ItemCouponActivity.class, "/maintenance/itemcouponactivity", "maintenance", null, -1, Integer.MIN_VALUE));
        // This class sits with the maintain-package screens, but its key here is
        // /Maintenance/MaintainComboOrderDetailActivity, and the MaintainPackage group does not
        // list it.
        atlas.put("/Maintenance/MaintainComboOrderDetailActivity", RouteMeta.build(RouteType.ACTIVITY, MaintainComboOrderDetailActivity.class, "/maintenance/maintaincomboorderdetailactivity", "maintenance", null, -1, Integer.MIN_VALUE));
        atlas.put("/Maintenance/MaintenanceShopListActivity", RouteMeta.build(RouteType.ACTIVITY, MaintenanceShopListActivity.class, "/maintenance/maintenanceshoplistactivity", "maintenance", null, -1, Integer.MIN_VALUE));
        atlas.put("/Maintenance/RepairShopListActivity", RouteMeta.build(RouteType.ACTIVITY, RepairShopListActivity.class, "/maintenance/repairshoplistactivity", "maintenance", null, -1, Integer.MIN_VALUE));
        atlas.put("/Maintenance/ShopFinishPayActivity", RouteMeta.build(RouteType.ACTIVITY, ShopFinishPayActivity.class, "/maintenance/shopfinishpayactivity", "maintenance", null, -1, Integer.MIN_VALUE));
        // Every key in this group ends with its destination's simple name, and every stored path
        // is that key lowercased, as in /maintenance/shopquoteactivity.
        atlas.put("/Maintenance/ShopQuoteActivity", RouteMeta.build(RouteType.ACTIVITY, ShopQuoteActivity.class, "/maintenance/shopquoteactivity", "maintenance", null, -1, Integer.MIN_VALUE));
    }
}
