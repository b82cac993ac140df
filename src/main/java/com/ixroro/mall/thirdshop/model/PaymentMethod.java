/*
 * Plain data holder for one payment option: ID, thumbnail and title.
 */
package com.ixroro.mall.thirdshop.model;

public class PaymentMethod {
    public String paymentID;
    public String thumb;
    public String title;
}
