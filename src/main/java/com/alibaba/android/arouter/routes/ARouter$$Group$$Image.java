/*
 * Registers one image screen, ImagePagerActivity, with ARouter under the key
 * /Image/ImagePagerActivity and the group image.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ixroro.mall.photolibrary.activity.ImagePagerActivity;

import java.util.Map;

public class ARouter$$Group$$Image implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // This is the method's only put, and its stored path /image/imagepageractivity is the key
        // lowercased.
        atlas.put("/Image/ImagePagerActivity", RouteMeta.build(RouteType.ACTIVITY, ImagePagerActivity.class, "/image/imagepageractivity", "image", null, -1, Integer.MIN_VALUE));    }
}
