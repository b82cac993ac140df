/*
 * Gives every RecyclerView item the same fixed spacing on all four sides, reported as item offsets
 * on each layout pass.
 */
package com.ixroro.mall.thirdshop.maintenance.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

    private int spaceLeft;
    private int spaceRight;
    private int spaceTop;
    private int spaceBottom;

    /**
     * The argument order is top, bottom, right, left; values are used as given, in pixels like all
     * item offsets.
     */
    public ItemSpacingDecoration(int spaceTop, int spaceBottom, int spaceRight, int spaceLeft) {
        this.spaceTop = spaceTop;
        this.spaceBottom = spaceBottom;
        this.spaceRight = spaceRight;
        this.spaceLeft = spaceLeft;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The base call clears the rect, and all four sides are then overwritten.
        super.getItemOffsets(outRect, view, parent, state);
        outRect.left = spaceLeft;
        outRect.right = spaceRight;
        outRect.bottom = spaceBottom;
        outRect.top = spaceTop;
    }
}
