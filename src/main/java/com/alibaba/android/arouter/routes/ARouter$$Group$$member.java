/*
 * Adds two activity routes of the "member" group to a caller-supplied map, both pointing at
 * activities in the vip package.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ixroro.vip.MemberActivityRefundActivity;
import com.ixroro.vip.MemberPayActivity;

import java.util.Map;

public class ARouter$$Group$$member implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key "/member/MemberActivityRefundActivity" keeps its capitals, while its stored path is
    // "/member/memberactivityrefundactivity".
    atlas.put("/member/MemberActivityRefundActivity", RouteMeta.build(RouteType.ACTIVITY, MemberActivityRefundActivity.class, "/member/memberactivityrefundactivity", "member", null, -1, Integer.MIN_VALUE));
    atlas.put("/member/MemberPayActivity", RouteMeta.build(RouteType.ACTIVITY, MemberPayActivity.class, "/member/memberpayactivity", "member", null, -1, Integer.MIN_VALUE));
  }
}
