/*
 * Optional goods under a maintenance item; the price is text, and choose 1 marks it selected.
 */
package com.ixroro.mall.thirdshop.maintenance.model.maintenance;

/**
 * 保养项目下的可选商品，choose 为 1 表示选中
 */
public class MaintenanceChildGoodsN {
    public String goodsID;
    public String name;
    public String price;
    public int choose;
}
