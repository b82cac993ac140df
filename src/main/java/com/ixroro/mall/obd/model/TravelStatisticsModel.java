/*
 * Holds one trip-statistics record and turns its raw numbers into display strings. Each numeric
 * getter returns "--" when its value is zero or negative, and otherwise passes the value to
 * PriceFormatter. Fuel use and distance are first divided by 1000. getDate(int) labels the date
 * string by period. Day values become 今天, 昨天 or a short month.day form. Week values are two
 * comma-separated days joined by "-", and month values become a month number followed by 月.
 */
package com.ixroro.mall.obd.model;

import com.ixroro.mall.core.location.PriceFormatter;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 历史行程Model
 */

public class TravelStatisticsModel {

    /**
     * The getter applies the same non-positive check as the other getters, so the starting -1
     * is shown as "--".
     */
    public float distance = -1.0F;

    /**
     * No getter reads this total, so it is used as stored.
     */
    public float distanceCount;

    /**
     * getFuelConsum divides by 1000 before formatting, so a stored 2500 is formatted as 2.5.
     */
    public float fuelConsum;

    /**
     * Formatted without scaling, unlike fuelConsum.
     */
    public float hkFuelConsum;

    /** 急刹车次数 */
    public int tripDeceleratetimes;

    /** 急加速次数 */
    public int tripAcceleratetimes;

    /** 总时长，单位：秒 */
    public float tripDurationTotal;

    /** 急转弯次数 */
    public int tripSharpTurnTimes;

    /** 日期 */
    public String date;


    /** 行程平均速度 */
    public float tripSpeedAverage;

    /** 行程最高速度 */
    public int tripSpeedMaximum;

    /** 超速次数 */
    public int tripOverSpdTimes;

    /** 碳排放量 */
    public float carbonEmission;

    /**
     * Formatted without scaling, and zero, the field default, shows as "--".
     */
    public float oilCost;

    /** 是否选中 */
    public boolean checked;

    public String getFuelConsum() {

        if (fuelConsum > 0)
            return PriceFormatter.format(fuelConsum/1000.0f);
        else {
            return "--";
        }
    }

    public String getTripSpeedAverage() {

        if (tripSpeedAverage > 0)
            return PriceFormatter.format(tripSpeedAverage);
        else {
            return "--";
        }
    }

    public String getHkFuelConsum() {

        if (hkFuelConsum > 0)
            return PriceFormatter.format(hkFuelConsum);
        else {
            return "--";
        }
    }

    public String getOilCost() {

        if (oilCost > 0)
            return PriceFormatter.format(oilCost);
        else {
            return "--";
        }
    }

    public String getCarbonEmission() {

        if (carbonEmission > 0)
            return PriceFormatter.format(carbonEmission);
        else {
            return "--";
        }
    }

    // 秒转换为分钟
    public String getTripDurationTotal() {
        // Rounds to the nearest minute, so 90 seconds gives 1.5 and then 2, and 29 seconds gives
        // 0. There is no "--" case here, so zero shows as "0".
        return Math.round(tripDurationTotal / 60.0f) + "";
    }

    public String getDistance() {
        if (distance > 0)
            return PriceFormatter.format(distance / 1000.0f);
        else {
            return "--";
        }
    }

    /**
     *
     * @param type 1:day; 2:week; other:month
     * @return date String
     */
    public String getDate(int type) {

        String dateStr = "";
        if (type == 1) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date today = new Date();
            //当天值；
            if (date.equals(sdf.format(today))) {
                dateStr = "今天";
            } else {
                // The offset is exactly 86,400,000 ms earlier, and that product fits in an int.
                Date yesterday = new Date(today.getTime() - (1000 * 60 * 60 * 24));
                if (date.equals(sdf.format(yesterday)))
                    dateStr = "昨天";
                else //yyyy-MM-dd
                    dateStr = getDayString(date);
            }
        } else if (type == 2) {
            dateStr = getWeekString();
        } else {
            dateStr = getMonthString();
        }
        return dateStr;
    }


    private String getDayString(String dateString) {
        String dateStr = "";
        //yyyy-MM-dd
        if (dateString.length() < 6)
            return dateStr;//数据有误；
        // Drops the first five characters, the year and its dash, and turns the rest into MM.dd.
        // Strings shorter than six characters have already returned "" above.
        dateStr = dateString.substring(5).replace("-", ".");
        if (dateStr.startsWith("0")) {//去掉0；
            // Only the first zero is removed, so a leading zero on the month is dropped while one
            // on the day stays.
            dateStr = dateStr.replaceFirst("0", "");
        }
        return dateStr;
    }

    private String getWeekString() {
        String dateStr = "";
        // Week values hold a start day and an end day separated by a comma. With no comma the
        // result stays "".
        String[] arr = date.split(",");
        if (arr.length > 1) {
            //格式化字符串；
            dateStr = getDayString(arr[0]) + "-" + getDayString(arr[1]);
        }
        return dateStr;
    }

    private String getMonthString() {
        String dateStr = ""; //yyyy-MM
        String[] arr = date.split("-");
        if (arr.length > 1) {
            if (arr[1].startsWith("0")) {//去掉0；
                // Only months 01 to 09 reach this branch, so removing every zero leaves the single
                // digit. Months 10 to 12 keep both digits below.
                dateStr = arr[1].replace("0", "") + "月";
            } else {
                dateStr = arr[1] + "月";
            }
        }
        return dateStr;
    }
}
