/*
 * ListView with a footer that shows the paging state. It also keeps a flag telling whether the
 * user is dragging down while the list is already at its top. The flag is static, so all
 * PullListView instances share it.
 */
package com.ixroro.mall.core.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 分页列表：底部显示加载状态；isPulling表示当前是否在列表顶部继续下拉（供外层滑动面板判断）
 */
public class PullListView extends ListView {

    public enum LoadingState {LOADING_MORE, LOADING_COMPLETE, LOADING_NO_MORE_DATA}

    /**
     * Set only from onTouchEvent, so readers see the result of the most recent touch on any
     * instance.
     */
    public static boolean isPulling;

    private final TextView footer;
    private float downY;

    public PullListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        footer = new TextView(context);
        footer.setPadding(0, 24, 0, 24);
        footer.setGravity(android.view.Gravity.CENTER);
        // The footer has no data and is not selectable, so taps on it do not act as item clicks.
        addFooterView(footer, null, false);
        setLoadingState(LoadingState.LOADING_COMPLETE, 0);
    }

    /**
     * @param count 当前列表条数，没有数据时不显示底部
     */
    public void setLoadingState(LoadingState state, int count) {
        // An empty list or a completed load shows a blank footer, whatever the state.
        if (count <= 0 || state == LoadingState.LOADING_COMPLETE) {
            footer.setText("");
        } else if (state == LoadingState.LOADING_MORE) {
            footer.setText("正在加载...");
        } else {
            footer.setText("没有更多数据了");
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // True only for a downward drag while the list cannot scroll further up; up,
                // cancel and every other action reset it.
                isPulling = ev.getY() > downY && !canScrollVertically(-1);
                break;
            default:
                isPulling = false;
                break;
        }
        return super.onTouchEvent(ev);
    }
}
