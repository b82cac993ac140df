/*
 * Plain data holder pairing an int image ID with a label and a description.
 */
package com.ixroro.aroundservice.maintenancerecord.model;

/**
 * 维保查询的优势说明
 */
public class AdvantageBean {
    public int imageID;
    public String label;
    public String describe;
}
