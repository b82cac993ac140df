/*
 * Registers two activity routes of group "autonews" into a map that the caller supplies:
 * "/AutoNews/PhotoInformation" opens AutoGalleryActivity and "/AutoNews/PicTxt" opens
 * AutoInfoDetailActivity, each stored with its key lowercased as the path.
 */
package com.alibaba.android.arouter.routes;

import java.util.Map;

public class ARouter$$Group$$AutoNews implements com.alibaba.android.arouter.facade.template.IRouteGroup {
  /**
   * Needs a non-null, modifiable atlas; existing entries under the same keys are overwritten.
   */
  @Override
  public void loadInto(Map<String, com.alibaba.android.arouter.facade.model.RouteMeta> atlas) {
    atlas.put("/AutoNews/PhotoInformation", com.alibaba.android.arouter.facade.model.RouteMeta.build(com.alibaba.android.arouter.facade.enums.RouteType.ACTIVITY, com.ixroro.autonews.activities.AutoGalleryActivity.class, "/autonews/photoinformation", "autonews", null, -1, -2147483648));
    atlas.put("/AutoNews/PicTxt", com.alibaba.android.arouter.facade.model.RouteMeta.build(com.alibaba.android.arouter.facade.enums.RouteType.ACTIVITY, com.ixroro.autonews.activities.AutoInfoDetailActivity.class, "/autonews/pictxt", "autonews", null, -1, -2147483648));
  }
}
