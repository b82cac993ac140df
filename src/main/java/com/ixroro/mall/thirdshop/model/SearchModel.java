/*
 * Plain data for one search result: brand, series and model names, price strings and a thumbnail.
 */
package com.ixroro.mall.thirdshop.model;

public class SearchModel {

    public String brandName;
    public String seriesName;
    public String modelName;
    public String itemOrigPrice;
    public String priceRange;
    public String modelThumb;
}
