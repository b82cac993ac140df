/*
 * Maintenance item group with its goods; the price arrives as text and getPrice turns it into a
 * number.
 */
package com.ixroro.mall.thirdshop.maintenance.model.maintenance;

import java.util.ArrayList;

/**
 * 保养项目组（如“更换机油”及其商品）
 */
public class MaintenanceItemGroup {
    public String itemGroupID;
    public String name;
    public String price;
    public ArrayList<MaintenanceGoods> goods;

    /**
     * A null or non-numeric price throws inside parseFloat, and the catch returns 0 instead.
     */
    public float getPrice() {
        try {
            return Float.parseFloat(price);
        } catch (Exception e) {
            return 0;
        }
    }
}
