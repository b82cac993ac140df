/*
 * Registers three mall screens with ARouter under the mall group, including the one keyed
 * MainHome. loadInto adds them to the map it receives and keeps no state.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ixroro.mall.main.activity.ComplaintsActivity;
import com.ixroro.mall.main.activity.MainActivity;
import com.ixroro.mall.main.activity.password.RealNameAuthenticationActivity;

import java.util.Map;

public class ARouter$$Group$$Mall implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/Mall/ComplaintsActivity", RouteMeta.build(RouteType.ACTIVITY, ComplaintsActivity.class, "/mall/complaintsactivity", "mall", null, -1, Integer.MIN_VALUE));
        // /Mall/MainHome opens MainActivity. The key does not match the class name, and its stored
        // path is /mall/mainhome.
        atlas.put("/Mall/MainHome", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/mall/mainhome", "mall", null, -1, Integer.MIN_VALUE));
        atlas.put("/Mall/RealNameAuthentication", RouteMeta.build(RouteType.ACTIVITY, RealNameAuthenticationActivity.class, "/mall/realnameauthentication", "mall", null, -1, Integer.MIN_VALUE));

    }
}
