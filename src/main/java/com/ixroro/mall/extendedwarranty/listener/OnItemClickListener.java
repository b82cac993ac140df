/*
 * Callback given the clicked view and its item of type T.
 */
package com.ixroro.mall.extendedwarranty.listener;

import android.view.View;

public interface OnItemClickListener<T> {
    void onItemClick(View view, T t);
}
