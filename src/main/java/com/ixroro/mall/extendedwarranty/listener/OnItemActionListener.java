/*
 * Callback with primary and secondary actions, each given view and item.
 */
package com.ixroro.mall.extendedwarranty.listener;

import android.view.View;

public interface OnItemActionListener<T> {
    void onPrimaryAction(View view, T t);

    void onSecondaryAction(View view, T t);
}
