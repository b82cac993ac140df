/*
 * Shows centred long toasts from any thread. showMessage posts the text to a Handler on the main
 * Looper, and that handler builds a toast with the global context, hooks it through SafeToast and
 * shows it.
 */
package com.jalnotor.afterbooking.base.notification;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.Gravity;
import android.widget.Toast;

import com.ixroro.mall.config.global.GlobalConfig;

import java.lang.ref.WeakReference;

/**
 * 统一Toast 提示工具类
 */
public class ToastUtils {
    public static LruCache<String, WeakReference<Toast>> toastCache = new LruCache<>(1000);
    private static Handler handler = new ToastHandler(Looper.getMainLooper());

    public static void showMessage(String showText) {
        if (TextUtils.isEmpty(showText)) {
            // Null also becomes the empty string, so the message object is never null.
            showText = "";
        }
        // ToastHandler does not check the message code and treats every message it receives as
        // text.
        handler.obtainMessage(1, showText).sendToTarget();
    }

    public static Toast makeToast(String msg) {
        Toast toast = Toast.makeText(GlobalConfig.context, msg, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        SafeToast.hookToast(toast);
        return toast;
    }

    static class ToastHandler extends Handler {
        public ToastHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            String showText = (String) msg.obj;
            // Messages that arrive while the global context is null are dropped. Because this runs
            // on the main thread, SafeToast's wrapper is bound to the main Looper.
            if ((GlobalConfig.context != null)) {
                try {
                    makeToast(showText).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
