/*
 * String key names used to pass vehicle filter parameters and selections (brand, serie, model,
 * image, extId) between screens.
 */
package com.ixroro.mall.thirdshop.constants;

/**
 * 筛选车型相关
 */

public class FilterKeys {
    public static final String params = "params";
    public static final String keyValue = "key_value";
    public static final String filterItems = "filter_items";
    public static final String brand = "brand";
    public static final String serie = "serie";
    public static final String model = "model";
    public static final String image = "image";
    public static final String extId = "extID";
}
