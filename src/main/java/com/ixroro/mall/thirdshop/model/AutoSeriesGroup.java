/*
 * Groups a list of Series objects under one shared groupTag string.
 */
package com.ixroro.mall.thirdshop.model;

import com.ixroro.mall.auto.model.Series;

import java.util.ArrayList;

public class AutoSeriesGroup {

    public String groupTag;
    public ArrayList<Series> group;
}
