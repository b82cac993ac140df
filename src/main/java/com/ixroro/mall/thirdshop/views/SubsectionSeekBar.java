/*
 * A plain View subclass whose two constructors only pass the context and XML attributes up to
 * View; it adds no drawing or state of its own.
 */
package com.ixroro.mall.thirdshop.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 分段拖动条; 左右两种三段拖动条(LeftThirdStateSeekBar/RightThirdStateSeekBar)共用其属性与日志标签
 */
public class SubsectionSeekBar extends View {

    public SubsectionSeekBar(Context context) {
        super(context);
    }

    public SubsectionSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
