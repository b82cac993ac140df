/*
 * Registers twelve activity routes of group "aroundservice" into a map that the caller supplies.
 * loadInto makes one Map.put per route, keyed by a "/AroundService/..." string, with a RouteMeta
 * whose stored path is that key lowercased and whose group is "aroundservice". Every target is a
 * class in com.ixroro.aroundservice.activity, and no state is kept between calls.
 */
package com.alibaba.android.arouter.routes;

import java.util.Map;

/**
 * Has no fields, so every instance adds the same routes.
 */
public class ARouter$$Group$$AroundService implements com.alibaba.android.arouter.facade.template.IRouteGroup {
  /**
   * atlas must be non-null and modifiable; entries under the same keys are replaced, and all other
   * entries are left untouched.
   */
  @Override
  public void loadInto(Map<String, com.alibaba.android.arouter.facade.model.RouteMeta> atlas) {
    // Key "AMap" opens AroundServiceListOnMapActivity; its stored path is "/aroundservice/amap",
    // the key lowercased, while the lookup key keeps its capitals.
    atlas.put("/AroundService/AMap", com.alibaba.android.arouter.facade.model.RouteMeta.build(com.alibaba.android.arouter.facade.enums.RouteType.ACTIVITY, com.ixroro.aroundservice.activity.AroundServiceListOnMapActivity.class, "/aroundservice/amap", "aroundservice", null, -1, -2147483648));
    // ChooseCityActivity does not open a class of that name; it opens PositionActivity.
    atlas.put("/AroundService/ChooseCityActivity", com.alibaba.android.arouter.facade.model.RouteMeta.build(com.alibaba.android.arouter.facade.enums.RouteType.ACTIVITY, com.ixroro.aroundservice.activity.PositionActivity.class, "/aroundservice/choosecityactivity", "aroundservice", null, -1, -2147483648));
    // Keys here that begin with "illegal" or "Illegal" drop the Activity suffix of their classes,
    // and some rename the class outright: "illegal_list" opens IllegalQueryResultActivity.
    atlas.put("/AroundService/IllegalConfiscate", com.alibaba.android.arouter.facade.model.RouteMeta.build(com.alibaba.android.arouter.facade.enums.RouteType.ACTIVITY, com.ixroro.aroundservice.activity.IllegalConfiscateActivity.class, "/aroundservice/illegalconfiscate", "aroundservice", null, -1, -2147483648));
    // In string order lowercase keys come after uppercase ones, so this route follows
    // IllegalConfiscate; the order of the puts has no effect unless two keys are equal.
    atlas.put("/AroundService/cancel_order", com.alibaba.android.arouter.facade.model.RouteMeta.build(com.alibaba.android.arouter.facade.enums.RouteType.ACTIVITY, com.ixroro.aroundservice.activity.AroundServiceCancelOrderDetailActivity.class, "/aroundservice/cancel_order", "aroundservice", null, -1, -2147483648));
    atlas.put("/AroundService/illegal_detail", com.alibaba.android.arouter.facade.model.RouteMeta.build(com.alibaba.android.arouter.facade.enums.RouteType.ACTIVITY, com.ixroro.aroundservice.activity.IllegalDetailActivity.class, "/aroundservice/illegal_detail", "aroundservice", null, -1, -2147483648));
    atlas.put("/AroundService/illegal_list", com.alibaba.android.arouter.facade.model.RouteMeta.build(com.alibaba.android.arouter.facade.enums.RouteType.ACTIVITY, com.ixroro.aroundservice.activity.IllegalQueryResultActivity.class, "/aroundservice/illegal_list", "aroundservice", null, -1, -2147483648));
    atlas.put("/AroundService/illegal_processing", com.alibaba.android.arouter.facade.model.RouteMeta.build(com.alibaba.android.arouter.facade.enums.RouteType.ACTIVITY, com.ixroro.aroundservice.activity.IllegalProcessingActivity.class, "/aroundservice/illegal_processing", "aroundservice", null, -1, -2147483648));
    // illegal_processing_success and illegal_processing are distinct keys, and their shared prefix
    // has no effect on lookup.
    atlas.put("/AroundService/illegal_processing_success", com.alibaba.android.arouter.facade.model.RouteMeta.build(com.alibaba.android.arouter.facade.enums.RouteType.ACTIVITY, com.ixroro.aroundservice.activity.IllegalProcessingSuccessActivity.class, "/aroundservice/illegal_processing_success", "aroundservice", null, -1, -2147483648));
    atlas.put("/AroundService/large_image", com.alibaba.android.arouter.facade.model.RouteMeta.build(com.alibaba.android.arouter.facade.enums.RouteType.ACTIVITY, com.ixroro.aroundservice.activity.LargeImageActivity.class, "/aroundservice/large_image", "aroundservice", null, -1, -2147483648));
    // Key "license_change" opens DriversLicenseChangeActivity.
    atlas.put("/AroundService/license_change", com.alibaba.android.arouter.facade.model.RouteMeta.build(com.alibaba.android.arouter.facade.enums.RouteType.ACTIVITY, com.ixroro.aroundservice.activity.DriversLicenseChangeActivity.class, "/aroundservice/license_change", "aroundservice", null, -1, -2147483648));
    // Key "pay" opens PeripheralServicesPayActivity.
    atlas.put("/AroundService/pay", com.alibaba.android.arouter.facade.model.RouteMeta.build(com.alibaba.android.arouter.facade.enums.RouteType.ACTIVITY, com.ixroro.aroundservice.activity.PeripheralServicesPayActivity.class, "/aroundservice/pay", "aroundservice", null, -1, -2147483648));
    atlas.put("/AroundService/vehicle_inspection", com.alibaba.android.arouter.facade.model.RouteMeta.build(com.alibaba.android.arouter.facade.enums.RouteType.ACTIVITY, com.ixroro.aroundservice.activity.VehicleInspectionActivity.class, "/aroundservice/vehicle_inspection", "aroundservice", null, -1, -2147483648));
  }
}
