/*
 * Adds ten activity routes of the "pointstore" group to the map handed in by the caller. Each key
 * is a "/PointStore/..." path with capitals. The RouteMeta stored under it carries the activity
 * class, the same path lower-cased, the group name and the same trailing arguments as every other
 * entry.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ixroro.mall.pointstore.ui.PointLuckDrawActivity;
import com.ixroro.mall.pointstore.ui.confirmexchange.ConfirmActivity;
import com.ixroro.mall.pointstore.ui.goodsdetail.PointGoodsDetailActivity;
import com.ixroro.mall.pointstore.ui.goodslist.PointGoodsListActivity;
import com.ixroro.mall.pointstore.ui.homepage.PointHomePageActivity;
import com.ixroro.mall.pointstore.ui.homepage.PointHomePageControlActivity;
import com.ixroro.mall.pointstore.ui.homepage.PointHomeWebPageActivity;
import com.ixroro.mall.pointstore.ui.order.PointsOrderDetailActivity;
import com.ixroro.mall.pointstore.ui.paysuccess.PointPayActivity;
import com.ixroro.mall.pointstore.ui.paysuccess.PointPaySuccessActivity;

import java.util.Map;

public class ARouter$$Group$$PointStore implements IRouteGroup {
  /**
   * Puts go straight into the caller's map, so existing entries with other keys stay, and any
   * existing entry under one of these ten keys is replaced.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/PointStore/ConfirmActivity", RouteMeta.build(RouteType.ACTIVITY, ConfirmActivity.class, "/pointstore/confirmactivity", "pointstore", null, -1, Integer.MIN_VALUE));
    // The home-page control, home-page and web-page activities each get their own key
    // ("/PointStore/HomeControl", "/PointStore/PointHomePageActivity",
    // "/PointStore/PointHomeWebPageActivity"), so a caller picks the screen by key.
    atlas.put("/PointStore/HomeControl", RouteMeta.build(RouteType.ACTIVITY, PointHomePageControlActivity.class, "/pointstore/homecontrol", "pointstore", null, -1, Integer.MIN_VALUE));
    // Key "/PointStore/OrderDetail" has stored path "/pointstore/orderdetail" and lives in group
    // "pointstore", apart from the "orderdetail" group whose keys start with "/OrderDetail/".
    atlas.put("/PointStore/OrderDetail", RouteMeta.build(RouteType.ACTIVITY, PointsOrderDetailActivity.class, "/pointstore/orderdetail", "pointstore", null, -1, Integer.MIN_VALUE));
    atlas.put("/PointStore/PointGoodsDetailActivity", RouteMeta.build(RouteType.ACTIVITY, PointGoodsDetailActivity.class, "/pointstore/pointgoodsdetailactivity", "pointstore", null, -1, Integer.MIN_VALUE));
    atlas.put("/PointStore/PointGoodsListActivity", RouteMeta.build(RouteType.ACTIVITY, PointGoodsListActivity.class, "/pointstore/pointgoodslistactivity", "pointstore", null, -1, Integer.MIN_VALUE));
    atlas.put("/PointStore/PointHomePageActivity", RouteMeta.build(RouteType.ACTIVITY, PointHomePageActivity.class, "/pointstore/pointhomepageactivity", "pointstore", null, -1, Integer.MIN_VALUE));
    atlas.put("/PointStore/PointHomeWebPageActivity", RouteMeta.build(RouteType.ACTIVITY, PointHomeWebPageActivity.class, "/pointstore/pointhomewebpageactivity", "pointstore", null, -1, Integer.MIN_VALUE));
    atlas.put("/PointStore/PointLuckDrawActivity", RouteMeta.build(RouteType.ACTIVITY, PointLuckDrawActivity.class, "/pointstore/pointluckdrawactivity", "pointstore", null, -1, Integer.MIN_VALUE));
    // PointPayActivity and PointPaySuccessActivity both come from the paysuccess package, but each
    // has its own key.
    atlas.put("/PointStore/PointPayActivity", RouteMeta.build(RouteType.ACTIVITY, PointPayActivity.class, "/pointstore/pointpayactivity", "pointstore", null, -1, Integer.MIN_VALUE));
    atlas.put("/PointStore/PointPaySuccessActivity", RouteMeta.build(RouteType.ACTIVITY, PointPaySuccessActivity.class, "/pointstore/pointpaysuccessactivity", "pointstore", null, -1, Integer.MIN_VALUE));
  }
}
