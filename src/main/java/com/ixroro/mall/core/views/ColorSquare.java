/*
 * Draws a swatch made of equal vertical stripes, one per color string, framed by a 1-pixel
 * light-gray border.
 */
package com.ixroro.mall.core.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 颜色方块：按给定颜色（如#FF0000）等宽竖条填充，带灰色边框
 */
public class ColorSquare extends View {

    private int[] colors = new int[0];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorSquare(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColors(String[] colorStrings) {
        // A null array gives zero colors, so only the border is drawn.
        int count = colorStrings == null ? 0 : colorStrings.length;
        colors = new int[count];
        for (int i = 0; i < count; i++) {
            try {
                colors[i] = Color.parseColor(colorStrings[i]);
            } catch (IllegalArgumentException e) {
                // Strings that Color.parseColor rejects become transparent stripes, so the stripe
                // count still matches the input.
                colors[i] = Color.TRANSPARENT;
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        // Stripe width is the view width divided by the color count; a 300-pixel view with three
        // colors gets stripes covering 0-100, 100-200 and 200-300.
        float stripe = colors.length == 0 ? 0 : (float) getWidth() / colors.length;
        for (int i = 0; i < colors.length; i++) {
            paint.setColor(colors[i]);
            canvas.drawRect(i * stripe, 0, (i + 1) * stripe, getHeight(), paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setColor(Color.LTGRAY);
        // The right and bottom edges are pulled in by one pixel so the stroke stays inside the
        // view.
        canvas.drawRect(0, 0, getWidth() - 1, getHeight() - 1, paint);
    }
}
