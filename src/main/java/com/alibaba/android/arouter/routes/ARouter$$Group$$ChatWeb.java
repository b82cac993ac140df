package com.alibaba.android.arouter.routes;

import java.util.Map;

/**
 * Single route in group "chatweb". Its activity lives in com.ixroro.mall.chart, not in a chatweb
 * package.
 */
public class ARouter$$Group$$ChatWeb implements com.alibaba.android.arouter.facade.template.IRouteGroup {
  @Override
  public void loadInto(Map<String, com.alibaba.android.arouter.facade.model.RouteMeta> atlas) {
    atlas.put("/ChatWeb/ChatWebActivity", com.alibaba.android.arouter.facade.model.RouteMeta.build(com.alibaba.android.arouter.facade.enums.RouteType.ACTIVITY, com.ixroro.mall.chart.ChatWebActivity.class, "/chatweb/chatwebactivity", "chatweb", null, -1, -2147483648));
  }
}
