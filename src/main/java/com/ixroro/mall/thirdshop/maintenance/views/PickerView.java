/*
 * Holds only the callback a picker uses to report the chosen view together with its text.
 */
package com.ixroro.mall.thirdshop.maintenance.views;

import android.view.View;

/**
 * 选择器的回调定义
 */
public class PickerView {
    public interface OnSelectListener {
        void onSelect(View view, String text);
    }
}
