/*
 * Plain data for one type entry: name, image and price, all held as strings.
 */
package com.ixroro.mall.thirdshop.model;

public class Type {

    public String typeName;
    public String typeImage;
    public String typePrice;
}
