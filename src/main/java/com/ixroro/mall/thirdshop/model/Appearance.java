/*
 * Plain data holder pairing a color value with its description text.
 */
package com.ixroro.mall.thirdshop.model;

/**
 * 4s店车款的外观颜色
 */
public class Appearance {
    public String color;
    public String colorDescription;
}
