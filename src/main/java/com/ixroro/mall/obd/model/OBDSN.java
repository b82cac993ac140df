/*
 * Wraps a single OBD device serial number as a one-field object.
 */
package com.ixroro.mall.obd.model;

public class OBDSN {
    public String obdSN;
}
