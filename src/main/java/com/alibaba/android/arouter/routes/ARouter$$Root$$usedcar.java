/*
 * Maps two group names to their group classes. The key "used_car", with its underscore, matches
 * the group argument in ARouter$$Group$$used_car, not the "usedcar" spelling in this class's name.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$usedcar implements IRouteRoot {

    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
        routes.put("extendedWarranty", ARouter$$Group$$extendedWarranty.class);
        routes.put("used_car", ARouter$$Group$$used_car.class);
    }
}
