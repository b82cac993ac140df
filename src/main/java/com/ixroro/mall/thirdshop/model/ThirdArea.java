/*
 * Holds a single province string as one entry in an area group.
 */
package com.ixroro.mall.thirdshop.model;

public class ThirdArea {
    public String province;
}
