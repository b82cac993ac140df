/*
 * Starts the offline QR payment screens for scan-pay confirmation, recharge and pay finished. Each
 * method builds an explicit Intent for its activity, attaches any data as extras, and starts it
 * from the given context.
 */
package com.ixroro.qr.scan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixroro.mall.qr.model.OffLineWorkOrderQRModel;
import com.ixroro.mall.recharge.model.RechargeRequest;
import com.ixroro.mall.qr.transfer.QrTransferLauncher;
import com.ixroro.qr.offlinepay.HomeQRPayChargeActivity;
import com.ixroro.qr.offlinepay.HomeQRPayConfirmActivity;
import com.ixroro.qr.offlinepay.HomeQRPayFinishActivity;
import com.ixroro.util.Logger;

public class QrPayNavigator extends QrTransferLauncher {

    /**
     * Extra keys under which startScanPay stores the work order model and the raw scan text; the
     * receiving screen must read them with the same keys.
     */
    public static String scanPayTag = "Scan_pay_tag";
    public static String scanInfoTag = "Scan_Info_tag";


    public static void startScanPay(String scanInfo, OffLineWorkOrderQRModel model, Context context) {
        if (model != null) {
            Logger.log("scan_code", model.toString());
        }

        Intent intent = new Intent(context, HomeQRPayConfirmActivity.class);
        // NEW_TASK lets this start from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(scanPayTag, model);
        intent.putExtra(scanInfoTag, scanInfo);
        // Sets the class loader so the model extra can be unpacked with its own class.
        intent.setExtrasClassLoader(OffLineWorkOrderQRModel.class.getClassLoader());
        context.startActivity(intent);
    }

    public static void startRecharge(Context context, RechargeRequest rechargeRequest) {
        Intent intent = new Intent(context, HomeQRPayChargeActivity.class);
        Bundle bundle = new Bundle();
        // The reading side must use this exact key string, character for character.
        bundle.putSerializable("com.ixroro.mall.activity.recharge.RechargePayActivity_data_tag ", rechargeRequest);
        bundle.setClassLoader(RechargeRequest.class.getClassLoader());
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startPayFinish(Context context) {
        Intent intent = new Intent(context, HomeQRPayFinishActivity.class);
        context.startActivity(intent);
    }
}
