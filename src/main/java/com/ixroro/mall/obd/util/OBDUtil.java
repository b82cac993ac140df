/*
 * Static helpers for the OBD screens. They convert between metre counts and short distance
 * strings, build map bounds around a circle or a set of points, and convert a coordinate pair with
 * a fixed polynomial offset. boundsAround is built from four offsetPoint calls, one per compass
 * direction.
 */
package com.ixroro.mall.obd.util;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

import java.util.List;

/**
 * OBD 工具：距离格式化、围栏范围计算、坐标转换
 */
public class OBDUtil {

    /**
     * Radius in metres, used to turn metre offsets into angles and to scale the conversion
     * offsets.
     */
    private static final double EARTH_RADIUS = 6378137.0;
    private static final double EE = 0.00669342162296594323;

    /**
     * 车辆体检时轮流显示的检测项
     */
    public static final String[] faultTexts = new String[]{
            "发动机系统", "变速箱系统", "制动系统", "安全气囊系统", "车身系统", "排放系统", "电源系统", "空调系统", "转向系统", "仪表系统"};

    public enum Direction {
        East, West, South, North
    }

    /**
     * 米转显示文字：1000米以下 "500m"，以上 "5.5km"
     */
    public static String formatDistance(int meters) {
        // Below 1000 the exact metre count is kept; for example, 999 gives "999m".
        if (meters < 1000) {
            return meters + "m";
        }
        // Whole kilometres drop the decimal, so 2000 gives "2km". Otherwise integer division
        // truncates to one decimal: 1550 gives 15 / 10.0 = 1.5, so "1.5km".
        return meters % 1000 == 0 ? meters / 1000 + "km" : (meters / 100) / 10.0 + "km";
    }

    /**
     * formatDistance 的反向："500m" -> 500，"10km" -> 10000
     */
    public static int parseDistance(String text) {
        if (text.endsWith("km")) {
            // Strips the two-letter suffix and scales, so "1.5km" gives 1500; the cast truncates
            // any fraction of a metre.
            return (int) (Double.parseDouble(text.substring(0, text.length() - 2)) * 1000);
        }
        // Any other text is treated as ending in a one-character unit such as "m".
        return (int) Double.parseDouble(text.substring(0, text.length() - 1));
    }

    /**
     * 从 center 向 direction 方向偏移 meters 米的点
     */
    public static LatLng offsetPoint(LatLng center, double meters, Direction direction) {
        // Arc length over radius gives radians; for example, 500 m is about 7.84e-5 rad, roughly
        // 0.0045 degrees of latitude.
        double dLat = Math.toDegrees(meters / EARTH_RADIUS);
        // A parallel shrinks by cos(latitude), so the same distance spans more longitude away from
        // the equator: at 60 degrees, 500 m is about 0.009 degrees.
        double dLng = Math.toDegrees(meters / (EARTH_RADIUS * Math.cos(Math.toRadians(center.latitude))));
        switch (direction) {
            case East:
                return new LatLng(center.latitude, center.longitude + dLng);
            case West:
                return new LatLng(center.latitude, center.longitude - dLng);
            case North:
                return new LatLng(center.latitude + dLat, center.longitude);
            default:
                return new LatLng(center.latitude - dLat, center.longitude);
        }
    }

    /**
     * 包含以 center 为圆心、radius 米为半径的圆的范围
     */
    public static LatLngBounds boundsAround(int radius, LatLng center) {
        // The south-west corner takes the south latitude and the west longitude, and the
        // north-east corner takes the north latitude and the east longitude, so the box just
        // encloses the circle.
        return new LatLngBounds(new LatLng(offsetPoint(center, radius, Direction.South).latitude, offsetPoint(center, radius, Direction.West).longitude),
                new LatLng(offsetPoint(center, radius, Direction.North).latitude, offsetPoint(center, radius, Direction.East).longitude));
    }

    /**
     * 包含所有点的范围
     */
    public static LatLngBounds boundsOfPoints(List<LatLng> points) {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (LatLng point : points) {
            builder.include(point);
        }
        return builder.build();
    }

    /**
     * 高德坐标(GCJ-02)转GPS坐标(WGS-84)：减去在该点算出的偏移
     */
    public static LatLng toWgs84(double lat, double lng) {
        double dLat = transformLat(lng - 105.0, lat - 35.0);
        double dLng = transformLng(lng - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * Math.PI;
        double magic = Math.sin(radLat);
        magic = 1 - EE * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        // These lines turn the polynomial values into degree offsets by dividing by
        // latitude-dependent scales built from EARTH_RADIUS, EE and the sine and cosine of the
        // latitude.
        dLat = (dLat * 180.0) / ((EARTH_RADIUS * (1 - EE)) / (magic * sqrtMagic) * Math.PI);
        dLng = (dLng * 180.0) / (EARTH_RADIUS / sqrtMagic * Math.cos(radLat) * Math.PI);
        return new LatLng(lat - dLat, lng - dLng);
    }

    private static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double transformLng(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        return ret;
    }
}
