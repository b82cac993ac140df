/*
 * Holds one shipment tracking entry: a title, a tag and a time.
 */
package com.ixroro.mall.obd.model;

public class ExpressInfo {
    public String title;
    public String tag;
    public String time;
}
