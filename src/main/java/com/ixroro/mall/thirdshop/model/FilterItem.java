/*
 * One filter option: a display label with its key and value strings.
 */
package com.ixroro.mall.thirdshop.model;

/**
 * 4S店搜索
 */
public class FilterItem {
    public String label;
    public String filterKey;
    public String filterValue;
}
