/*
 * Process-wide singleton that collects the activities of a selection flow and closes them
 * together. finishSelect only records an activity, and complete finishes those recorded.
 */
package com.ixroro.mall.auto.util;

import android.app.Activity;

import java.util.ArrayList;

/**
 * 选车流程：品牌页在选车型时保留，选择完成后一并关闭
 */
public class AutoHelper {
    private static AutoHelper instance;
    private final ArrayList<Activity> selecting = new ArrayList<>();

    /**
     * Lazy creation under the class lock, so concurrent first calls share one instance.
     */
    public static synchronized AutoHelper getInstance() {
        if (instance == null) {
            instance = new AutoHelper();
        }
        return instance;
    }

    /** 记下选择流程中的页面，complete 时关闭 */
    public void finishSelect(Activity activity) {
        selecting.add(activity);
    }

    /**
     * Skips activities already finishing, then clears the list so references are released and the
     * next flow starts empty.
     */
    public void complete() {
        for (Activity activity : selecting) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        selecting.clear();
    }
}
