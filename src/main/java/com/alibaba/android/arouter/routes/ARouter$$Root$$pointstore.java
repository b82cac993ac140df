/*
 * Maps the group name "PointStore" to its group class. Storing the class rather than an instance
 * leaves creating that group's routes to whoever reads this map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$pointstore implements IRouteRoot {

    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
        routes.put("PointStore", ARouter$$Group$$PointStore.class);
    }
}
