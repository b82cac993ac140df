package com.ixroro.aroundservice.view.kankan.wheel.widget.adapter;

import android.content.Context;

/**
 * Implementation of Wheel adapter that is used to show numeric items. Without
 * a format string the item text is the plain decimal value.
 */
public class NumericWheelAdapter extends AbstractWheelTextAdapter {
    /**
     * Default maximum value
     */
    public static final int DEFAULT_MAX_VALUE = 9;
    /**
     * Default minimum value
     */
    private static final int DEFAULT_MIN_VALUE = 0;
    /**
     * Minimum value for numeric wheel item. Default is 0
     */
    private int minValue;
    /**
     * Maximum value for numeric wheel item. Default is
     * {@link #DEFAULT_MAX_VALUE}
     */
    private int maxValue;
    /**
     * Current value format
     */
    private String format;

    /**
     * Constructor
     *
     * @param context - the current context
     */
    public NumericWheelAdapter(Context context) {
        this(context, DEFAULT_MIN_VALUE, DEFAULT_MAX_VALUE);
    }

    /**
     * Constructor
     *
     * @param context  - the current context
     * @param minValue - the wheel min value
     * @param maxValue - the wheel max value
     */
    public NumericWheelAdapter(Context context, int minValue, int maxValue) {
        this(context, minValue, maxValue, null);
    }

    /**
     * Constructor
     *
     * @param context  - the current context
     * @param minValue - the wheel min value
     * @param maxValue - the wheel max value
     * @param format   - the format string
     */
    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
        super(context);

        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    @Override
    public CharSequence getItemText(int index) {
        if (index >= 0 && index < getItemsCount()) {
            // Index 0 maps to minValue. For example, with min 1 and max 12 there are 12 items, and
            // index 3 shows 4.
            int value = minValue + index;
            // The value is the only argument to the format. For example, "%02d" turns 4 into "04".
            return format != null ? String.format(format, value) : Integer.toString(value);
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        // Both bounds are included, so the default range 0..9 gives 10 items. When maxValue is
        // below minValue, the count is zero or negative and no index is in range.
        return maxValue - minValue + 1;
    }
}
