/*
 * Registers two maintenance-record query screens with ARouter in the maintenancequery group.
 * loadInto adds both to the map it is given.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ixroro.aroundservice.maintenancerecord.activity.MaintenanceQueryOrderConfirmActivity;
import com.ixroro.aroundservice.maintenancerecord.activity.MaintenanceQueryPayActivity;

import java.util.Map;

public class ARouter$$Group$$MaintenanceQuery implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/MaintenanceQuery/MaintenanceQueryPayActivity", RouteMeta.build(RouteType.ACTIVITY, MaintenanceQueryPayActivity.class, "/maintenancequery/maintenancequerypayactivity", "maintenancequery", null, -1, Integer.MIN_VALUE));
        // The key drops the MaintenanceQuery prefix of MaintenanceQueryOrderConfirmActivity, so
        // callers use /MaintenanceQuery/OrderConfirmActivity, and the stored path is that key
        // lowercased.
        atlas.put("/MaintenanceQuery/OrderConfirmActivity", RouteMeta.build(RouteType.ACTIVITY, MaintenanceQueryOrderConfirmActivity.class, "/maintenancequery/orderconfirmactivity", "maintenancequery", null, -1, Integer.MIN_VALUE));    }
}
