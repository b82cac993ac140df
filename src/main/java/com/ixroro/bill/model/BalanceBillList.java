/*
 * One group within a balance statement, holding its subtotal strings and the BalanceBillMatter
 * entries.
 */
package com.ixroro.bill.model;

import java.util.ArrayList;

public class BalanceBillList {
    public String subtotal;//日小计
    public String month;//年月
    public String expendMonth;
    public String prepaidMonth;
    public ArrayList<BalanceBillMatter> matter;

}
