/*
 * Puts a single RouteType.ACTIVITY route, "/Rescue/Emergency", into the caller's map, pointing at
 * EmergencyRescueActivity in group "rescue" with stored path "/rescue/emergency".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ixroro.mall.thirdshop.maintenance.activity.EmergencyRescueActivity;

import java.util.Map;

public class ARouter$$Group$$Rescue implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/Rescue/Emergency", RouteMeta.build(RouteType.ACTIVITY, EmergencyRescueActivity.class, "/rescue/emergency", "rescue", null, -1, Integer.MIN_VALUE));
  }
}
