/*
 * Puts one activity route, "/home/AllProjectActivity", into the caller's map under group "home",
 * with the stored path lower-cased to "/home/allprojectactivity".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ixroro.home.ui.AllProjectActivity;

import java.util.Map;

public class ARouter$$Group$$home implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/home/AllProjectActivity", RouteMeta.build(RouteType.ACTIVITY, AllProjectActivity.class, "/home/allprojectactivity", "home", null, -1, Integer.MIN_VALUE));
  }
}
