/*
 * Holds a model's name, thumbnail, original price and price range as strings.
 */
package com.ixroro.mall.thirdshop.model;

/**
 * Function:4S店匹配车款
 */
public class FourSModel {
    public String modelName;
    public String modelThumb;
    public String itemOrigPrice;
    public String priceRange;
}
