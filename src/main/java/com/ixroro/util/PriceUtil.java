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
        String text = new DecimalFormat("0.##").format(price);
        return withSymbol ? "¥" + text : text;
    }
}
