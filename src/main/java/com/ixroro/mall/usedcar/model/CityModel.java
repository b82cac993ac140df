/*
 * Holds a city's c_id and c_name as plain string fields.
 */
package com.ixroro.mall.usedcar.model;

/**
 * 城市
 */
public class CityModel {
    public String c_id;
    public String c_name;
}
