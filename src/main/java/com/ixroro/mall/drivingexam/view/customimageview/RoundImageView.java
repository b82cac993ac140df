/*
 * Supplies a rounded-rectangle mask for MaskedImageView, clipping the image's four corners.
 */
package com.ixroro.mall.drivingexam.view.customimageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * 圆角矩形视图
 */
public class RoundImageView extends MaskedImageView {
    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static Bitmap createRoundBitmap(int width, int height) {
        Bitmap maskBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(maskBitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        RectF rect = new RectF(0, 0, width, height);
        // Corners use a 15-pixel radius on both axes whatever the view size. The paint keeps its
        // default opaque black, and only alpha matters under DST_IN, so just the corner arcs are
        // erased.
        canvas.drawRoundRect(rect, 15, 15, paint);
        return maskBitmap;
    }

    @Override
    public Bitmap getBitmap() {
        // Builds a new mask at the current size on each request.
        return createRoundBitmap(getWidth(), getHeight());
    }
}
