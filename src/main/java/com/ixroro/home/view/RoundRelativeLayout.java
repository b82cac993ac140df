/*
 * Clips the drawing of its children to a rounded rectangle the size of the view, with 8 dp corners
 * converted to pixels from the screen density.
 */
package com.ixroro.home.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 圆角RelativeLayout，子View按圆角裁剪
 */
public class RoundRelativeLayout extends RelativeLayout {
    private final Path path = new Path();
    private final float radius;

    public RoundRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converts 8 dp to pixels, so a density of 3 gives a corner radius of 24 px.
        radius = 8 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The path is rebuilt on every draw so the clip follows the current size, and reset stops
        // rectangles from earlier draws from piling up in the path.
        path.reset();
        path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
        // Save and restore limit the clip to the children, so the canvas state after this method
        // matches its state before.
        int save = canvas.save();
        canvas.clipPath(path);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }
}
