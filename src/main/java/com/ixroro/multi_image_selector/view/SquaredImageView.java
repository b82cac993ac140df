/*
 * Image view that measures as a square, keeping the width its parent's measure spec produced and
 * copying it into the height.
 */
package com.ixroro.multi_image_selector.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

class SquaredImageView extends AppCompatImageView {
    public SquaredImageView(Context context) {
        super(context);
    }

    public SquaredImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A measured width of 120 yields a 120 by 120 view, whatever height was asked for.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
