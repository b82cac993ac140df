/*
 * Detail model for a 4S-shop maintenance order, filled from JSON by
 * Maintain4SShopOrderDetailsActivity through JsonUtil. It extends BaseOrderStatus, so the parsed
 * object also serves as the screen's status. Each MaintenanceItem has a float amount and workCost
 * plus a goods list whose price and count stay strings.
 */
package com.ixroro.order.model;

import com.ixroro.mall.order.model.BaseOrderStatus;

import java.util.ArrayList;

/**
 * 4S店保养订单详情
 */
public class MaintenanceOrderDetailBean extends BaseOrderStatus {
    public String orderID;
    public String shopID;
    public String shopName;
    public String shopPhoto;
    public String shopTel;
    public String plateNumber;
    public String apppintmentDate;
    public String orderCreateTime;
    public String amount;
    public String amountPayable;
    public String paymentIDText;
    public ArrayList<MaintenanceItem> maintenanceItem;

    public static class MaintenanceItem {
        public String name;
        public float amount;
        public float workCost;
        public ArrayList<MaintenanceItemGoods> goods;

        public static class MaintenanceItemGoods {
            public String name;
            public String price;
            public String count;
            public String thumb;
        }
    }
}
