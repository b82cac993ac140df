/*
 * Plain holder that pairs a phone number with a name, both public strings.
 */
package com.ixroro.mall.recharge.model;

public class PrepaidHistory {
    public String phoneNumber;
    public String name;
}
