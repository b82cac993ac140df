/*
 * Holds a gas result's paging data as two public int fields.
 */
package com.ixroro.mall.amap.model;

public class GasPageinfo {
    public int current;
    public int pnums;
}
