/*
 * Holds one order's amount, contact, payment, shop, promotion, status and refund fields, most of
 * them as strings.
 */
package com.ixroro.mall.thirdshop.model;

public class ThirdOrderModel {

    public float amount;
    public String refund;
    public String mobile;
    public String captcha;
    public String fullname;
    public String paymentID;
    public String paymentIDText;
    public String shopTitle;
    public String shopID;
    public String shopTel;
    public Promotion promotion;
    public String orderID;
    public String orderCreateTime;
    public String orderStatus;
    public int orderStatusCode;
    public String paymentStatus;
    public String paymentStatusCode;
    public String refundStatus;
    public String refundStatusText;
    public String subscription;
    public String alipayRefund;

    /**
     * Returns true only when refund is exactly "1", and false for any other value such as "0". A
     * null refund throws NullPointerException, because equals is called on the field itself.
     */
    public boolean getRefund() {
        return refund.equals("1");
    }
}
