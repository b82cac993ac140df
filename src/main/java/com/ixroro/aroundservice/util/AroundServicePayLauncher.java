/*
 * Opens the around-service payment page and passes the amount, order id, service code and
 * exemption flag as Intent extras.
 */
package com.ixroro.aroundservice.util;

import android.content.Context;
import android.content.Intent;

import com.ixroro.aroundservice.activity.PeripheralServicesPayActivity;

/**
 * 周边服务支付：type 6 违章代办，15 驾照换证，16 车辆年检；exemption 为年检免检标记（"-1" 无）
 */
public class AroundServicePayLauncher {
    public static final int TYPE_ILLEGAL = 6;
    public static final int TYPE_LICENSE = 15;
    public static final int TYPE_INSPECTION = 16;

    /**
     * The receiving activity reads these four keys. Callers here pass TYPE_ILLEGAL, TYPE_LICENSE
     * or TYPE_INSPECTION through the detail fragments' payType.
     */
    public static void launchPay(Context context, String amount, String orderID, int type, String exemption) {
        Intent intent = new Intent(context, PeripheralServicesPayActivity.class);
        intent.putExtra("amount", amount);
        intent.putExtra("orderID", orderID);
        intent.putExtra("type", type);
        intent.putExtra("exemption", exemption);
        context.startActivity(intent);
    }
}
