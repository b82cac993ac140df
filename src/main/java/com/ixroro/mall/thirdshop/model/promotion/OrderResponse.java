/*
 * Holds the id of the order that was created.
 */
package com.ixroro.mall.thirdshop.model.promotion;

/**
 * 下单结果
 */
public class OrderResponse {
    public String orderID;
}
