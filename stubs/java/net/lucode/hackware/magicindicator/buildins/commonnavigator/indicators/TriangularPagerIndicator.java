// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served): a line along the bottom with a triangle under the selected title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

public class TriangularPagerIndicator extends View implements IPagerIndicator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private boolean reverse;
    private int lineHeight;
    private int triangleHeight;
    private int lineColor;
    private int position;
    private int totalCount;

    public TriangularPagerIndicator(Context context) {
        super(context);
    }

    @Override
    public void onPageSelected(int position, int totalCount) {
        this.position = position;
        this.totalCount = totalCount;
        invalidate();
    }

    /** Reverse draws the triangle pointing down from the line instead of up. */
    @Override
    protected void onDraw(Canvas canvas) {
        if (totalCount == 0) return;
        paint.setColor(lineColor);
        float bottom = getHeight();
        canvas.drawRect(0, bottom - lineHeight, getWidth(), bottom, paint);
        // The triangle is centred in an equal share of the width and is two triangle heights wide,
        // unlike MagicIndicator, which places it under the selected title's own bounds and has a
        // separate triangle width.
        float slot = getWidth() / (float) totalCount;
        float center = slot * position + slot / 2;
        float base = bottom - lineHeight;
        float tip = reverse ? base + triangleHeight : base - triangleHeight;
        path.reset();
        path.moveTo(center - triangleHeight, base);
        path.lineTo(center + triangleHeight, base);
        path.lineTo(center, tip);
        path.close();
        canvas.drawPath(path, paint);
    }

    public void setReverse(boolean reverse) {
        this.reverse = reverse;
    }

    public int getLineHeight() {
        return lineHeight;
    }

    public void setLineHeight(int lineHeight) {
        this.lineHeight = lineHeight;
    }

    public int getTriangleHeight() {
        return triangleHeight;
    }

    public void setTriangleHeight(int triangleHeight) {
        this.triangleHeight = triangleHeight;
    }

    public int getLineColor() {
        return lineColor;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }
}
