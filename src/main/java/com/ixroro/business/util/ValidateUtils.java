/*
 * Static checks on characters, phone numbers, emails, identity numbers, bank card numbers and
 * licence plates. They use regular expressions and, for the identity and bank card numbers, check
 * digits.
 */
package com.ixroro.business.util;

import android.text.TextUtils;

import com.ixroro.business.widget.HxFormEditText;

import java.util.regex.Pattern;

/**
 * 常用格式校验
 */
public class ValidateUtils {

    private static final String SPECIAL_CHARS = "`~!@#$%^&*()+=|{}':;,[].<>/?！￥…（）—【】‘；：”“’。，、？\\\"-_";

    public static boolean isSpecialChar(char c) {
        return SPECIAL_CHARS.indexOf(c) >= 0;
    }

    public static boolean isPhone(String phone) {
        return phone != null && Pattern.matches("^1\\d{10}$", phone.trim());
    }

    public static boolean isEmail(String email) {
        return email != null && Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", email.trim());
    }

    /**
     * 15位或18位身份证号（18位校验末位）
     */
    public static boolean isIdCard(String idCard) {
        if (idCard == null) return false;
        String id = idCard.trim().toUpperCase();
        // A 15-digit number passes on its format alone; only the 18-digit form has a check
        // character.
        if (Pattern.matches("^\\d{15}$", id)) return true;
        if (!Pattern.matches("^\\d{17}[\\dX]$", id)) return false;
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        String checks = "10X98765432";
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        // Each of the first 17 digits is multiplied by its weight, and the sum modulo 11 picks the
        // expected last character from checks, so a remainder of 2 requires X.
        return checks.charAt(sum % 11) == id.charAt(17);
    }

    /**
     * 银行卡号（Luhn校验）
     */
    public static boolean isBankCard(HxFormEditText editText) {
        // Spaces are removed and a null text counts as empty, which then fails the 12 to 19 digit
        // check.
        String card = editText.getRightText() == null ? "" : editText.getRightText().replace(" ", "");
        if (!Pattern.matches("^\\d{12,19}$", card)) return false;
        int sum = 0;
        // Luhn check from the right: every second digit is doubled and reduced by 9 when above 9.
        // For 000000000018, 8 plus 1 doubled gives 10, which passes.
        for (int i = card.length() - 1, n = 0; i >= 0; i--, n++) {
            int d = card.charAt(i) - '0';
            if (n % 2 == 1) {
                d *= 2;
                if (d > 9) d -= 9;
            }
            sum += d;
        }
        return sum % 10 == 0;
    }

    public static class PlateNumber {
        /**
         * 省份简称 + 字母 + 5位（新能源6位）字母数字
         */
        public static boolean isValid(String plate) {
            return !TextUtils.isEmpty(plate) && Pattern.matches(
                    "^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼][A-Z][A-HJ-NP-Z0-9]{4,5}[A-HJ-NP-Z0-9挂学警港澳]$",
                    plate.trim().toUpperCase());
        }
    }
}
