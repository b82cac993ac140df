/*
 * Holds one special-price car with its available exterior colours and interiors as string arrays.
 */
package com.ixroro.mall.thirdshop.model;

/**
 * 特价车信息
 */
public class SpecialAutoInfo {
    public String itemID;
    public String itemName;
    public String itemThumb;
    public String itemPrice;
    public String itemOrigPrice;
    public String[] itemColor;
    public String[] itemInterior;

    public String getItemName() {
        return itemName;
    }

    public String[] getItemColor() {
        // Returns an empty array in place of null, so callers can loop or read the length without
        // a null check.
        return itemColor == null ? new String[0] : itemColor;
    }

    public String[] getItemInterior() {
        // Returns an empty array in place of null, the same as getItemColor.
        return itemInterior == null ? new String[0] : itemInterior;
    }
}
