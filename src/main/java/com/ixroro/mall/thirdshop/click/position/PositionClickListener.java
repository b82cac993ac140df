/*
 * Wraps a position-aware callback as a plain View click listener: each instance holds one fixed
 * position and passes it, with the clicked view, to the callback on every click.
 */
package com.ixroro.mall.thirdshop.click.position;

import android.view.View;

/**
 * Function:带位置信息的点击监听
 */
public final class PositionClickListener implements View.OnClickListener {

    final OnPositionClickListener listener;
    final int position;

    public PositionClickListener(OnPositionClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        listener.onPositionClick(position, v);
    }

    public static interface OnPositionClickListener {
        void onPositionClick(int position, View view);
    }
}
