/*
 * Delivers each message to the abstract handleActivityMessage together with the referenced
 * activity.
 */
package com.ixroro.electronicinvoice.view;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Handler that holds its activity only weakly.
 */
public abstract class WeakActivityHandler<T extends Activity> extends Handler {
    private WeakReference<T> activityRef = null;

    public WeakActivityHandler(T activity) {
        activityRef = new WeakReference<T>(activity);
    }

    public abstract void handleActivityMessage(Message msg, T activity);

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Once the activity has been garbage collected, get returns null and that null is passed
        // on, so implementations must check it before use.
        T t = activityRef.get();
        handleActivityMessage(msg, t);
    }
}
