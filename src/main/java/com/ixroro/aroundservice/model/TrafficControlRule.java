/*
 * Response model pairing an integer error code and reason with one rule detail.
 */
package com.ixroro.aroundservice.model;

public class TrafficControlRule {

    public int error_code;
    public String reason;
    public TrafficControlRuleDetail result;
}
