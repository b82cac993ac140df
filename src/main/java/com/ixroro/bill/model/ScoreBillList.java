/*
 * One month of points entries with that month's spending and earning totals.
 */
package com.ixroro.bill.model;

import java.util.ArrayList;

/**
 * 一个月的积分流水
 */
public class ScoreBillList {
    public String month;//年月
    public String subtotal;
    public String expendMonth;//当月消费
    public String obtainMonth;//当月获得
    public ArrayList<ScoreBillMatter> matter;
}
