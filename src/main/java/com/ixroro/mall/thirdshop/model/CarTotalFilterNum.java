/*
 * Holds two counts as strings, sericeCount and modelCount, with no parsing or checks.
 */
package com.ixroro.mall.thirdshop.model;

public class CarTotalFilterNum {
    public String sericeCount;
    public String modelCount;
}
