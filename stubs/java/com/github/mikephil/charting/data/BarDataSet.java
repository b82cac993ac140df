// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting, not served): the entries and label of a bar series.
package com.github.mikephil.charting.data;

import java.util.List;

public class BarDataSet {
    protected List<BarEntry> mYVals;
    protected String mLabel;

    public BarDataSet(List<BarEntry> yVals, String label) {
        mYVals = yVals;
        mLabel = label;
    }

    /** The chart library recomputes its cached min/max here; this stand-in keeps no cache. */
    public void notifyDataSetChanged() {
    }
}
