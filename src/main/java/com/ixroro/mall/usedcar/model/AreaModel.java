/*
 * Holds a province's p_id and p_name as plain string fields.
 */
package com.ixroro.mall.usedcar.model;

/**
 * 省份
 */
public class AreaModel {
    public String p_id;
    public String p_name;
}
