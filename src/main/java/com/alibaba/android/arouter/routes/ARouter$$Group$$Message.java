/*
 * Registers two activity routes in group "message" by putting them into the map the caller passes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ixroro.mall.message.activity.MessageListActivity;
import com.ixroro.mall.message.activity.MyMessageActivity;

import java.util.Map;

public class ARouter$$Group$$Message implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key "/Message/MessageCenter" keeps its capitals while the stored path is
    // "/message/messagecenter", so a map lookup must use the key's exact case.
    atlas.put("/Message/MessageCenter", RouteMeta.build(RouteType.ACTIVITY, MyMessageActivity.class, "/message/messagecenter", "message", null, -1, Integer.MIN_VALUE));
    atlas.put("/Message/list", RouteMeta.build(RouteType.ACTIVITY, MessageListActivity.class, "/message/list", "message", null, -1, Integer.MIN_VALUE));
  }
}
