/*
 * Pairs a groupTag with the list of Brand entries filed under it.
 */
package com.ixroro.mall.usedcar.model;

import java.util.ArrayList;

/**
 * 按首字母分组的品牌
 */
public class BrandGroup {
    public String groupTag;
    public ArrayList<Brand> group;
}
