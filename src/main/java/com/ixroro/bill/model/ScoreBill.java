/*
 * Points bill data: entry count, month groups, totals, available points and current page.
 */
package com.ixroro.bill.model;

import java.util.ArrayList;

/**
 * 积分账单
 */
public class ScoreBill extends Bill {
    public long billCount;//账单条目
    public ArrayList<ScoreBillList> billList;
    public String obtain;//获得合计
    public String expendamount;//消费合计
    public String balance;//可用积分
    public String curPage;
}
