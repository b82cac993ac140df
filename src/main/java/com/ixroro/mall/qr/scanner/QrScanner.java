/*
 * Process-wide singleton behind the home scan flow: startScan stores a listener and opens the
 * capture screen, which calls onDecoded with the decoded text. That text is sent to the scan API.
 * A reply whose valueType is "20" opens the transfer screen with the reply's value. Any other
 * reply goes to the listener with the raw text and the response, and a failed request cancels the
 * listener.
 */
package com.ixroro.mall.qr.scanner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.qr.android.CaptureActivity;
import com.ixroro.mall.qr.android.QRTransferActivity;
import com.ixroro.mall.qr.callback.ScanResultListener;
import com.ixroro.mall.qr.model.ScanResultModel;
import com.ixroro.mall.qr.transfer.QrTransferLauncher;
import com.ixroro.util.JsonUtil;

import cz.msebera.android.httpclient.Header;

/**
 * 首页扫码：打开扫码页，扫到的内容向服务器查询后交给监听者；互传码直接打开隔空互传
 */
public class QrScanner {
    private static QrScanner instance;
    /**
     * Only one listener at a time: a new startScan replaces it and stopScan clears it, so later
     * results are dropped.
     */
    private ScanResultListener listener;

    public static QrScanner getInstance() {
        if (instance == null) {
            synchronized (QrScanner.class) {
                if (instance == null) instance = new QrScanner();
            }
        }
        return instance;
    }

    public void startScan(Context context, ScanResultListener listener) {
        this.listener = listener;
        Intent intent = new Intent(context, CaptureActivity.class);
        // A non-activity context has no task to start into, so NEW_TASK is required.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void stopScan() {
        listener = null;
    }

    /**
     * 扫码页解码成功后调用
     */
    public void onDecoded(final Context context, final String content) {
        new ScanApi().getScanInfo(content, new ApiResponseHandler(context, false, true) {
            @Override
            public void onSuccess(String response) {
                ScanResultModel model = JsonUtil.fromJson(response, ScanResultModel.class);
                if (model != null && "20".equals(model.valueType)) {
                    Intent intent = new Intent(context, QRTransferActivity.class);
                    intent.putExtra(QrTransferLauncher.USE_TAG, QrTransferLauncher.USE_HOME);
                    intent.putExtra(QrTransferLauncher.CODED_CONTENT, model.value);
                    // Needed because CaptureActivity passes its application context here.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else if (listener != null) {
                    listener.onResult(content, response);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                // super runs first, so the base handler's own failure handling happens before
                // onCancel.
                if (listener != null) listener.onCancel();
            }
        });
    }
}
