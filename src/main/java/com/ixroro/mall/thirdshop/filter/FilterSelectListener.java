/*
 * Callback that reports a chosen filter together with its group and an integer type.
 */
package com.ixroro.mall.thirdshop.filter;

import com.ixroro.mall.auto.model.Filter;
import com.ixroro.mall.auto.model.FilterGroup;

public interface FilterSelectListener {
    void onFilterSelected(int type, Filter filter, FilterGroup group);
}
