/*
 * A LinearLayout whose constructor fixes its orientation to vertical; it adds no other behaviour
 * for the technician area.
 */
package com.ixroro.mall.thirdshop.maintenance.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 保养首页的技师列表区域
 */
public class TechnicianListView extends LinearLayout {
    public TechnicianListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
