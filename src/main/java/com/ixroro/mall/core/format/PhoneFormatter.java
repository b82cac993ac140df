/*
 * Strips every non-digit from a phone string and maps null to an empty string; for example, (010)
 * 1234-5678 becomes 01012345678.
 */
package com.ixroro.mall.core.format;

/**
 * 手机号格式化：去掉空格、横线等非数字字符
 */
public class PhoneFormatter {
    public static String format(String phone) {
        return phone == null ? "" : phone.replaceAll("[^0-9]", "");
    }
}
