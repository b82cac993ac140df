/*
 * Holds a vehicle's basic fields, all as strings. itemFall and itemTotalPrice are private with
 * getters but no setters, so other classes can read them but not assign them.
 */
package com.ixroro.mall.thirdshop.model;

/**
 * 车辆基本信息(价格为字符串)
 */
public class BaseInfo {
    public String itemID;
    public String itemName;
    public String itemThumb;
    public String itemPrice;
    public String itemOrigPrice;
    public String decrease;
    private String itemFall;
    private String itemTotalPrice;

    public String getItemFall() {
        return itemFall;
    }

    public String getItemTotalPrice() {
        return itemTotalPrice;
    }
}
