/*
 * JSON model for one order's refund; OrderRefundInfoActivity shows every field except orderID and
 * refundStatus.
 */
package com.ixroro.order.model;

/**
 * 订单退款信息
 */
public class OrderRefundInfo {
    public String orderID;
    public String refundStatus;
    public String refundStatusText;
    public String refundAmount;
    public String refundReason;
    public String refundTime;
    public String paymentIDText;
}
