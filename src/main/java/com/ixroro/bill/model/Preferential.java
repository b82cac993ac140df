/*
 * One discount line of a BillDetail, holding its label and amount as strings.
 */
package com.ixroro.bill.model;

/**
 * 优惠信息
 */
public class Preferential {
    public String preferentialLabel; // 优惠标签
    public String preferentialAmount;// 优惠金额
}
