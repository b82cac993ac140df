/*
 * Plain data for one series: brand, ID, name, price fields, model count and thumbnail, all held as
 * strings.
 */
package com.ixroro.mall.thirdshop.model;

public class SeriesBean {
    public String brand;
    public String seriesID;
    public String seriesName;
    public String itemOrigPrice;
    public String priceRange;
    public String modelCount;
    public String seriesThumb;
}
