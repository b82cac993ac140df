/*
 * Converts dp to pixels, adding 0.5 before truncation so positive results round to the nearest
 * pixel.
 */
package com.ixroro.business.refresh.internal.util;

import android.content.Context;

public class DimenUtil {

    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
