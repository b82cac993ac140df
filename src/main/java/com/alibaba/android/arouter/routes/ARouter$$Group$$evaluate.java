/*
 * Registers one activity route in group "evaluate". Because the group prefix is already lower
 * case, only the last segment changes case, from "ServiceEvaluationDetailActivity" in the key to
 * all lower case in the stored path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ixroro.evaluate.ServiceEvaluationDetailActivity;

import java.util.Map;

public class ARouter$$Group$$evaluate implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/evaluate/ServiceEvaluationDetailActivity", RouteMeta.build(RouteType.ACTIVITY, ServiceEvaluationDetailActivity.class, "/evaluate/serviceevaluationdetailactivity", "evaluate", null, -1, Integer.MIN_VALUE));
  }
}
