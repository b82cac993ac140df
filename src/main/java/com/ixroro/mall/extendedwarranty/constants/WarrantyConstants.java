/*
 * Holds shared string and int constants; each numeric code exists both as an int and as its
 * matching string.
 */
package com.ixroro.mall.extendedwarranty.constants;

/**
 * 延长保修产品常量
 */
public class WarrantyConstants {
    public static final String VALUE_0 = "0";
    public static final String VALUE_1 = "1";
    public static final int CODE_10 = 10;
    public static final int CODE_20 = 20;


    public static final String CODE_STR_10 = "10";
    public static final String CODE_STR_20 = "20";

}
