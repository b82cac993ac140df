/*
 * Singleton that marks one maintenance flow. release resets the car and the quote list shared in
 * MaintenanceDataManager and drops this instance, so the next getInstance starts a fresh session.
 */
package com.ixroro.mall.thirdshop.maintenance.data;

import android.app.Activity;

/**
 * 一次保养流程（从保养首页进入到离开）的共享数据；release 后重新开始
 */
public class MaintenanceSessionManager {
    private static MaintenanceSessionManager instance;

    public static synchronized MaintenanceSessionManager getInstance(Activity activity) {
        if (instance == null) {
            instance = new MaintenanceSessionManager();
        }
        return instance;
    }

    /** 结束本次流程：清空保养数据 */
    public void release() {
        // The quote list is cleared in place because MaintenanceDataManager never replaces it.
        MaintenanceDataManager.getInstance().setAutoInfo(null);
        MaintenanceDataManager.getInstance().getShopQuotes().clear();
        instance = null;
    }
}
