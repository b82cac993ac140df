/*
 * Carries one package order's identifiers, shop, name, float prices and group goods ID, on top of
 * the order-status base type it extends.
 */
package com.ixroro.mall.thirdshop.maintainpackage.model;

import com.ixroro.mall.order.model.BaseOrderStatus;

public class MaintainComboBean extends BaseOrderStatus.MaintainComboStatus {

    public String orderID;
    public String shopID;
    public String name;
    public String shopTitle;
    public float price;
    public float preferentialPrice;
    public String groupGoodsID;

}
