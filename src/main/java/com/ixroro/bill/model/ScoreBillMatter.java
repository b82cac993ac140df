/*
 * One points entry: id, time, description and signed amount.
 */
package com.ixroro.bill.model;

/**
 * 积分流水条目，number 为正是获得，为负是消费
 */
public class ScoreBillMatter extends BillMatter {
    public String billID;
    public String payTime;
    public String description;
    public int number;
}
