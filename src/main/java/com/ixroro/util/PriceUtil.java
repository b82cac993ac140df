/*
 * Formats prices with at most two decimals and an optional "¥" prefix.
 */
package com.ixroro.util;

import java.text.DecimalFormat;

/**
 * 价格格式化
 */
public class PriceUtil {

    /**
     * 保留两位小数（末尾的 0 去掉）
     *
     * @param withSymbol 是否加 "¥"
     */
    public static String formatPrice(double price, boolean withSymbol) {
        // Trailing zeros are dropped: 12.50 gives "12.5" and 3.0 gives "3".
        String text = new DecimalFormat("0.##").format(price);
        return withSymbol ? "¥" + text : text;
    }

    /** 文本价格，无法解析时按 0 */
    public static String formatPrice(String price, boolean withSymbol) {
        double value;
        try {
            value = Double.parseDouble(price);
        } catch (Exception e) {
            // Null or non-numeric text, such as "abc", formats as "0".
            value = 0;
        }
        return formatPrice(value, withSymbol);
    }
}
