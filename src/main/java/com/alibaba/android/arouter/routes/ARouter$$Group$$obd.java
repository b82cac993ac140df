/*
 * Registers the screens of the "obd" route group in the ARouter route table. loadInto adds one
 * RouteMeta per path string, and each RouteMeta is an ACTIVITY route that names its target
 * Activity class, a path and the group "obd". ARouter$$Root$$obd links the group name "obd" to
 * this class, not to the routes themselves, so these entries are written only when something calls
 * loadInto on an instance. The class keeps no state, and the map passed in is the only thing it
 * changes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ixroro.mall.obd.activity.CarCheckUpActivity;
import com.ixroro.mall.obd.activity.CarMaintenanceActivity;
import com.ixroro.mall.obd.activity.CarMonitorActivity;
import com.ixroro.mall.obd.activity.CarSafetyActivity;
import com.ixroro.mall.obd.activity.CarSettingActivity;
import com.ixroro.mall.obd.activity.ChooseProvinceActivity;
import com.ixroro.mall.obd.activity.CurrentLocationActivity;
import com.ixroro.mall.obd.activity.DeviceManageActivity;
import com.ixroro.mall.obd.activity.ExpressDetailActivity;
import com.ixroro.mall.obd.activity.FenceActivity;
import com.ixroro.mall.obd.activity.FenceSearchActivity;
import com.ixroro.mall.obd.activity.HistoricalReportActivity;
import com.ixroro.mall.obd.activity.HistoryTraceActivity;
import com.ixroro.mall.obd.activity.HistoryTraceDetailActivity;
import com.ixroro.mall.obd.activity.InsertOBDActivity;
import com.ixroro.mall.obd.activity.KnowOBDActivity;
import com.ixroro.mall.obd.activity.MaintainFenceActivity;
import com.ixroro.mall.obd.activity.MaintenanceSettingActivity;
import com.ixroro.mall.obd.activity.MyCarConditionActivity;
import com.ixroro.mall.obd.activity.OBDBlankActivity;
import com.ixroro.mall.obd.activity.OBDConfirmOrderActivity;
import com.ixroro.mall.obd.activity.OilPriceSettingActivity;
import com.ixroro.mall.obd.activity.SetCodeActivity;
import com.ixroro.mall.obd.activity.TravelStatisticsActivity;

import java.util.Map;

/**
 * The class has no fields, so any instance can fill any number of maps, and calling loadInto again
 * writes the same 24 keys again.
 */
public class ARouter$$Group$$obd implements IRouteGroup {

    /**
     * The method fills the caller's map instead of returning a new one. Under Map.put, if a key is
     * already present, the value from the last put replaces the earlier one, so registering the
     * same path string from two places keeps only one of them.
     */
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // The map key "/obd/BindingOBDCode" keeps its mixed case, but the path argument stored in
        // the RouteMeta is all lower case. String keys are compared with equals, so a lookup in
        // this map must use the mixed-case form exactly. Every entry passes null as the fifth
        // argument and ends with the same pair, -1 and -2147483648 (Integer.MIN_VALUE).
        atlas.put("/obd/BindingOBDCode", RouteMeta.build(RouteType.ACTIVITY, SetCodeActivity.class, "/obd/bindingobdcode", "obd", null, -1, -2147483648));
        // From this entry on, each key and its path argument are the same string, and the first
        // path segment is always the group argument "obd".
        atlas.put("/obd/car_check_up", RouteMeta.build(RouteType.ACTIVITY, CarCheckUpActivity.class, "/obd/car_check_up", "obd", null, -1, -2147483648));
        atlas.put("/obd/car_maintenance", RouteMeta.build(RouteType.ACTIVITY, CarMaintenanceActivity.class, "/obd/car_maintenance", "obd", null, -1, -2147483648));
        atlas.put("/obd/car_monitor", RouteMeta.build(RouteType.ACTIVITY, CarMonitorActivity.class, "/obd/car_monitor", "obd", null, -1, -2147483648));
        atlas.put("/obd/car_safety", RouteMeta.build(RouteType.ACTIVITY, CarSafetyActivity.class, "/obd/car_safety", "obd", null, -1, -2147483648));
        atlas.put("/obd/car_setting", RouteMeta.build(RouteType.ACTIVITY, CarSettingActivity.class, "/obd/car_setting", "obd", null, -1, -2147483648));
        atlas.put("/obd/choose_province", RouteMeta.build(RouteType.ACTIVITY, ChooseProvinceActivity.class, "/obd/choose_province", "obd", null, -1, -2147483648));
        atlas.put("/obd/current_location", RouteMeta.build(RouteType.ACTIVITY, CurrentLocationActivity.class, "/obd/current_location", "obd", null, -1, -2147483648));
        atlas.put("/obd/device_manage", RouteMeta.build(RouteType.ACTIVITY, DeviceManageActivity.class, "/obd/device_manage", "obd", null, -1, -2147483648));
        atlas.put("/obd/express_detail", RouteMeta.build(RouteType.ACTIVITY, ExpressDetailActivity.class, "/obd/express_detail", "obd", null, -1, -2147483648));
        atlas.put("/obd/fence", RouteMeta.build(RouteType.ACTIVITY, FenceActivity.class, "/obd/fence", "obd", null, -1, -2147483648));
        atlas.put("/obd/fence_search", RouteMeta.build(RouteType.ACTIVITY, FenceSearchActivity.class, "/obd/fence_search", "obd", null, -1, -2147483648));
        // The key and path say "history_report" while the target class is
        // HistoricalReportActivity. Lookup goes only by the string, so callers must use
        // "/obd/history_report", and the class name plays no part in finding the route.
        atlas.put("/obd/history_report", RouteMeta.build(RouteType.ACTIVITY, HistoricalReportActivity.class, "/obd/history_report", "obd", null, -1, -2147483648));
        atlas.put("/obd/history_trace", RouteMeta.build(RouteType.ACTIVITY, HistoryTraceActivity.class, "/obd/history_trace", "obd", null, -1, -2147483648));
        atlas.put("/obd/history_trace_detail", RouteMeta.build(RouteType.ACTIVITY, HistoryTraceDetailActivity.class, "/obd/history_trace_detail", "obd", null, -1, -2147483648));
        // The key, the path argument and the class named on this line must agree with each other.
        // Changing the class's name or package means changing both the import and this line, or
        // the route will point at a class that no longer exists.
        atlas.put("/obd/insert_obd", RouteMeta.build(RouteType.ACTIVITY, InsertOBDActivity.class, "/obd/insert_obd", "obd", null, -1, -2147483648));
        atlas.put("/obd/know_obd", RouteMeta.build(RouteType.ACTIVITY, KnowOBDActivity.class, "/obd/know_obd", "obd", null, -1, -2147483648));
        atlas.put("/obd/maintain_fence", RouteMeta.build(RouteType.ACTIVITY, MaintainFenceActivity.class, "/obd/maintain_fence", "obd", null, -1, -2147483648));
        atlas.put("/obd/maintenance_setting", RouteMeta.build(RouteType.ACTIVITY, MaintenanceSettingActivity.class, "/obd/maintenance_setting", "obd", null, -1, -2147483648));
        atlas.put("/obd/my_car_condition", RouteMeta.build(RouteType.ACTIVITY, MyCarConditionActivity.class, "/obd/my_car_condition", "obd", null, -1, -2147483648));
        atlas.put("/obd/obd_blank", RouteMeta.build(RouteType.ACTIVITY, OBDBlankActivity.class, "/obd/obd_blank", "obd", null, -1, -2147483648));
        atlas.put("/obd/obd_confirm_order", RouteMeta.build(RouteType.ACTIVITY, OBDConfirmOrderActivity.class, "/obd/obd_confirm_order", "obd", null, -1, -2147483648));
        atlas.put("/obd/oil_price_setting", RouteMeta.build(RouteType.ACTIVITY, OilPriceSettingActivity.class, "/obd/oil_price_setting", "obd", null, -1, -2147483648));
        // Entries are added in ASCII order of their keys, with capital B before lower case c. The
        // order has no effect on lookups because all 24 keys are distinct. If a duplicate key were
        // added, the later put would win.
        atlas.put("/obd/travel_statistics", RouteMeta.build(RouteType.ACTIVITY, TravelStatisticsActivity.class, "/obd/travel_statistics", "obd", null, -1, -2147483648));
    }
}
