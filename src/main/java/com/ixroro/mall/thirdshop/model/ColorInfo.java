/*
 * Plain holder for a color value and its description, both strings.
 */
package com.ixroro.mall.thirdshop.model;

/**
 * 商品的颜色
 */
public class ColorInfo {
    public String color;
    public String colorDescription;
}
