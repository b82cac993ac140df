/*
 * Registers one activity route, "/NewAuto/NewAutoCalendarActivity", in group "newauto" by putting
 * its RouteMeta into the map the caller passes; the stored path is the lower-cased key.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ixroro.autonews.activities.NewAutoCalendarActivity;

import java.util.Map;

public class ARouter$$Group$$NewAuto implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/NewAuto/NewAutoCalendarActivity", RouteMeta.build(RouteType.ACTIVITY, NewAutoCalendarActivity.class, "/newauto/newautocalendaractivity", "newauto", null, -1, Integer.MIN_VALUE));
  }
}
