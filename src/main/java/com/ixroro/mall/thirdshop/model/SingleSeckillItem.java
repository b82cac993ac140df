/*
 * Holds one timed special-price car; prices and times are strings, and isStarted and isEnded are
 * int flags stored as received.
 */
package com.ixroro.mall.thirdshop.model;

/**
 * 限时特价车(秒杀)条目
 */
public class SingleSeckillItem {
    public String itemID;
    public String shopID;
    public String shopTitle;
    public String itemName;
    public String itemThumb;
    public String itemPrice;
    public String itemOrigPrice;
    public String startTime;
    public String endTime;
    public String serverTime;
    public int isStarted;
    public int isEnded;
}
