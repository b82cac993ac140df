/*
 * Image view that is always square and, for images given as bitmaps, drawables or URIs, rescales
 * its drawable at draw time so the picture covers the square. onMeasure forces height to equal
 * width and caches the size. Each setter sets needsScale, and onDraw builds a scale matrix from
 * the drawable's size and the cached size only when the flag is false. An image set through
 * setImageResource skips that step.
 */
package com.ixroro.mall.photolibrary.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 自定义正方形图片
 */
public class PSquareImage extends AppCompatImageView {
    /**
     * Pixel format for the placeholder bitmaps made in drawableToBitmap.
     */
    private static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;
    /**
     * Side length of the tiny bitmap made for a ColorDrawable, which has no intrinsic size of its
     * own.
     */
    private static final int COLOR_BITMAP_SIZE = 2;
    /**
     * Despite the name, scaling runs in onDraw only while this is false; only setImageResource
     * sets it to true.
     */
    boolean needsScale = false;
    /**
     * Cached in onMeasure and read by scaleToSquare; both stay 0 until the first measure pass.
     */
    int measuredWidth;
    int measuredHeight;

    public PSquareImage(Context context) {
        super(context);
        initScaleType();
    }

    public PSquareImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScaleType();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height is replaced by the width, so the view's width alone decides the square's side.
        if (getMeasuredHeight() != getMeasuredWidth()) {
            setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
        }
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        needsScale = false;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        needsScale = false;
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        // Assigned after the super call, so the flag ends up true whatever that call does.
        needsScale = true;
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        needsScale = false;
    }

    private void initScaleType() {
        // Uses super.setScaleType so the view starts with CENTER.
        super.setScaleType(ImageView.ScaleType.CENTER);
    }

    /**
     * Only the returned bitmap's width and height are used. A BitmapDrawable yields its own
     * bitmap; any other drawable gets a blank bitmap of its intrinsic size, or 2x2 for a
     * ColorDrawable. Returns null for a null drawable or when allocation runs out of memory.
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap = null;

        if (drawable != null) {
            if (drawable instanceof BitmapDrawable) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                bitmap = bitmapDrawable.getBitmap();
            } else {
                try {
                    if (drawable instanceof ColorDrawable) {
                        bitmap = Bitmap.createBitmap(COLOR_BITMAP_SIZE, COLOR_BITMAP_SIZE, BITMAP_CONFIG);
                    } else {
                        bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), BITMAP_CONFIG);
                    }
                } catch (OutOfMemoryError e) {
                    // A null result makes scaleToSquare skip scaling for this frame instead of
                    // crashing the draw.
                    return null;
                }
            }
        }
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!needsScale) {
            // Runs on every draw, so the matrix follows the current drawable and the last measured
            // size.
            scaleToSquare();
        }
        super.onDraw(canvas);
    }

    /**
     * Picks the larger of the two ratios of side to image size, so the image's shorter side fills
     * the square. Example: side 300, bitmap 600x200 gives 300/600 = 0.5 and 300/200 = 1.5, so 1.5
     * is used and the image becomes 900x300.
     */
    private void scaleToSquare() {
        Bitmap bitmap = drawableToBitmap(getDrawable());
        if (bitmap != null) {
            final int intrinsicHeight = bitmap.getHeight();
            final int intrinsicWidth = bitmap.getWidth();
            final Matrix matrix = getImageMatrix();
            final float scaleX = (float) measuredHeight / intrinsicWidth;
            final float scaleY = (float) measuredWidth / intrinsicHeight;
            if (scaleX < scaleY) {
                matrix.setScale(scaleY, scaleY);
            } else {
                matrix.setScale(scaleX, scaleX);
            }
            setImageMatrix(matrix);
        }
    }
}
