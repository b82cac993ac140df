// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting, not served): a bar's value; nothing here reads it.
package com.github.mikephil.charting.data;

public class BarEntry {
}
