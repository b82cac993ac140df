/*
 * Adds spacing around RecyclerView items through getItemOffsets only, choosing linear, grid or
 * staggered handling by the mode fixed at construction. In grid and staggered modes the span count
 * is re-read from the layout manager on every call, so the layout manager must match the mode or
 * the cast fails. Grid mode uses per-orientation gaps when the first constructor set either gap,
 * and otherwise uses the even-split spacing that staggered grids also use.
 */
package com.jalnotor.afterbooking.views;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    public final static int MODE_LINEAR = 0;
    public final static int MODE_GRID = 1;
    public final static int MODE_STAGGERED = 2;

    /**
     * Source-retained marker only; it does not check that a value is one of the MODE constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SpacingMode {
        int value() default 0;
    }

    private int spanCount = 1; // 列数
    private int horizontalSpacing; // 水平间距
    private int verticalSpacing; // 竖直间距
    private int headerCount; // 头部布局数目

    private int spacing; // 标准间距
    private boolean includeEdge; // 是否包含边缘

    private int mode;

    /**
     * GridLayoutManager 方向 支持合并边距
     */
    public SpacingItemDecoration(int horizontalSpacing, int verticalSpacing, int headerCount, @SpacingMode int mode) {
        // This constructor leaves spacing at 0 and includeEdge false. In grid mode the horizontal and
        // vertical spacing set here are applied by orientation instead.
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        this.headerCount = headerCount;
        this.mode = mode;
    }

    /**
     * GridLayoutManager 网格
     */
    public SpacingItemDecoration(int spacing, int headerCount, boolean includeEdge, @SpacingMode int mode) {
        this.spacing = spacing;
        this.headerCount = headerCount;
        this.includeEdge = includeEdge;
        this.mode = mode;
    }

    /**
     * LinearLayoutManager可使用,竖向
     */
    public SpacingItemDecoration(int spacing, boolean includeEdge, @SpacingMode int mode) {
        this(spacing, 0, includeEdge, mode);
    }

    public SpacingItemDecoration(int spacing, int headerCount, @SpacingMode int mode) {
        this(spacing, headerCount, true, mode);
    }

    public SpacingItemDecoration(int spacing, @SpacingMode int mode) {
        this(spacing, 0, true, mode);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        switch (this.mode) {
            case MODE_LINEAR:
                applyLinearOffsets(outRect, view, parent, state);
                break;
            case MODE_GRID:
                spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
                // Any non-zero horizontal or vertical gap selects the oriented variant; the
                // spacing-based constructors leave both gaps at 0.
                if (horizontalSpacing != 0 || verticalSpacing != 0) {
                    applyOrientedGridOffsets(outRect, view, parent, state);
                } else {
                    applyGridOffsets(outRect, view, parent, state);
                }
                break;
            case MODE_STAGGERED:
                spanCount = ((StaggeredGridLayoutManager) parent.getLayoutManager()).getSpanCount();
                applyGridOffsets(outRect, view, parent, state);
                break;
            default:
                break;
        }
    }

    /**
     * RecyclerView使用LinearLayout形式时，设置item间距
     */
    private void applyLinearOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = spacing;
        outRect.right = spacing;
        outRect.bottom = spacing;
        // Uses the layout position and ignores headerCount. Only position 0 gets a top gap, so two
        // neighbours are separated by the previous item's bottom gap alone, one spacing.
        int position = parent.getChildLayoutPosition(view);
        if (position == 0) {
            outRect.top = spacing;
        } else {
            outRect.top = 0;
        }
    }

    /**
     * RecyclerView使用GridLayout或者StaggeredGridLayout形式时，设置item间距
     */
    private void applyGridOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int childPosition = parent.getChildAdapterPosition(view) - headerCount; // item position
        // When headers exist, the header items get no offsets. With headerCount 0,
        // every item is handled.
        if (childPosition >= 0) {
            // Staggered items take their column from the span index in their layout params,
            // because position modulo spanCount does not match where they land.
            int column = mode == MODE_STAGGERED
                    ? ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex()
                    : childPosition % spanCount; // item column
            if (includeEdge) {
                // With spacing 30 and spanCount 3, left/right are 30/10, 20/20 and 10/30, so the
                // outer edges and inner gaps are all 30 and every column gives up 40; integer
                // division can shift these by a pixel.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only items whose post-header adapter position is below spanCount get a top gap,
                // while every item gets a bottom gap.
                if (childPosition < spanCount) {
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges, the outer sides get 0: with spacing 30 and 3 columns, left/right
                // are 0/20, 10/10 and 20/0, the inner gaps stay 30, and only items after the first
                // spanCount get a top gap.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f / spanCount) * spacing)
                if (childPosition >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

    private void applyOrientedGridOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        // This local spanCount holds the adapter's total item count, and lastItemCount is the
        // number of items in an incomplete final line (0 when every line is full).
        int spanCount = layoutManager.getItemCount();
        int lastItemCount = spanCount % layoutManager.getSpanCount();
        int itemPosition = parent.getChildAdapterPosition(view);

        if (layoutManager.getOrientation() == GridLayoutManager.VERTICAL) {
            // With 3 spans, 10 items give lastItemCount 1, so only position 9 gets a bottom gap; 9
            // items give 0, so positions 6, 7 and 8 do. Raw adapter positions are used here.
            if (lastItemCount == 0) {
                if (itemPosition > spanCount - layoutManager.getSpanCount() - 1) { // 最后一行
                    outRect.bottom = verticalSpacing;
                }
            } else {
                if (itemPosition > spanCount - lastItemCount - 1) {  // 最后一行
                    outRect.bottom = verticalSpacing;
                }
            }

            if ((itemPosition + 1 - headerCount) % layoutManager.getSpanCount() == 0) {
            }
            // Every item gets a top gap and half the horizontal gap on each side, so neighbours
            // sit horizontalSpacing apart and the outer edges get half of it.
            outRect.top = verticalSpacing;
            outRect.left = horizontalSpacing / 2;
            outRect.right = horizontalSpacing / 2;
        } else {
            // In horizontal orientation the spans are rows, so the same count test picks out the
            // last column for a right gap.
            if (lastItemCount == 0) {
                if (itemPosition > spanCount - layoutManager.getSpanCount() - 1) { // 最后一列
                    outRect.right = horizontalSpacing;
                }
            } else {
                if (itemPosition > spanCount - lastItemCount - 1) {  // 最后一列
                    outRect.right = horizontalSpacing;
                }
            }

            // Items whose position plus one is a multiple of the span count sit in the last span,
            // the bottom row, and get a bottom gap.
            if ((itemPosition + 1) % layoutManager.getSpanCount() == 0) { // 最后一行
                outRect.bottom = verticalSpacing;
            }

            outRect.top = verticalSpacing;
            outRect.left = horizontalSpacing;
        }

    }


}
