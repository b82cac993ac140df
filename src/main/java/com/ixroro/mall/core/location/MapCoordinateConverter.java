/*
 * Converts coordinates between GCJ-02 and BD-09 in both directions with the same polar-form step.
 * gcj02ToBd09 adjusts the radius and angle and then adds fixed offsets. bd09ToGcj02 subtracts
 * those offsets first and then applies the opposite adjustments.
 */
package com.ixroro.mall.core.location;

import com.amap.api.maps.model.LatLng;

/**
 * 高德（GCJ-02）与百度（BD-09）经纬度坐标互相转换
 */
public class MapCoordinateConverter {
    private static final double X_PI = 52.35987755982988;

    /**
     * 高德经纬度 转百度经纬度
     */
    public static LatLng gcj02ToBd09(double lat, double lng) {
        double x = lng, y = lat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * X_PI);
        double bd_lng = z * Math.cos(theta) + 0.0065;
        double bd_lat = z * Math.sin(theta) + 0.006;
        return new LatLng(bd_lat, bd_lng);
    }

    /**
     * 百度经纬度 转高德经纬度
     */
    public static LatLng bd09ToGcj02(double lat, double lng) {
        // The offsets are removed before the polar step, the reverse of the order in gcj02ToBd09,
        // so converting one way and back only approximately restores the input.
        double x = lng - 0.0065, y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        double gg_lng = z * Math.cos(theta);
        double gg_lat = z * Math.sin(theta);
        return new LatLng(gg_lat, gg_lng);
    }
}
