/*
 * Registers five activity routes of group "common" into a map that the caller supplies, with one
 * put per key and each RouteMeta storing the key lowercased as its path. The targets span the
 * payment, amap, auto and base activity packages under com.ixroro.mall, and only the "/Common/"
 * key prefix groups them together.
 */
package com.alibaba.android.arouter.routes;

import java.util.Map;

public class ARouter$$Group$$Common implements com.alibaba.android.arouter.facade.template.IRouteGroup {
  @Override
  public void loadInto(Map<String, com.alibaba.android.arouter.facade.model.RouteMeta> atlas) {
    atlas.put("/Common/PayFinish", com.alibaba.android.arouter.facade.model.RouteMeta.build(com.alibaba.android.arouter.facade.enums.RouteType.ACTIVITY, com.ixroro.mall.payment.activity.PayFinishActivity.class, "/common/payfinish", "common", null, -1, -2147483648));
    atlas.put("/Common/RouteAmap", com.alibaba.android.arouter.facade.model.RouteMeta.build(com.alibaba.android.arouter.facade.enums.RouteType.ACTIVITY, com.ixroro.mall.amap.activity.AMapRouteNActivity.class, "/common/routeamap", "common", null, -1, -2147483648));
    // Key "WebH5" opens HXWebActivity, and its stored path becomes "/common/webh5".
    atlas.put("/Common/WebH5", com.alibaba.android.arouter.facade.model.RouteMeta.build(com.alibaba.android.arouter.facade.enums.RouteType.ACTIVITY, com.ixroro.mall.activity.HXWebActivity.class, "/common/webh5", "common", null, -1, -2147483648));
    // The two choose_* keys are already lowercase after the prefix, so each stored path differs
    // from its key only where "/Common/" becomes "/common/".
    atlas.put("/Common/choose_auto_model", com.alibaba.android.arouter.facade.model.RouteMeta.build(com.alibaba.android.arouter.facade.enums.RouteType.ACTIVITY, com.ixroro.mall.auto.activity.automodel.ChooseAutoModelActivity.class, "/common/choose_auto_model", "common", null, -1, -2147483648));
    atlas.put("/Common/choose_brand", com.alibaba.android.arouter.facade.model.RouteMeta.build(com.alibaba.android.arouter.facade.enums.RouteType.ACTIVITY, com.ixroro.mall.auto.activity.automodel.ChooseBrandActivity.class, "/common/choose_brand", "common", null, -1, -2147483648));
  }
}
