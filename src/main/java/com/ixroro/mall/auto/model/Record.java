/*
 * Plain record of one service entry; date and amount are kept as unparsed text.
 */
package com.ixroro.mall.auto.model;

/**
 * 维修保养记录
 */
public class Record {
    /** "maintenance" 保养，"repair" 维修 */
    public String type;
    public String date;
    public String shopName;
    public String content;
    public String amount;
}
