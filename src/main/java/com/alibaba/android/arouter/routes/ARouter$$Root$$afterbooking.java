/*
 * Maps the group name "AfterBooking" to its group class. It stores the class rather than an
 * instance, so that group's routes are only written when something instantiates the class and
 * calls loadInto on it.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$afterbooking implements IRouteRoot {

    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
        routes.put("AfterBooking", ARouter$$Group$$AfterBooking.class);
    }
}
