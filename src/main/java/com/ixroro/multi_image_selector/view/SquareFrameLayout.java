/*
 * Frame layout that always measures square: FrameLayout measures as usual, then the height is
 * forced to equal the resulting width.
 */
package com.ixroro.multi_image_selector.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SquareFrameLayout extends FrameLayout {
    public SquareFrameLayout(Context context) {
        super(context);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height follows width, so a measured width of 300 gives a 300 by 300 layout whatever
        // height was requested.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
