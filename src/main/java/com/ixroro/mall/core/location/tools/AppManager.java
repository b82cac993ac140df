/*
 * Singleton stack of live activities, filled and emptied by register and unregister calls, used to
 * finish every open activity of one exact class.
 */
package com.ixroro.mall.core.location.tools;

import android.app.Activity;

import java.util.Stack;

/**
 * 打开着的Activity
 */
public class AppManager {
    private static AppManager instance;
    private final Stack<Activity> activities = new Stack<>();

    public static synchronized AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void register(Activity activity) {
        activities.add(activity);
    }

    public void unregister(Activity activity) {
        activities.remove(activity);
    }

    /** 关闭该类的所有页面 */
    public void finishActivity(Class<?> cls) {
        // Looping over a copy keeps the loop valid if finishing leads to unregister changing the
        // stack; subclasses of cls are not matched.
        for (Activity activity : new java.util.ArrayList<>(activities)) {
            if (activity.getClass().equals(cls)) {
                activity.finish();
            }
        }
    }
}
