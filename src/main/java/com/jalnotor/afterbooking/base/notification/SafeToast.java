/*
 * Guards toasts against exceptions thrown while their internal handler processes messages. A
 * static initializer finds Toast's private mTN field, and that type's mHandler field, by
 * reflection. hookToast swaps in a SafeHandler, which delegates handleMessage to the original
 * handler but catches and prints anything thrown during dispatch.
 */
package com.jalnotor.afterbooking.base.notification;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.lang.reflect.Field;

public class SafeToast {
    private static Field tnField;
    private static Field handlerField;

    static {
        try {
            tnField = Toast.class.getDeclaredField("mTN");
            tnField.setAccessible(true);
            handlerField = tnField.getType().getDeclaredField("mHandler");
            handlerField.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void hookToast(Toast toast) {
        try {
            Object tn = tnField.get(toast);
            Handler preHandler = (Handler) handlerField.get(tn);
            // SafeHandler uses the no-arg Handler constructor, so it binds to the calling thread's
            // Looper. Each call wraps whatever handler is currently set, so hooking the same toast
            // twice adds a second layer.
            handlerField.set(tn, new SafeHandler(preHandler));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Toast toast;

    public Toast getToast() {
        return toast;
    }

    @SuppressLint("ShowToast")
    public void showToast(Context context, CharSequence text, int duration) {
        // Later calls only change the text; the first call's context and duration stay in effect.
        if (toast == null) {
            toast = Toast.makeText(context, text, duration);
        } else {
            toast.setText(text);
        }
        SafeToast.hookToast(toast);
        toast.show();
    }

    public static class SafeHandler extends Handler {
        private Handler target;

        public SafeHandler(Handler target) {
            this.target = target;
        }

        @Override
        public void dispatchMessage(Message msg) {
            try {
                super.dispatchMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void handleMessage(Message msg) {
            target.handleMessage(msg);
        }
    }
}
