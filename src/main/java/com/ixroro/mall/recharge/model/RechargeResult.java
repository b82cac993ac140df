/*
 * Holds a phone number and a name, with money as a float and score as an int.
 */
package com.ixroro.mall.recharge.model;

public class RechargeResult {
    public String phoneNumber;
    public String name;
    public float money;
    public int score;
}
