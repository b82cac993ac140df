/*
 * Draws the image clipped to the largest circle that fits centred in the view.
 */
package com.ixroro.mall.thirdshop.maintenance.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形裁剪的头像
 */
public class SelectableRoundedImageView extends ImageView {
    /**
     * Reused and reset on every draw, so no new path is allocated per frame and the circle always
     * follows the current size.
     */
    private final Path clip = new Path();

    public SelectableRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clip.reset();
        // The radius is half the shorter side: a 200 by 120 view gets a circle centred at (100,
        // 60) with radius 60.
        clip.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // The clip must be set before super.onDraw so that the image is drawn inside it.
        canvas.clipPath(clip);
        super.onDraw(canvas);
    }
}
