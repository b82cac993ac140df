/*
 * Response model for one page of the balance statement, filled from JSON by
 * BillController.loadBalanceBill; Bill adds no members.
 */
package com.ixroro.bill.model;

import java.util.ArrayList;

/**
 * 对账单
 * 合计的默认值为-1d
 */
public class BalanceBill extends Bill {
    public long billCount;//对账单条目
    public String end_month;//对账月份
    public ArrayList<BalanceBillList> billList;
    public double prepaidAmount=-1d;//充值合计
    public double expendamount=-1d;//消费合计
    public double balance;//账户余额
    public String curPage;

}
