/*
 * Maps a payment channel code and an Alipay flag to a pay type: ALIPAY gives TYPE_ALIPAY unless
 * the flag is exactly "1", and other codes give TYPE_DEFAULT.
 */
package com.ixroro.mall.order.payment;

import android.text.TextUtils;

public class PaymentTypeHelper {
    public static int TYPE_DEFAULT = 0;
    public static int TYPE_ALIPAY = 1;

    public static int getPayType(String PayChannelCode, String AlipayName) {
        // PayChannelCode must be non-null, since equals is called on it.
        if (PayChannelCode.equals("ALIPAY")) {
            if (!TextUtils.isEmpty(AlipayName) && AlipayName.equals("1")) {
                return TYPE_DEFAULT;
            }
            return TYPE_ALIPAY;
        }
        return TYPE_DEFAULT;
    }
}
