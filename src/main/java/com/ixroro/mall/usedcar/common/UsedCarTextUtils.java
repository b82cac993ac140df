/*
 * Stateless static helpers that reshape strings for display. A timestamp becomes a relative
 * publish label measured against the current clock, and strings are cut around their last
 * separator. Dates are zero-padded and decimal strings lose trailing zeros. The remaining helpers
 * act on Android objects: preferences, a drawer and an input field. No method depends on another
 * or on call order.
 */
package com.ixroro.mall.usedcar.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.widget.DrawerLayout;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;

import com.ixroro.mall.core.location.PriceFormatter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * (二手车相关中文用的)
 */

public class UsedCarTextUtils extends PriceFormatter {

    /**
     * Expects yyyy-MM-dd HH:mm:ss in the default time zone, or throws ParseException. Under a
     * minute, including future times whose difference is negative, gives 刚刚发布. Up to an hour gives
     * whole minutes (150000 ms gives 2分钟), and up to a day gives whole hours (exactly 24 hours
     * gives 24小时).
     */
    public static String formatPublishTime(String startTime) throws ParseException {
        SimpleDateFormat allPattern = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat shortPattern = new SimpleDateFormat("yyyy-MM-dd");
        Date begin = allPattern.parse(startTime);
        String todayStr = shortPattern.format(new Date());
        //计算当前时间和操作时间的时间差
        long between = (System.currentTimeMillis() - begin.getTime());
        //日期处理
        String result = "";
        ///个性化时间处理
        //小于1分钟
        if (between < 1 * 60 * 1000) {
            result = "刚刚发布";
        }  //小于等于1小时
        else if (between <= 1 * 60 * 60 * 1000) {
            result = (int) between / 60 / 1000 + "分钟";
        } else if (between > 5 * 60 * 1000 && between <= 1 * 24 * 60 * 60 * 1000) {
            result = (int) between / 60 / 60 / 1000 + "小时";
        } else if (between > 1 * 24 * 60 * 60 * 1000 && todayStr.substring(0, 4).equals(startTime.substring(0, 4))) {
            result = startTime.substring(5, 10);
        } else {
            result = startTime.substring(2, 10);
        }
        return result;
    }

    /**
     * 截取最后一个分隔符左边的字符串
     *
     * @param source 原字符串
     * @param last   分隔符
     * @return 最后一个分隔符之前的部分, 找不到分隔符时返回原字符串
     */
    public static String substringBeforeLast(String source, String last) {
        if (!TextUtils.isEmpty(source) && !TextUtils.isEmpty(last)) {
            int findIndex = source.lastIndexOf(last);
            if (findIndex != -1) {
                source = source.substring(0, findIndex);
            }
        }
        return source;
    }

    /**
     * Skips the whole separator length, so "a/b/c" with "/" gives "c". Null or empty input, or no
     * match, returns source unchanged.
     */
    public static String substringAfterLast(String source, String last) {
        if (!TextUtils.isEmpty(source) && !TextUtils.isEmpty(last)) {
            int findIndex = source.lastIndexOf(last);
            if (findIndex != -1) {
                source = source.substring(findIndex + last.length(), source.length());
            }
        }
        return source;
    }

    /**
     * A date with fewer than three parts prints the exception and leaves missing parts empty, so
     * "x-5" gives "x-05-".
     */
    public static String padDateParts(String date) {
        String strYears = "", strMonths = "", strDate = "";
        String[] dateParts = date.split("-");
        try {
            strYears = dateParts[0];
            strMonths = dateParts[1];
            strDate = dateParts[2];
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        if (strMonths.length() == 1)
            strMonths = "0" + strMonths;
        if (strDate.length() == 1)
            strDate = "0" + strDate;
        return strYears + "-" + strMonths + "-" + strDate;
    }

    /**
     * A zero value becomes "0". Otherwise zeros and a bare point after the decimal point are
     * stripped, so "12.00" gives "12" and "12.50" gives "12.5". The contains check keeps "10." at
     * "10". Non-numeric input throws NumberFormatException.
     */
    public static String trimTrailingZeros(String source) {
        if (Float.parseFloat(source) == (float) 0)
            source = "0";
        if (source.contains(".")) {
            if (source.endsWith("0") || source.endsWith(".")) {
                source = source.substring(0, source.length() - 1);
                if (source.endsWith(".")) {
                    source = source.substring(0, source.length() - 1);
                } else if (source.endsWith("0") && source.contains(".")) {
                    while (source.endsWith("0")) {
                        source = source.substring(0, source.length() - 1);
                    }
                    if (source.endsWith(".")) {
                        source = source.substring(0, source.length() - 1);
                    }
                }
            }

        }
        return source;
    }

    public static void clearCommentImageCache(Context context) {
        SharedPreferences comment_image_state = context.getSharedPreferences("comment_image_state", Context.MODE_PRIVATE);
        comment_image_state.edit().remove("pref_temp_images").remove("available_image_size").apply();
    }

    /**
     * 侧滑选择栏只由代码打开，手势不能拉出
     */
    public static void setupDrawer(DrawerLayout drawer) {
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    /**
     * 里程等数值输入：只能输入小数
     */
    public static void initInput(EditText input) {
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    }

}
