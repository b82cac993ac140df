/*
 * Holds one shop promotion with its dates, server time and status kept as strings.
 * getEndDateByTime turns a date-only end date into a full end-of-day timestamp.
 */
package com.ixroro.mall.thirdshop.model;

/**
 * 店铺促销
 */
public class Promotion {
    public String promotionID;
    public String title;
    public String publishDate;
    public String startDate;
    public String endDate;
    public String serverTime;
    public String status;
    public String thumb;
    public String shopTitle;

    /**
     * 结束时间精确到秒; 只有日期时取当天最后一秒
     */
    public String getEndDateByTime() {
        if (endDate == null) return null;
        // A value of 10 characters or fewer is treated as a bare date and gets " 23:59:59"
        // appended; a longer value is returned unchanged; a null end date returns null.
        return endDate.length() <= 10 ? endDate + " 23:59:59" : endDate;
    }
}
