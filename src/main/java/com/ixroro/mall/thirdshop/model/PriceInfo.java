/*
 * Holds a model's price parts and total as strings; the total is stored as given and is not
 * computed here.
 */
package com.ixroro.mall.thirdshop.model;

/**
 * 车型价格构成
 */
public class PriceInfo {
    public String itemPrice;
    public String purchaseTax;
    public String insurance;
    public String totalPrice;
}
