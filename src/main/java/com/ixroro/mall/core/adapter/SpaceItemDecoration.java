/*
 * Adds a gap of a fixed number of dp before every item except the first. The gap goes on the left
 * for horizontal lists and on top otherwise.
 */
package com.ixroro.mall.core.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表项之间的间距（dp），第一项前面没有
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int spaceDp;

    public SpaceItemDecoration(int spaceDp) {
        this.spaceDp = spaceDp;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) == 0) return;
        // Rounds dp to the nearest pixel, e.g. 3dp at density 1.5 is 4.5, and adding 0.5 truncates
        // to 5.
        int space = (int) (spaceDp * view.getResources().getDisplayMetrics().density + 0.5f);
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // With no layout manager the list is treated as vertical.
        if (manager != null && manager.canScrollHorizontally()) {
            outRect.left = space;
        } else {
            outRect.top = space;
        }
    }
}
