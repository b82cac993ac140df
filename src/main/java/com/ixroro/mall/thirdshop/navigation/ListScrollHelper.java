/*
 * Turns a ListView's scroll callbacks into one distance measured from a start offset. While the
 * first item is on screen, the distance is how far its top has moved up. Once that item has
 * scrolled away, the distance becomes a very large value, so any threshold a caller checks counts
 * as passed.
 */
package com.ixroro.mall.thirdshop.navigation;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * 列表滚动距离: 超过起点(from)后回调滚过的像素数; 首项滚出后按无穷远计
 */
public class ListScrollHelper {

    public interface OnScrollListener {
        void onScroll(int dis);
    }

    private final ListView listView;

    public ListScrollHelper(ListView listView) {
        this.listView = listView;
    }

    /**
     * Replaces any scroll listener already set on the list; the caller's listener gets a value on
     * every scroll event.
     */
    public void setOnScrollListener(final int from, final OnScrollListener listener) {
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                View first = view.getChildAt(0);
                // An empty list has no child, so nothing is reported.
                if (first == null) return;
                // Example: a first child top of -120 with from 50 reports 70, and a top of 0
                // reports -50. Half of Integer.MAX_VALUE leaves headroom, so subtracting a
                // pixel-sized from cannot overflow.
                int scrolled = firstVisibleItem > 0 ? Integer.MAX_VALUE / 2 : -first.getTop();
                listener.onScroll(scrolled - from);
            }
        });
    }
}
