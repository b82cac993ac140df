package com.ixroro.mall.core.location.tracker;

public class RouteTracker {
}
