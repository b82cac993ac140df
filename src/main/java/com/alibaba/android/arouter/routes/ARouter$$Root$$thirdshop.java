/*
 * Maps six group names to their group classes, storing Class objects rather than instances. Keys
 * compare as exact, case-sensitive strings, so lookups must spell each name exactly as it is
 * written here.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$thirdshop implements IRouteRoot {

    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
        // The key "4S" begins with a digit, but it is still an ordinary String key and is matched
        // by equals like the others.
        routes.put("4S", ARouter$$Group$$4S.class);
        routes.put("Installment", ARouter$$Group$$Installment.class);
        routes.put("MaintainPackage", ARouter$$Group$$MaintainPackage.class);
        routes.put("Maintenance", ARouter$$Group$$Maintenance.class);
        routes.put("Repair", ARouter$$Group$$Repair.class);
        routes.put("Rescue", ARouter$$Group$$Rescue.class);
    }
}
