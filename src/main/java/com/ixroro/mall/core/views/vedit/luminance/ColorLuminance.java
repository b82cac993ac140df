/*
 * Reports whether a color is light: the square root of its weighted, squared red, green and blue
 * channels must exceed 130.
 */
package com.ixroro.mall.core.views.vedit.luminance;

import android.graphics.Color;

/**
 * 颜色亮度判断
 */
public class ColorLuminance {


    public static boolean isLightColor(int color) {
        double darkness = Math.sqrt(Color.red(color) * Color.red(color) * 0.241 + Color.green(color) * Color.green(color) * 0.691
                + Color.blue(color) * Color.blue(color) * 0.068);

        return darkness > 130;


    }


}
