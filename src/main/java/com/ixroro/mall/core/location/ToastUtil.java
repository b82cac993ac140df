/*
 * Shows short toasts through one shared static Toast, so each new message cancels the one on
 * screen instead of queueing behind it. Every public method, whatever its name, ends in showToast
 * with the same short duration and no styling.
 */
package com.ixroro.mall.core.location;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Toast提示，同一时间只显示一个
 */
public class ToastUtil {

    /**
     * Last toast shown; it is replaced on every call and never cleared.
     */
    private static Toast toast;

    public static void showToast(Context context, String message) {
        // A null context or a null or empty message shows nothing and leaves the current toast on
        // screen.
        if (context == null || TextUtils.isEmpty(message)) return;
        if (toast != null) toast.cancel();
        // The application context keeps the static field from holding on to an activity.
        toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void showToast(Context context, int resId) {
        if (context == null) return;
        showToast(context, context.getString(resId));
    }

    public static void show(Context context, String message) {
        showToast(context, message);
    }

    public static void showMessage(Context context, String message) {
        showToast(context, message);
    }

    public static void showSuccess(Context context, String message) {
        showToast(context, message);
    }

    public static void showWarning(Context context, String message) {
        showToast(context, message);
    }

    public static void showError(Context context, String message) {
        showToast(context, message);
    }
}
