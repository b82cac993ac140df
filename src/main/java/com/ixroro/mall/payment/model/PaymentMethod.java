package com.ixroro.mall.payment.model;

/**
 * 支付方式
 */
public class PaymentMethod {
    public String paymentID;
    /** 显示名称 */
    public String title;
    /** 支付渠道，如 ALIPAY */
    public String payChannelCode;
}
