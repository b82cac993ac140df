/*
 * Round skip button: a translucent dark disc with a white arc for progress from 0 to 100 and the
 * fixed text 跳过 in the center.
 */
package com.ixroro.mall.core.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆形进度条（启动页跳过按钮），进度0-100，中间显示“跳过”
 */
public class RoundProgressBar extends View {

    private static final int MAX = 100;
    private int progress;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int progress) {
        // Values outside 0-100 are clamped, and postInvalidate lets this be called from threads
        // other than the UI thread.
        this.progress = Math.max(0, Math.min(MAX, progress));
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke scales with the width only, while the radius uses the shorter side.
        float stroke = getWidth() / 15f;
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x88000000);
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.WHITE);
        // The oval is inset by half a stroke so the arc stays inside the disc; a 150-pixel square
        // gives a 10-pixel stroke, a radius of 75 and a 5-pixel inset.
        oval.set(cx - radius + stroke / 2, cy - radius + stroke / 2, cx + radius - stroke / 2, cy + radius - stroke / 2);
        canvas.drawArc(oval, -90, 360f * progress / MAX, false, paint);
        paint.setStyle(Paint.Style.FILL);
        // Text size is 60% of the radius, and subtracting half of descent plus ascent centers it
        // vertically.
        paint.setTextSize(radius * 0.6f);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText("跳过", cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
