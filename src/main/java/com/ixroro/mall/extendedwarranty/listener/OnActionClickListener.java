/*
 * Callback that receives one action as a string key.
 */
package com.ixroro.mall.extendedwarranty.listener;

public interface OnActionClickListener<T> {
    void onAction(String action);
}
