/*
 * Formats timestamps with a new China-locale SimpleDateFormat on each call, and turns a server
 * time string into relative text.
 */
package com.ixroro.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化
 */
public class DateUtil {

    /** 当前时间按 pattern 格式化 */
    public static String format(String pattern) {
        return format(System.currentTimeMillis(), pattern);
    }

    public static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /**
     * 资讯时间：一分钟内"刚刚"，一小时内"n分钟前"，一天内"n小时前"，其余 yyyy-MM-dd
     *
     * @param date "yyyy-MM-dd HH:mm:ss" 格式，无法解析时原样返回
     */
    public static String formatDate(String date) {
        try {
            long time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(date).getTime();
            // The difference is in whole seconds: 90 gives "1分钟前", 7200 gives "2小时前", and a future
            // time is negative and gives "刚刚".
            long diff = (System.currentTimeMillis() - time) / 1000;
            if (diff < 60) return "刚刚";
            if (diff < 3600) return diff / 60 + "分钟前";
            if (diff < 86400) return diff / 3600 + "小时前";
            // Both parsing and formatting use the device's default time zone.
            return format(time, "yyyy-MM-dd");
        } catch (Exception e) {
            return date;
        }
    }
}
