/*
 * Wraps vehicle data in the shared Event type and posts it to the default EventBus as a sticky
 * event. It also pulls a single vehicle back out of an event's payload by key through AutoManager.
 */
package com.ixroro.mall.pointstore.util;

import com.ixroro.mall.auto.data.AutoManager;
import com.ixroro.mall.auto.model.MyAuto;
import com.ixroro.mall.core.model.Event;

import java.util.ArrayList;

/**
 * 在使用eventBus进行车辆相关事件通知处理, 使用该类简化操作
 */
public class AutoEventHelper {

    public static void postAutoEvent(MyAuto autos) {
        Event autoEvent = new Event(autos, "myAuto_event_KEY");
        // Sticky, so the last posted event stays cached and subscribers that register later still
        // receive it.
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(autoEvent);
    }

    public static MyAuto getAutoFromEvent(Event event, String key) {
        // Unchecked cast; obj must be an ArrayList<MyAuto>, or a ClassCastException is thrown.
        ArrayList<MyAuto> autoList = (ArrayList<MyAuto>) event.obj;
        return AutoManager.getInstance().getAuto(autoList, key);
    }
}
