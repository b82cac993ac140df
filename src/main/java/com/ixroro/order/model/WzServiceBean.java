/*
 * Adds an order ID, plate number, payment ID with display text, and amount to the inherited order
 * status fields.
 */
package com.ixroro.order.model;

import com.ixroro.mall.order.model.BaseOrderStatus;

public class WzServiceBean extends BaseOrderStatus.WCAOrderStatus{
    public String orderID;
    public String plateNumber;
    public String paymentID;
    public String amount;
    public String paymentIDText;
}
