/*
 * A LinearLayout whose constructor fixes its orientation to vertical; it adds no other behaviour
 * for the service adviser area.
 */
package com.ixroro.mall.thirdshop.maintenance.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 保养首页的服务顾问列表区域
 */
public class ServiceAdviserListView extends LinearLayout {
    public ServiceAdviserListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
