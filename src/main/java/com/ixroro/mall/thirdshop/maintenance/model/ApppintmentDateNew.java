/*
 * Bookable time slot as "yyyy-MM-dd HH:mm"; enable 0 or a zero count excludes it from the picker.
 */
package com.ixroro.mall.thirdshop.maintenance.model;

/**
 * 可预约时段："yyyy-MM-dd HH:mm"，enable 为 0 时不可约
 */
public class ApppintmentDateNew {
    public String time;
    public int enable;
    /** 剩余可预约数 */
    public int bookableCount;

    public int getBookableCount() {
        return bookableCount;
    }
}
