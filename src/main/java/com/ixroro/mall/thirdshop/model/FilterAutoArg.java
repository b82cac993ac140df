/*
 * One filter group: a label plus its list of FilterItem choices.
 */
package com.ixroro.mall.thirdshop.model;

import java.util.ArrayList;

/**
 * 4S店搜索
 */
public class FilterAutoArg {
    public String filterLabel;
    public ArrayList<FilterItem> filterItem;
}
