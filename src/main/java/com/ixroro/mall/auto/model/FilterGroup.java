/*
 * One labelled list of Filter options plus the selected option, which this class exposes only
 * through a getter.
 */
package com.ixroro.mall.auto.model;

import java.util.ArrayList;

/**
 * 一组筛选条件
 */
public class FilterGroup {
    public String filterLabel;
    public ArrayList<Filter> filterItem;
    /** 当前选中的条件 */
    private Filter defaultFilter;

    public Filter getDefaultFilter() {
        return defaultFilter;
    }
}
