package com.alibaba.android.arouter.routes;

import java.util.Map;

/**
 * Routes for group "carcompare". The target classes sit in three packages (addcar, compare,
 * discuss) under com.ixroro.carcompare.ui, yet all share one group because every key starts with
 * "/CarCompare/". Each key repeats its class name, so each stored path is just that name
 * lowercased.
 */
public class ARouter$$Group$$CarCompare implements com.alibaba.android.arouter.facade.template.IRouteGroup {
  @Override
  public void loadInto(Map<String, com.alibaba.android.arouter.facade.model.RouteMeta> atlas) {
    atlas.put("/CarCompare/CarChooseListActivity", com.alibaba.android.arouter.facade.model.RouteMeta.build(com.alibaba.android.arouter.facade.enums.RouteType.ACTIVITY, com.ixroro.carcompare.ui.addcar.CarChooseListActivity.class, "/carcompare/carchooselistactivity", "carcompare", null, -1, -2147483648));
    atlas.put("/CarCompare/CarCompareDetailActivity", com.alibaba.android.arouter.facade.model.RouteMeta.build(com.alibaba.android.arouter.facade.enums.RouteType.ACTIVITY, com.ixroro.carcompare.ui.compare.CarCompareDetailActivity.class, "/carcompare/carcomparedetailactivity", "carcompare", null, -1, -2147483648));
    atlas.put("/CarCompare/CarCompareListActivity", com.alibaba.android.arouter.facade.model.RouteMeta.build(com.alibaba.android.arouter.facade.enums.RouteType.ACTIVITY, com.ixroro.carcompare.ui.addcar.CarCompareListActivity.class, "/carcompare/carcomparelistactivity", "carcompare", null, -1, -2147483648));
    atlas.put("/CarCompare/DiscussDetailActivity", com.alibaba.android.arouter.facade.model.RouteMeta.build(com.alibaba.android.arouter.facade.enums.RouteType.ACTIVITY, com.ixroro.carcompare.ui.discuss.DiscussDetailActivity.class, "/carcompare/discussdetailactivity", "carcompare", null, -1, -2147483648));
    atlas.put("/CarCompare/UserDiscussActivity", com.alibaba.android.arouter.facade.model.RouteMeta.build(com.alibaba.android.arouter.facade.enums.RouteType.ACTIVITY, com.ixroro.carcompare.ui.discuss.UserDiscussActivity.class, "/carcompare/userdiscussactivity", "carcompare", null, -1, -2147483648));
  }
}
