/*
 * Draws the image's drawable into an offscreen bitmap, cuts it to a shape using the mask bitmap
 * from the subclass's getBitmap(), and paints the result inside a saved canvas layer. The masked
 * bitmap is held only weakly. The mask is kept until invalidate() clears the cache and recycles
 * it, so the next onDraw rebuilds both. In edit mode the plain image view drawing is used instead.
 */
package com.ixroro.mall.drivingexam.view.customimageview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.Log;

import java.lang.ref.WeakReference;

/**
 * 遮罩视图
 */
public abstract class MaskedImageView extends AppCompatImageView {

    private static final String TAG = MaskedImageView.class.getSimpleName();
    /**
     * DST_IN keeps drawable pixels only where the mask is opaque, scaled by the mask's alpha: a
     * mask pixel with alpha 0 erases, 255 keeps, and 128 halves the pixel's alpha.
     */
    private static final Xfermode MASK_XFERMODE;

    static {
        MASK_XFERMODE = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
    }

    private Bitmap maskBitmap;
    /**
     * Weakly held, so the composed bitmap may be collected at any time; onDraw then composes it
     * again.
     */
    private WeakReference<Bitmap> cachedBitmap;
    private Paint paint;
    protected Context context;

    public MaskedImageView(Context context) {
        super(context);
        init(context);
    }

    public MaskedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MaskedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context ctx) {
        this.context = ctx;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public void invalidate() {
        // Clearing the cache and recycling the mask before the base call makes the redraw build a
        // fresh mask through the isRecycled() check.
        cachedBitmap = null;
        if (maskBitmap != null) {
            maskBitmap.recycle();
        }
        super.invalidate();
    }

    @Override
    @SuppressLint("DrawAllocation")
    protected void onDraw(Canvas canvas) {
        if (isInEditMode()) {
            super.onDraw(canvas);
        } else {
            // Everything below draws into this offscreen layer; restoreToCount in finally pops it
            // even when drawing throws.
            int saved = canvas.saveLayer(0, 0, getWidth(), getHeight(), null,
                    Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG
                            | Canvas.FULL_COLOR_LAYER_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
            try {
                Bitmap bitmap = cachedBitmap != null ? cachedBitmap.get() : null;

                if (bitmap == null || bitmap.isRecycled()) {
                    Drawable drawable = getDrawable();
                    if (drawable != null) {
                        // The drawable is stretched to the full view size, bypassing the base
                        // class's scaling; a width or height of 0 makes createBitmap throw, which
                        // the catch logs.
                        bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
                        Canvas bitmapCanvas = new Canvas(bitmap);
                        drawable.setBounds(0, 0, getWidth(), getHeight());
                        drawable.draw(bitmapCanvas);

                        if (maskBitmap == null || maskBitmap.isRecycled()) {
                            // The mask is rebuilt only when absent or recycled, so it can outlive
                            // the weakly held composed bitmap.
                            maskBitmap = getBitmap();
                        }

                        // reset() drops any leftover xfermode before the mask pass.
                        paint.reset();
                        paint.setFilterBitmap(false);
                        paint.setXfermode(MASK_XFERMODE);
                        bitmapCanvas.drawBitmap(maskBitmap, 0, 0, paint);
                        cachedBitmap = new WeakReference<>(bitmap);
                    }
                }

                if (bitmap != null) {
                    // Clearing the xfermode draws the composed bitmap onto the layer normally.
                    paint.setXfermode(null);
                    canvas.drawBitmap(bitmap, 0, 0, paint);
                }
            } catch (Exception e) {
                Log.e(TAG, String.format("Failed to draw, Id :: %s. Error occurred :: %s", getId(), e.toString()));
            } finally {
                canvas.restoreToCount(saved);
            }
        }
    }

    /**
     * 具体绘制什么形状，在子类中定义
     * @return 对应形状
     */
    public abstract Bitmap getBitmap();
}
