/*
 * Adds eight activity routes of the "myauto" group to a caller-supplied map. Each is keyed by a
 * "/MyAuto/..." path and holds a RouteMeta built from the activity class, a lower-cased copy of
 * the path and the group name.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ixroro.mall.auto.activity.AutoDetailActivity;
import com.ixroro.mall.auto.activity.AutoInfoActivityV3;
import com.ixroro.mall.auto.activity.AutoListControlActivity;
import com.ixroro.mall.auto.activity.CenterEditAutoActivity;
import com.ixroro.mall.auto.activity.MaintainAndRepairControlActivity;
import com.ixroro.mall.auto.activity.MaintainAutoInfoActivity;
import com.ixroro.mall.auto.activity.MaintainEditAutoActivity;
import com.ixroro.mall.auto.activity.RepairRecordActivity;

import java.util.Map;

public class ARouter$$Group$$MyAuto implements IRouteGroup {
  /**
   * Each put writes into the caller's map without clearing it, so entries already there survive,
   * and a second call replaces these eight keys with equal values.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/MyAuto/MaintainAndRepairControl", RouteMeta.build(RouteType.ACTIVITY, MaintainAndRepairControlActivity.class, "/myauto/maintainandrepaircontrol", "myauto", null, -1, Integer.MIN_VALUE));
    atlas.put("/MyAuto/MaintainAutoList", RouteMeta.build(RouteType.ACTIVITY, MaintainAutoInfoActivity.class, "/myauto/maintainautolist", "myauto", null, -1, Integer.MIN_VALUE));
    atlas.put("/MyAuto/MaintainEditAuto", RouteMeta.build(RouteType.ACTIVITY, MaintainEditAutoActivity.class, "/myauto/maintaineditauto", "myauto", null, -1, Integer.MIN_VALUE));
    atlas.put("/MyAuto/auto_detail", RouteMeta.build(RouteType.ACTIVITY, AutoDetailActivity.class, "/myauto/auto_detail", "myauto", null, -1, Integer.MIN_VALUE));
    atlas.put("/MyAuto/auto_list", RouteMeta.build(RouteType.ACTIVITY, AutoListControlActivity.class, "/myauto/auto_list", "myauto", null, -1, Integer.MIN_VALUE));
    // Key "/MyAuto/auto_list_Info" differs from "/MyAuto/auto_list" only by its suffix, so both
    // stay distinct keys; the stored path lower-cases "Info" to "info".
    atlas.put("/MyAuto/auto_list_Info", RouteMeta.build(RouteType.ACTIVITY, AutoInfoActivityV3.class, "/myauto/auto_list_info", "myauto", null, -1, Integer.MIN_VALUE));
    atlas.put("/MyAuto/edit_auto", RouteMeta.build(RouteType.ACTIVITY, CenterEditAutoActivity.class, "/myauto/edit_auto", "myauto", null, -1, Integer.MIN_VALUE));
    // "/MyAuto/repair_order" shares its last segment with "/Repair/repair_order" in group
    // "repair", but the full keys differ, so neither put overwrites the other.
    atlas.put("/MyAuto/repair_order", RouteMeta.build(RouteType.ACTIVITY, RepairRecordActivity.class, "/myauto/repair_order", "myauto", null, -1, Integer.MIN_VALUE));
  }
}
