/*
 * Maps five group names to their group classes, storing Class objects. The key "Image" is its own
 * group and is separate from the "/used_car/image" path, which ARouter$$Group$$used_car places in
 * the "used_car" group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$mallcore implements IRouteRoot {

    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
        routes.put("ChatWeb", ARouter$$Group$$ChatWeb.class);
        routes.put("Common", ARouter$$Group$$Common.class);
        routes.put("Coupon", ARouter$$Group$$Coupon.class);
        routes.put("Image", ARouter$$Group$$Image.class);
        routes.put("MyAuto", ARouter$$Group$$MyAuto.class);
    }
}
