/*
 * Circular progress ring drawn in red, clockwise from the top, with optional white text centered
 * inside; setProgress stores the value and the text and then redraws.
 */
package com.ixroro.mall.core.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * 环形进度（录像按钮外圈），进度超过最大值时按满圈显示，可在中间显示文字
 */
public class ProgressView extends View {

    private int maxProgress = 100;
    private int progress;
    private String text;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public ProgressView(Context context) {
        super(context);
    }

    public void setMaxProgress(int maxProgress) {
        // Does not redraw; the new maximum shows on the next draw.
        this.maxProgress = maxProgress;
    }

    public void setProgress(int progress, String text) {
        this.progress = progress;
        this.text = text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is a twentieth of the shorter side and the oval is inset by it, so a
        // 200-pixel view gets a 10-pixel ring.
        float stroke = Math.min(getWidth(), getHeight()) / 20f;
        oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.RED);
        // Progress is capped at the maximum: with maximum 100, progress 25 sweeps 90 degrees and
        // 150 sweeps a full 360; a maximum of zero or less draws no arc.
        float sweep = maxProgress <= 0 ? 0 : 360f * Math.min(progress, maxProgress) / maxProgress;
        canvas.drawArc(oval, -90, sweep, false, paint);
        if (text != null) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.WHITE);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(getHeight() / 5f);
            // Subtracting half of descent plus ascent centers the text vertically on the view's
            // middle.
            canvas.drawText(text, getWidth() / 2f, getHeight() / 2f - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }
}
