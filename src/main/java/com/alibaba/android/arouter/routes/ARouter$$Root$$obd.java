/*
 * Maps the key "obd" to ARouter$$Group$$obd, whose entries all pass "obd" as their group argument,
 * so the key and those entries match.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$obd implements IRouteRoot {

    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
        routes.put("obd", ARouter$$Group$$obd.class);
    }
}
