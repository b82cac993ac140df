/*
 * Holds one gearbox option's gearbox_name as its only field.
 */
package com.ixroro.mall.usedcar.model;

/**
 * 变速箱
 */
public class CarGearbox {
    public String gearbox_name;
}
