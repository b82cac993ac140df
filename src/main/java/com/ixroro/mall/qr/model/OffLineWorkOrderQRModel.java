/*
 * Serializable data for an offline work-order payment code, with a readable toString.
 */
package com.ixroro.mall.qr.model;

import java.io.Serializable;

/**
 * 线下工单支付二维码信息
 */
public class OffLineWorkOrderQRModel implements Serializable {
    public String orderID;
    public String workOrderID;
    public String shopID;
    public String shopName;
    public String plateNumber;
    public String workOrderTypeText;
    public String amount;

    @Override
    public String toString() {
        // Leaves out shopID and workOrderTypeText.
        return "OffLineWorkOrderQRModel{orderID='" + orderID + "', workOrderID='" + workOrderID + "', shopName='" + shopName
                + "', plateNumber='" + plateNumber + "', amount='" + amount + "'}";
    }
}
