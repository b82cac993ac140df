/*
 * A single public field holds the order ID, with no other behaviour.
 */
package com.ixroro.mall.order.model;

/**
 * 下单接口返回的订单号
 */
public class OrderID {
    public String orderID;
}
