/*
 * Parses the JSON scan result into a model when it is constructed, and on dispatch routes the
 * result by value type. Only type "10" is acted on: it opens scan-pay confirmation with the raw
 * scan content and the offline work order.
 */
package com.ixroro.qr.scan;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.ixroro.mall.qr.model.ScanResultModel;
import com.ixroro.util.JsonUtil;

/**
 * 处理解析得到的结果
 */
public class ScanResultHandler {
    private ScanResultModel scanResult;
    private Context context;
    private String scanContent;

    public ScanResultHandler(String scanContent, String scanResult, Context context) {
        this.context = context;
        this.scanContent = scanContent;
        this.scanResult = JsonUtil.fromJson(scanResult, new TypeToken<ScanResultModel>() {
        });
    }

    public void dispatch() {
        //暂时只处理 支付逻辑

        if(scanResult == null) {
            return;
        }
        if (TextUtils.isEmpty(scanResult.valueType)) {
            return;
        }

        if (scanResult.valueType.equals("10")) {
            QrPayNavigator.startScanPay(scanContent, scanResult.offlineWorkOrder, context);
        }
    }

}
