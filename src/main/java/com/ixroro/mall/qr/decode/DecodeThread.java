/*
 * Background thread that creates a DecodeHandler on its own looper, set to look only for QR codes
 * and to read them as UTF-8 text. Other threads get that handler through getHandler, which blocks
 * until run has created it.
 */
package com.ixroro.mall.qr.decode;

import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.ixroro.mall.qr.android.CaptureActivity;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * 解码线程：在自己的Looper上运行DecodeHandler
 */
public final class DecodeThread extends Thread {
    private final CaptureActivity activity;
    private final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
    private final CountDownLatch handlerInitLatch = new CountDownLatch(1);
    private Handler handler;

    public DecodeThread(CaptureActivity activity) {
        this.activity = activity;
        hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
    }

    public Handler getHandler() {
        try {
            // If interrupted while waiting, the wait ends early and the returned handler may still
            // be null.
            handlerInitLatch.await();
        } catch (InterruptedException ie) {
            // continue
        }
        return handler;
    }

    @Override
    public void run() {
        Looper.prepare();
        handler = new DecodeHandler(activity, hints);
        // Counted down only after the handler exists, so getHandler sees the unset field only when
        // interrupted.
        handlerInitLatch.countDown();
        Looper.loop();
    }
}
