/*
 * Adds horizontal gaps between grid columns and vertical gaps between rows, and can paint those
 * gaps. getItemOffsets spreads each column gap across neighbouring items; onDraw paints only when
 * a color was given.
 */
package com.ixroro.mall.auto.adapter.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格间距：列之间 horizontalSpacing、行之间 verticalSpacing，可选用 color 填充间隙
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int horizontalSpacing;
    private final int verticalSpacing;
    private Paint paint;

    public GridSpacingDecoration(int horizontalSpacing, int verticalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }

    public GridSpacingDecoration(int horizontalSpacing, int verticalSpacing, int color) {
        this(horizontalSpacing, verticalSpacing);
        paint = new Paint();
        paint.setColor(color);
    }

    private int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        // Any layout manager other than GridLayoutManager counts as one column, so items get no
        // side offsets and only the vertical gap.
        return lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int spanCount = spanCount(parent);
        int column = position % spanCount;
        // Each item gives up horizontalSpacing*(spanCount-1)/spanCount in total, so columns stay
        // equal in width. With 3 columns and spacing 30, column 0 gets left 0 and right 20, column
        // 1 gets 10 and 10, and column 2 gets 20 and 0, so each gap adds up to 30.
        outRect.left = column * horizontalSpacing / spanCount;
        outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount;
        // Items in the first row get no top gap.
        if (position >= spanCount) {
            outRect.top = verticalSpacing;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (paint == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Paints the gap to the right of each child and the band above it, both stretched by
            // the spacing.
            c.drawRect(child.getRight(), child.getTop() - verticalSpacing, child.getRight() + horizontalSpacing, child.getBottom(), paint);
            c.drawRect(child.getLeft() - horizontalSpacing, child.getTop() - verticalSpacing, child.getRight() + horizontalSpacing, child.getTop(), paint);
        }
    }
}
