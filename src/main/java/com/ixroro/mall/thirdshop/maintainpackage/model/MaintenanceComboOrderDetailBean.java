/*
 * Holds one package order's detail: ids, a status code and its text, payment and time strings,
 * float amounts, the shop's location, the car info and the goods bought.
 */
package com.ixroro.mall.thirdshop.maintainpackage.model;

import com.ixroro.mall.auto.model.MyAuto;

import java.util.Map;

public class MaintenanceComboOrderDetailBean {

    public String orderID;
    public String shopID;
    public ShopLocation shopPoint;
    public String orderStatusText;
    public String paymentID;
    public String paymentIDText;
    public String orderCreateTime;
    public String paidTime;
    public float orderAmount;
    public float price;
    public float preferentialPrice;
    public String orderPaid;
    public String prepayID;
    public MyAuto myAutoInfo;
    public int orderStatus;
    /**
     * Within this class the name resolves to the nested GoodsInfo below, not the package's
     * top-level class, so prices here are floats rather than strings.
     */
    public GoodsInfo goodsInfo;
    public String comeIntoForce;

    public class ShopLocation {
        public float latitude;
        public float longitude;
        public String name;
        public String address;
        public String tel;
    }

    public class GoodsInfo {
        public String name;
        public float price;
        public float preferentialPrice;
        public String description;
        public Map<String, String> parameter;
        public String groupGoodsID;
        public String goodsType;
    }
}
