/*
 * Registers five activity routes under group "repair" in a caller-supplied map; all five
 * destinations come from the thirdshop maintenance activity package.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ixroro.mall.thirdshop.maintenance.activity.ReserveMaintainAndHeadActivity;
import com.ixroro.mall.thirdshop.maintenance.activity.ReserveSuccessActivity;
import com.ixroro.mall.thirdshop.maintenance.activity.ServiceAdviserActivity;
import com.ixroro.mall.thirdshop.maintenance.activity.ServiceMechanicActivity;
import com.ixroro.mall.thirdshop.maintenance.activity.ServiceTypeActivity;

import java.util.Map;

public class ARouter$$Group$$Repair implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each stored path differs from its key only in the prefix case, e.g. "/Repair/service_type"
    // becomes "/repair/service_type"; a lookup in this map must still use the capital R.
    atlas.put("/Repair/appointment_success", RouteMeta.build(RouteType.ACTIVITY, ReserveSuccessActivity.class, "/repair/appointment_success", "repair", null, -1, Integer.MIN_VALUE));
    // Key "/Repair/repair_order" leads to ReserveMaintainAndHeadActivity, while
    // "/MyAuto/repair_order" in group "myauto" leads to RepairRecordActivity: same last segment,
    // different keys.
    atlas.put("/Repair/repair_order", RouteMeta.build(RouteType.ACTIVITY, ReserveMaintainAndHeadActivity.class, "/repair/repair_order", "repair", null, -1, Integer.MIN_VALUE));
    atlas.put("/Repair/service_adviser", RouteMeta.build(RouteType.ACTIVITY, ServiceAdviserActivity.class, "/repair/service_adviser", "repair", null, -1, Integer.MIN_VALUE));
    atlas.put("/Repair/service_mechanic", RouteMeta.build(RouteType.ACTIVITY, ServiceMechanicActivity.class, "/repair/service_mechanic", "repair", null, -1, Integer.MIN_VALUE));
    atlas.put("/Repair/service_type", RouteMeta.build(RouteType.ACTIVITY, ServiceTypeActivity.class, "/repair/service_type", "repair", null, -1, Integer.MIN_VALUE));
  }
}
