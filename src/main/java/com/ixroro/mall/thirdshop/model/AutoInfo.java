/*
 * Public string fields for an item's ID, name, original and current price, and decrease.
 */
package com.ixroro.mall.thirdshop.model;

@Deprecated
public class AutoInfo {
    public String itemID;
    public String itemName;
    public String itemOrigPrice;
    public String itemPrice;
    public String decrease;
}
