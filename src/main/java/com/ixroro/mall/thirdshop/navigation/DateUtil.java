/*
 * Formats a millisecond timestamp, or the current time, with a SimpleDateFormat pattern under the
 * Chinese locale.
 */
package com.ixroro.mall.thirdshop.navigation;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化
 */
public class DateUtil {

    /**
     * 当前时间按 pattern 格式化
     */
    public static String format(String pattern) {
        return format(System.currentTimeMillis(), pattern);
    }

    public static String format(long millis, String pattern) {
        // A new formatter is made on each call, so the static method shares no SimpleDateFormat
        // state between callers. An invalid pattern throws IllegalArgumentException.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }
}
