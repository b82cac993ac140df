/*
 * Supplies a mask for MaskedImageView that covers the whole view, so nothing is cut and the image
 * shows as a full rectangle stretched to the view bounds.
 */
package com.ixroro.mall.drivingexam.view.customimageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * 矩形视图
 */
public class RectImageView extends MaskedImageView {
    public RectImageView(Context context) {
        super(context);
    }

    public RectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RectImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static Bitmap createRectBitmap(int width, int height) {
        Bitmap maskBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(maskBitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);

        // The rectangle covers every pixel with opaque black: all 4800 pixels of an 80x60 view get
        // alpha 255, so DST_IN keeps the drawable intact.
        RectF oval = new RectF(0, 0, width, height);
        canvas.drawRect(oval, paint);
        return maskBitmap;
    }

    @Override
    public Bitmap getBitmap() {
        return createRectBitmap(getWidth(), getHeight());
    }
}
