/*
 * Maps fourteen group names to their route-group classes. It stores Class objects rather than
 * instances, so each group's routes enter the route table only when a reader of this map creates
 * that class and calls its loadInto. Existing keys are overwritten by put.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$app implements IRouteRoot {

    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
        routes.put("AroundService", ARouter$$Group$$AroundService.class);
        routes.put("AutoNews", ARouter$$Group$$AutoNews.class);
        routes.put("CarCompare", ARouter$$Group$$CarCompare.class);
        routes.put("EmergencyAssistant", ARouter$$Group$$EmergencyAssistant.class);
        routes.put("Main", ARouter$$Group$$Main.class);
        routes.put("MaintenanceQuery", ARouter$$Group$$MaintenanceQuery.class);
        routes.put("Mall", ARouter$$Group$$Mall.class);
        routes.put("Message", ARouter$$Group$$Message.class);
        routes.put("NewAuto", ARouter$$Group$$NewAuto.class);
        routes.put("OrderDetail", ARouter$$Group$$OrderDetail.class);
        routes.put("ScoreManager", ARouter$$Group$$ScoreManager.class);
        // Keys are case-sensitive strings: "evaluate", "home" and "member" begin in lower case
        // while the others begin in capitals, and lookups must match each one exactly.
        routes.put("evaluate", ARouter$$Group$$evaluate.class);
        routes.put("home", ARouter$$Group$$home.class);
        routes.put("member", ARouter$$Group$$member.class);
    }
}
