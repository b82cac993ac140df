/*
 * Stacks form rows in a vertical LinearLayout; the orientation is set after super reads the XML
 * attributes, so it overrides any orientation given there.
 */
package com.ixroro.business.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 表单行的容器，竖向排列
 */
public class HxFormFlexibleLayout extends LinearLayout {

    public HxFormFlexibleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
