/*
 * Fills a caller-supplied map with six activity routes of the "orderdetail" group, taking
 * destinations from two packages under one "/OrderDetail/" key prefix.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ixroro.aroundservice.activity.MyIllegalOrderActivity;
import com.ixroro.aroundservice.activity.OrderDetailActivity;
import com.ixroro.order.activity.Maintain4SShopOrderDetailsActivity;
import com.ixroro.order.activity.MyOrderListActivity;
import com.ixroro.order.activity.RepairOrderDetailsActivity;
import com.ixroro.order.activity.SeckillOrderDetailActivity;

import java.util.Map;

public class ARouter$$Group$$OrderDetail implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // All six entries pass null where RouteMeta.build takes a parameter type map, and pass the
    // same trailing -1 and Integer.MIN_VALUE.
    atlas.put("/OrderDetail/Maintain4SShop", RouteMeta.build(RouteType.ACTIVITY, Maintain4SShopOrderDetailsActivity.class, "/orderdetail/maintain4sshop", "orderdetail", null, -1, Integer.MIN_VALUE));
    atlas.put("/OrderDetail/MyOrderListActivity", RouteMeta.build(RouteType.ACTIVITY, MyOrderListActivity.class, "/orderdetail/myorderlistactivity", "orderdetail", null, -1, Integer.MIN_VALUE));
    atlas.put("/OrderDetail/Repair", RouteMeta.build(RouteType.ACTIVITY, RepairOrderDetailsActivity.class, "/orderdetail/repair", "orderdetail", null, -1, Integer.MIN_VALUE));
    atlas.put("/OrderDetail/SeckillCar", RouteMeta.build(RouteType.ACTIVITY, SeckillOrderDetailActivity.class, "/orderdetail/seckillcar", "orderdetail", null, -1, Integer.MIN_VALUE));
    // "/OrderDetail/illegal" and "/OrderDetail/illegal_detail" are separate keys; the first maps
    // to MyIllegalOrderActivity and the second to OrderDetailActivity from the aroundservice
    // package, not the order package.
    atlas.put("/OrderDetail/illegal", RouteMeta.build(RouteType.ACTIVITY, MyIllegalOrderActivity.class, "/orderdetail/illegal", "orderdetail", null, -1, Integer.MIN_VALUE));
    atlas.put("/OrderDetail/illegal_detail", RouteMeta.build(RouteType.ACTIVITY, OrderDetailActivity.class, "/orderdetail/illegal_detail", "orderdetail", null, -1, Integer.MIN_VALUE));
  }
}
