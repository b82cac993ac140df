/*
 * Holds only the callback interface a package list uses to report a click on one of its views.
 */
package com.ixroro.mall.thirdshop.maintenance.views;

import android.view.View;

/**
 * 保养套餐列表的点击回调
 */
public class PackageListView {
    public interface OnPackageListener {
        void onViewClick(View view);
    }
}
