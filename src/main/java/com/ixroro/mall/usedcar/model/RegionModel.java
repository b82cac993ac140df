/*
 * Holds a district's r_id and r_name as plain string fields.
 */
package com.ixroro.mall.usedcar.model;

/**
 * 区县
 */
public class RegionModel {
    public String r_id;
    public String r_name;
}
