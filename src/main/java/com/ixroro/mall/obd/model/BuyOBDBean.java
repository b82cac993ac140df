/*
 * Holds an OBD purchase order as public string fields, with the recipient, one tracking entry and
 * the bought items as nested objects. Order status handling is inherited from the order status
 * base type.
 */
package com.ixroro.mall.obd.model;

import com.ixroro.mall.order.model.BaseOrderStatus;

import java.util.ArrayList;

public class BuyOBDBean extends BaseOrderStatus.OBDOrderStatus {
    public String orderID;
    public String refund;
    public String expressID;
    public String sendTime;
    public String cancelTime;
    public String finishTime;
    public String paidTime;
    public String trackingNumber;
    public String orderCreateTime;
    public Consignee consignee;
    public ExpressInfo expressInfo;
    public String orderUnpaid;
    public String orderPaid;
    public String prepayID;
    public String orderAmount;
    public String orderAmound;
    public String paymentIDText;
    public String paymentID;
    public String preferentialPrice;
    public String price;

    /**
     * One entry for each ordered product line.
     */
    public ArrayList<OBDItem> itemList;
}
