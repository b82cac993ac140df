/*
 * Singleton that appends each recorded route to an in-memory list, in call order with duplicates
 * kept, and loses it when the process ends.
 */
package com.ixroro.mall.core.location.tracker;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录打开过的路由
 */
public class RouteTracker {
    private static RouteTracker instance;
    private final List<String> routes = new ArrayList<>();

    public static synchronized RouteTracker getInstance() {
        if (instance == null) {
            instance = new RouteTracker();
        }
        return instance;
    }

    public synchronized void recordRoute(String route) {
        routes.add(route);
    }
}
