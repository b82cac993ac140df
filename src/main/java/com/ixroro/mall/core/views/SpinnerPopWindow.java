/*
 * Text view that displays the current option of a dropdown selector and adds no behavior beyond
 * AppCompatTextView.
 */
package com.ixroro.mall.core.views;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 下拉选择框的显示控件（显示当前选项）
 */
public class SpinnerPopWindow extends AppCompatTextView {

    public SpinnerPopWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
