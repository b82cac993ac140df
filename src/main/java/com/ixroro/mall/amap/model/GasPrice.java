/*
 * Holds price values as public String fields, one per price key.
 */
package com.ixroro.mall.amap.model;

/**
 * Dscription: 价格
 */
public class GasPrice {
    public String E0;
    public String E97;
    public String E93;
    public String E90;
}
