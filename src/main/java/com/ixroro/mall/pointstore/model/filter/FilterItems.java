/*
 * Plain holder for one filter option: its key and value, and the label that is shown and matched
 * against a car's brand.
 */
package com.ixroro.mall.pointstore.model.filter;

public class FilterItems {
    public String filterKey, filterValue, label;

    public FilterItems(String filterKey, String filterValue, String label) {
        this.filterKey = filterKey;
        this.filterValue = filterValue;
        this.label = label;
    }
}
