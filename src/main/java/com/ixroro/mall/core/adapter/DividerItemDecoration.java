/*
 * Draws a solid line of dividerHeight pixels in dividerColor along the bottom edge of each visible
 * child. It draws in onDrawOver, so the line paints over the item's content. It adds no item
 * offsets, so no extra space is reserved. The one-argument constructor uses R.color.divider at 1
 * pixel.
 */
package com.ixroro.mall.core.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixroro.mall.core.R;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private Context context;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int dividerColor;
    private int dividerHeight;

    public DividerItemDecoration(Context context) {
        super();
        this.context = context;
        dividerColor = this.context.getResources().getColor(R.color.divider);
        dividerHeight = 1;
    }

    public DividerItemDecoration(Context context, int color, int height) {
        super();
        this.context = context;
        this.dividerColor = color;
        this.dividerHeight = height;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        paint.setColor(dividerColor);
        paint.setStyle(Paint.Style.FILL);

        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = parent.getChildAt(i);

            // For a child whose bottom is 200 and a height of 1, the rectangle spans y 199 to 200
            // and covers the item's last pixel row.
            c.drawRect(view.getLeft(),
                    view.getBottom() - dividerHeight,
                    view.getRight(),
                    view.getBottom(),
                    paint);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The default implementation leaves outRect at zero, which is why the divider overlaps the
        // item.
        super.getItemOffsets(outRect, view, parent, state);
    }
}
