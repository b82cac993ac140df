/*
 * toSpelling encodes each char in GB2312. A two-byte result becomes an area-position code, and the
 * code's range among AREA_CODES picks an initial from LETTERS. Single-byte chars, and codes
 * outside every range, are kept unchanged. getInstance lazily creates one shared instance.
 */
package com.ixroro.emergencyhelper.common;

import java.nio.charset.Charset;

/**
 * Function:
 * 汉字转拼音首字母（按 GB2312 一级汉字的拼音分区），非汉字原样保留
 */
public class SpellingConverter {
    /** 各拼音首字母在 GB2312 中的起始区位码 */
    private static final int[] AREA_CODES = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212,
            3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    /**
     * Has one entry fewer than AREA_CODES, so AREA_CODES[i + 1] is the exclusive upper bound of
     * LETTERS[i] and stays in range.
     */
    private static final char[] LETTERS = {'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j', 'k', 'l',
            'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'w', 'x', 'y', 'z'};
    private static SpellingConverter instance;

    public static SpellingConverter getInstance() {
        if (instance == null) instance = new SpellingConverter();
        return instance;
    }

    public String toSpelling(String text) {
        StringBuilder builder = new StringBuilder();
        Charset gb2312 = Charset.forName("GB2312");
        for (char c : text.toCharArray()) {
            byte[] bytes = String.valueOf(c).getBytes(gb2312);
            if (bytes.length < 2) {
                builder.append(c);
                continue;
            }
            // Subtracting 160 from each byte gives area and position; e.g. bytes 0xB0 0xA1 give
            // (176-160)*100 + (161-160) = 1601, the first AREA_CODES entry, so the letter is 'a'.
            int code = ((bytes[0] & 0xff) - 160) * 100 + (bytes[1] & 0xff) - 160;
            char letter = c;
            for (int i = 0; i < LETTERS.length; i++) {
                if (code >= AREA_CODES[i] && code < AREA_CODES[i + 1]) {
                    letter = LETTERS[i];
                    break;
                }
            }
            builder.append(letter);
        }
        return builder.toString();
    }
}
