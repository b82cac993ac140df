/*
 * Plain holder of the string fields for one traffic control rule entry.
 */
package com.ixroro.aroundservice.model;

public class TrafficControlRuleDate {

    public String time;
    public String message;
    public String remarks;
    public String region;
    public String penalty;
    public String num;
}
