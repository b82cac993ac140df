/*
 * Replacement goods; isSelect marks the choice, and the price stays text.
 */
package com.ixroro.mall.thirdshop.maintenance.model.maintenance;

/**
 * 可替换的保养商品
 */
public class MaintenanceReplaceGoods {
    public String goodsID;
    public String name;
    public String price;
    public int count;
    public String thumb;
    public boolean isSelect;
}
