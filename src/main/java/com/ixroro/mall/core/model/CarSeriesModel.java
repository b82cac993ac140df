/*
 * Wraps the list of car series returned for one brand.
 */
package com.ixroro.mall.core.model;

import com.ixroro.mall.auto.model.Series;

import java.util.ArrayList;

/**
 * 品牌下的车系列表
 */
public class CarSeriesModel {
    public ArrayList<Series> series;
}
