/*
 * Click listener that stores a fixed position at construction and forwards each click, with the
 * clicked view, to a callback.
 */
package com.ixroro.mall.usedcar.listener;

import android.view.View;

/**
 * 带有当前点击view的position参数
 */
public final class PositionClickListener implements View.OnClickListener {

    public interface PositionClickCallback {
        void onItemClick(int position, View v);
    }

    final PositionClickCallback listener;
    final int position;

    public PositionClickListener(PositionClickCallback listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The callback is not null-checked here.
        listener.onItemClick(position, v);
    }
}
