/*
 * Adds two activity routes of the "scoremanager" group to a caller-supplied map, pointing at
 * ScoreManagerControlActivity and ScoreManagerActivityV2.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ixroro.mall.scoremanager.activity.ScoreManagerActivityV2;
import com.ixroro.mall.scoremanager.activity.ScoreManagerControlActivity;

import java.util.Map;

public class ARouter$$Group$$ScoreManager implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // "/ScoreManager/Control" keeps its capitals as the key, while its stored path is
    // "/scoremanager/control", so code matching on the map key must use the capitalised form.
    atlas.put("/ScoreManager/Control", RouteMeta.build(RouteType.ACTIVITY, ScoreManagerControlActivity.class, "/scoremanager/control", "scoremanager", null, -1, Integer.MIN_VALUE));
    atlas.put("/ScoreManager/score_manager_info", RouteMeta.build(RouteType.ACTIVITY, ScoreManagerActivityV2.class, "/scoremanager/score_manager_info", "scoremanager", null, -1, Integer.MIN_VALUE));
  }
}
