/*
 * Registers two activity routes in the main group with ARouter, taking their classes from the
 * order and evaluate packages.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ixroro.evaluate.ServiceEvaluationActivity;
import com.ixroro.order.activity.OrderRefundInfoActivity;

import java.util.Map;

public class ARouter$$Group$$Main implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // The key carries an Ali prefix that the class OrderRefundInfoActivity lacks, and the
        // stored path /main/aliorderrefundinfoactivity keeps that prefix.
        atlas.put("/Main/AliOrderRefundInfoActivity", RouteMeta.build(RouteType.ACTIVITY, OrderRefundInfoActivity.class, "/main/aliorderrefundinfoactivity", "main", null, -1, Integer.MIN_VALUE));
        atlas.put("/Main/ServiceEvaluationActivity", RouteMeta.build(RouteType.ACTIVITY, ServiceEvaluationActivity.class, "/main/serviceevaluationactivity", "main", null, -1, Integer.MIN_VALUE));    }
}
