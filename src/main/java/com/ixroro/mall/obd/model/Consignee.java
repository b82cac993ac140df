/*
 * Holds the delivery address, name and phone of an order's recipient.
 */
package com.ixroro.mall.obd.model;

// 收货人
public class Consignee {
    public String address;
    public String consigneeName;//收货人
    public String phoneNum;//收货人手机
}
