/*
 * Maps the group name "DrivingExam" to its group class. It stores the class, not an instance, so
 * that group's routes load only when the class is created and its loadInto is called.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$drivingexam implements IRouteRoot {

    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
        routes.put("DrivingExam", ARouter$$Group$$DrivingExam.class);
    }
}
