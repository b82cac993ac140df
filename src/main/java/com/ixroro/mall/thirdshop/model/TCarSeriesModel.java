/*
 * Groups a list of Series under a brand name.
 */
package com.ixroro.mall.thirdshop.model;

import com.ixroro.mall.auto.model.Series;

import java.util.ArrayList;

public class TCarSeriesModel {
    public String brandName;
    public ArrayList<Series> series;

    /**
     * Sets only the brand name; series stays null until it is assigned separately.
     */
    public TCarSeriesModel(String brandName) {
        this.brandName = brandName;
    }
}
