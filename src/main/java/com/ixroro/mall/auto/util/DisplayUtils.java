/*
 * Converts dp values to physical pixels and reads the screen width in pixels, both from the
 * context's display metrics; dp2px and dip2px only forward to dpToPx.
 */
package com.ixroro.mall.auto.util;

import android.content.Context;

/**
 * 尺寸换算
 */
public class DisplayUtils {
    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28.0, so 28 px instead of 27.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
