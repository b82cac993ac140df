/*
 * Maintenance goods with an id, a name, a count, a thumbnail and the price kept as text.
 */
package com.ixroro.mall.thirdshop.maintenance.model.maintenance;

/**
 * 保养商品
 */
public class MaintenanceGoods {
    public String goodsID;
    public String name;
    public int count;
    public String price;
    public String thumb;
}
