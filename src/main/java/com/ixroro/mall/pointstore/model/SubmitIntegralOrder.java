/*
 * Holds the order returned after a points order is submitted. Fields are public, with getters and
 * no setters.
 */
package com.ixroro.mall.pointstore.model;

/**
 * 提交积分订单 返回订单
 */

public class SubmitIntegralOrder {
    public String orderCreateTime;
    public String orderID;
    public String paidTime;
    public String paymentStatus;
    /**
     * Prepayment ID returned with the order; it is passed through unchanged.
     */
    public String prepayID;
    public String getOrderCreateTime() {
        return orderCreateTime;
    }


    public String getOrderID() {
        return orderID;
    }


    public String getPaidTime() {
        return paidTime;
    }


    public String getPaymentStatus() {
        return paymentStatus;
    }

    public String getPrepayID() {
        return prepayID;
    }

}
