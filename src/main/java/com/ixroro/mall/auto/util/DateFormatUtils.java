/*
 * Static date helpers built on SimpleDateFormat with the China locale. A private parse turns
 * failures into null. The public methods then either try another pattern, return the input
 * unchanged, or return an empty string. Weekday names come from a Sunday-first array indexed by
 * Calendar's DAY_OF_WEEK minus one.
 */
package com.ixroro.mall.auto.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式转换
 */
public class DateFormatUtils {
    private static final String[] WEEKDAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /**
     * Builds a new formatter on every call, so no SimpleDateFormat instance is shared. A null date
     * makes parse throw NullPointerException, which is caught and turned into null.
     */
    private static Date parse(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(date);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    public static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /** 按 fromPattern 解析后以 toPattern 输出；无法解析时原样返回 */
    public static String convertFormat(String date, String fromPattern, String toPattern) {
        // Null or unparsable input is returned unchanged rather than reformatted; formatDate and
        // the three-string format are aliases of this method.
        Date d = parse(date, fromPattern);
        return d == null ? date : new SimpleDateFormat(toPattern, Locale.CHINA).format(d);
    }

    public static String formatDate(String date, String fromPattern, String toPattern) {
        return convertFormat(date, fromPattern, toPattern);
    }

    public static String format(String date, String fromPattern, String toPattern) {
        return convertFormat(date, fromPattern, toPattern);
    }

    public static String formatCurrentDate(String pattern) {
        return format(System.currentTimeMillis(), pattern);
    }

    /**
     * Gives the same output as formatCurrentDate; both format the current device time.
     */
    public static String formatCurrentTime(String pattern) {
        return format(System.currentTimeMillis(), pattern);
    }

    public static String getTodayDate() {
        return formatCurrentDate("yyyy-MM-dd");
    }

    /** 月份，从 0 开始（Calendar.MONTH） */
    public static int getCurrentMonth() {
        return Calendar.getInstance().get(Calendar.MONTH);
    }

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /** 今天之后第 days 天是星期几 */
    public static String getWeekday(int days) {
        // days may be zero or negative: 0 gives today and -1 gives yesterday.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return WEEKDAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** "yyyy-MM-dd HH:mm:ss" 时间是星期几 */
    public static String getWeekday(String time) {
        // Tries the full timestamp first, then the date-only pattern; if both fail it returns an
        // empty string.
        Date d = parse(time, "yyyy-MM-dd HH:mm:ss");
        if (d == null) {
            d = parse(time, "yyyy-MM-dd");
        }
        if (d == null) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        return WEEKDAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** 周几，如 "周一" */
    public static String getWeek(String time) {
        // An empty result stays empty, since there is nothing to replace.
        return getWeekday(time).replace("星期", "周");
    }

    /** 距结束日期的剩余时间（以服务器时间为准），如 "剩余3天"；已结束为 "已结束" */
    public static String getRemainingTime(String endDate, String serverTime) {
        // A missing or unparsable server time falls back to the device clock; only an unparsable
        // end date gives an empty string.
        Date end = parse(endDate, "yyyy-MM-dd HH:mm:ss");
        if (end == null) end = parse(endDate, "yyyy-MM-dd");
        Date now = parse(serverTime, "yyyy-MM-dd HH:mm:ss");
        if (now == null) now = new Date();
        if (end == null) {
            return "";
        }
        long diff = end.getTime() - now.getTime();
        if (diff <= 0) {
            return "已结束";
        }
        // Whole days are truncated, so 50 hours left gives 2 days. Under a day, hours are also
        // truncated but never below 1: 30 minutes gives 1 hour, and 23.5 hours gives 23.
        long day = diff / (24L * 3600 * 1000);
        if (day > 0) {
            return "剩余" + day + "天";
        }
        return "剩余" + Math.max(1, diff / (3600L * 1000)) + "小时";
    }
}
