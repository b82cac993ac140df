/*
 * Wraps the list of rule entries carried in a rule response.
 */
package com.ixroro.aroundservice.model;

import java.util.ArrayList;

public class TrafficControlRuleDetail {
    public ArrayList<TrafficControlRuleDate> data;
}
