/*
 * Image view whose height is always three quarters of its measured width.
 */
package com.ixroro.mall.core.views;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 按宽度决定高度的图片（高:宽 = 3:4）
 */
public class HeightVSWidthImageView extends AppCompatImageView {

    private static final float RATIO = 0.75f;

    public HeightVSWidthImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The parent's height spec is ignored: a 400-pixel width yields an exact height of 300
        // pixels.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int) (width * RATIO), MeasureSpec.EXACTLY));
    }
}
