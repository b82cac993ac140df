/*
 * Serializable holder for the fields of a recharge request. Every field is a public string,
 * including the number-like ones such as score and the order identifiers.
 */
package com.ixroro.mall.recharge.model;

import java.io.Serializable;

public class RechargeRequest implements Serializable {
    public String phone_number;
    public String charge_number;
    public String name;
    public String score;
    public String orderID;
    public String workOrderID;
    public String inputPayMoneyQR;
}
