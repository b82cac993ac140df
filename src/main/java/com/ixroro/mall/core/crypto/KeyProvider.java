/*
 * Turns a table of integer codes into a key string and caches it in a static field. After the
 * first call, getKey returns the cached string without decoding again.
 */
package com.ixroro.mall.core.crypto;

import android.text.TextUtils;

/**
 * 提供密钥
 */
public class KeyProvider {

    static private String cachedKey = null;

    static public String getKey() {
        if (TextUtils.isEmpty(cachedKey)) {
            String key;
            // placeholder key codes
            key = decode(new int[]{341, 325, 281, 289, 297, 309, 337, 325, 293, 297, 349, 401, 321, 297, 377, 401, 221, 229, 401, 285, 377, 357, 297, 353});
            cachedKey = key;
            return key;
        } else {
            return cachedKey;
        }
    }

    // each code maps to the character (code - 21) / 4
    static public String decode(int[] objs) {
        StringBuilder builder = new StringBuilder();
        for (int num : objs) {
            // The right shift by two divides by four and drops the remainder. For example, 25
            // gives (25 - 21) >> 2 = 1.
            char t = (char) ((num - 21) >> 2);
            builder.append(t);
        }
        return builder.toString();
    }
}
