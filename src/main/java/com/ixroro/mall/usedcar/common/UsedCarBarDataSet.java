/*
 * Subclasses the charting library's bar data set so its entries can be replaced after
 * construction.
 */
package com.ixroro.mall.usedcar.common;

import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

/**
 * (使用二手车)
 */

public class UsedCarBarDataSet extends BarDataSet {

    public UsedCarBarDataSet(List<BarEntry> yVals, String label) {
        super(yVals, label);
    }

    public void setYVals(List mYVals) {
        // The raw list goes straight into the inherited field, so it must hold BarEntry objects;
        // the notify call then refreshes the set.
        this.mYVals = mYVals;
        notifyDataSetChanged();
    }
}
