/*
 * One filter group: a label plus its options. The menu parses lists of these from JSON and swaps
 * filterItem in place when dependent groups reload.
 */
package com.ixroro.mall.pointstore.model.filter;

import java.util.List;

public class PointFilter {
    public List<FilterItems> filterItem;
    public String filterLabel;

    public List<FilterItems> getFilterItem() {
        return filterItem;
    }

    public String getFilterLabel() {
        return filterLabel;
    }

    public PointFilter(List<FilterItems> filterItem, String filterLabel) {
        this.filterItem = filterItem;
        this.filterLabel = filterLabel;
    }
}
