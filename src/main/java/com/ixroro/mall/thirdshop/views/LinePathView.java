/*
 * Captures freehand strokes as a signature pad and exports them as PNG. Each touch gesture builds
 * a smoothed Path that onDraw shows live. On release the path is drawn into an offscreen bitmap
 * that holds all committed strokes. onSizeChanged creates that bitmap, so touch, drawing and
 * export need a layout with non-zero size first. clear repaints the bitmap with the background
 * color, and save writes the full bitmap or one cropped to the ink bounds plus a margin.
 */
package com.ixroro.mall.thirdshop.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ixroro.util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 签名画板
 * <p/>
 * 使用方法 在xml里面加入，该view
 * 调用clear清空画面
 * 调用save保存图片
 */
public class LinePathView extends View {
    /**
     * 画笔
     */
    private final Paint paint = new Paint();

    /**
     * 路径
     */
    private final Path path = new Path();

    /**
     * 绘制的最小距离
     */
    private static final float STROKE_WIDTH = 3f;
    /**
     * 暂存x
     */
    private float lastX;
    /**
     * 暂存y
     */
    private float lastY;

    /**
     * 内存画笔
     */
    private Canvas bitmapCanvas;
    /**
     * 内存画纸
     */
    private Bitmap cacheBitmap;


    /**
     * 画板的宽度
     */
    private int viewWidth;
    /**
     * 画板的高度
     */
    private int viewHeight;

    /**
     * 是否有触摸
     */
    private boolean touched = false;

    /**
     * 路径的宽度
     */
    private int paintWidth = 10;

    /**
     * 画笔颜色
     */
    private int penColor = Color.BLACK;


    /**
     * 背景颜色
     */
    private int backColor = Color.TRANSPARENT;


    /**
     * 上下文
     */
    private Context context;

    public LinePathView(Context context) {
        super(context);
        init(context);
    }

    public LinePathView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LinePathView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    /**
     * 初使化画笔和背景
     *
     * @param context 上下文
     */
    public void init(Context context) {
        // One paint draws both the stroke in progress and, on release, the committed stroke.
        this.context = context;
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(paintWidth);
        paint.setColor(penColor);
    }

    /*当画版大小发生改变的时刻*/
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Logger.log("onSizeChanged", w + " " + h + " " + getWidth() + " " + getHeight());
        viewWidth = getWidth();
        viewHeight = getHeight();
        // A zero dimension skips allocation. Every other size change allocates a new bitmap, which
        // discards earlier strokes.
        if (viewWidth == 0 || viewHeight == 0) return;
        cacheBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        bitmapCanvas = new Canvas(cacheBitmap);
        // The new bitmap starts filled with backColor, which cropBitmap treats as empty.
        bitmapCanvas.drawColor(backColor);
        touched = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only moves mark the pad as touched and notify the listener; a tap without movement draws
        // nothing.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startPath(event);
                break;
            case MotionEvent.ACTION_MOVE:
                touched = true;
                if (onLinePathTouchListener != null) onLinePathTouchListener.onDrawing();
                movePath(event);
                  break;
            case MotionEvent.ACTION_UP:
                // The stroke is committed to the bitmap before the reset, so it stays visible once
                // the live path is cleared.
                bitmapCanvas.drawPath(path, paint);
                path.reset();
                break;


            default:
                break;
        }
        // Returning true for every action keeps the whole gesture coming to this view.
        invalidate();
        return true;
    }

    /**
     * 绘制已保存的画面和当前路径
     *
     * @param canvas 画布
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Committed strokes are drawn first, with the stroke in progress on top.
        canvas.drawBitmap(cacheBitmap, 0, 0, paint);
        canvas.drawPath(path, paint);
    }

    /**
     * 开始绘制路径
     *
     * @param event 触摸事件
     */
    private void startPath(MotionEvent event) {
        // Each press starts a new path; earlier strokes already live in the bitmap.
        path.reset();
        float x = event.getX();
        float y = event.getY();
        lastX = x;
        lastY = y;
        //移动到xy

        path.moveTo(x, y);
    }

    /**
     * 移动路径
     *
     * @param event 触摸事件
     */
    private void movePath(MotionEvent event) {
        final float x = event.getX();
        final float y = event.getY();
        float previousX = lastX;
        float previousY = lastY;

        final float dx = Math.abs(x - previousX);
        final float dy = Math.abs(y - previousY);

        // Moves shorter than STROKE_WIDTH on both axes are dropped without updating lastX and
        // lastY, so small moves add up until one crosses the limit.
        if (dx >= STROKE_WIDTH || dy >= STROKE_WIDTH) {
            // To smoothen the drawing a bit, the new point is set at the centre of
            // the previous point and the new point
            final float cX = (x + previousX) / 2;
            final float cY = (y + previousY) / 2;

            // The curve uses the previous point as control and ends at the midpoint: a move from
            // (10,10) to (14,10) adds a curve ending at (12,10).
            path.quadTo(previousX, previousY, cX, cY);

            // Update the last point
            lastX = x;
            lastY = y;
        }
    }


    /**
     * 清除画板
     */
    public void clear() {
        // Before the first non-zero size there is no bitmap, and clear does nothing, not even
        // notify the listener. The stroke in progress in path is not reset here.
        if (bitmapCanvas != null) {
            if (touched)//如果没有被触摸 不需要调用
            touched = false;
            if (onLinePathTouchListener != null)
                onLinePathTouchListener.clear();//通知上一层
             paint.setColor(penColor);
            // PorterDuff SRC replaces every pixel with backColor, including its alpha.
            bitmapCanvas.drawColor(backColor, PorterDuff.Mode.SRC);
            paint.setColor(penColor);
            invalidate();
        }
    }

    /**
     * 保存为文件
     *
     * @throws IOException
     */
    public void save(final String filePath) throws IOException {
        // Writes the whole bitmap, uncropped.
        save(filePath, false, 0);
    }

    // 生成bitmap，并保存

    /**
     * @param filePath 文件路径
     * @param clear    是否裁剪
     * @param blank    空白边距
     * @throws IOException
     */
    public void save(final String filePath, boolean clear,
                     int blank) throws IOException {
        Bitmap bitmap = getBitmap(clear, blank);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG keeps the alpha channel, so a transparent backColor stays transparent in the file.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] byteArray = stream.toByteArray();
        if (byteArray != null) {
            File file = new File(filePath);//实例化file
            // Any existing file is deleted before writing, and the finally block closes the stream
            // even when write throws.
            if (file.exists()) {//查看file是否存在，如果存，删除
                file.delete();
            }
            OutputStream outputStream = new FileOutputStream(file);
            try {
                ///将数据输出流对象转换成二进制
                outputStream.write(byteArray);
            } finally {
                outputStream.close();
            }
        }
    }

    /**
     * 获得图片
     *
     * @param clear 是否裁剪
     * @param blank 空白边距
     * @return 位图
     */
    public Bitmap getBitmap(boolean clear, int blank) {
        Bitmap bitmap;
        if (clear) {
            bitmap = cropBitmap(cacheBitmap, blank);
        } else {
            // Without cropping this returns the cacheBitmap field itself, so later strokes or a
            // clear also change the returned bitmap.
            bitmap = cacheBitmap;
        }
        return bitmap;
    }


    /**
     * 裁剪多余的位图
     *
     * @param bitmap 原位图
     * @param blank  空白边距
     * @return 裁剪后的位图
     */
    private Bitmap cropBitmap(Bitmap bitmap, int blank) {
        // Finds the bounding box of pixels whose ARGB value differs from backColor. Rows are
        // scanned from the top and from the bottom, columns from the left and from the right, and
        // each scan stops at its first hit. The comparison is exact, so antialiased edge pixels
        // count as ink.
        int h = bitmap.getHeight();
        int w = bitmap.getWidth();

        int top = 0, left = 0, right = 0, bottom = 0;
        int[] pixs = new int[w];
        boolean isStop = false;
        // 绘制的最上点到最近边界的距离
        for (int y = 0; y < h; y++) {
            bitmap.getPixels(pixs, 0, w, 0, y, w, 1);
            for (int pix : pixs) {
                if (pix != backColor) {
                    top = y;
                    isStop = true;
                    break;
                }
            }
            if (isStop) {
                break;
            }
        }
        // 底部
        isStop = false;
        for (int y = h - 1; y >= 0; y--) {
            bitmap.getPixels(pixs, 0, w, 0, y, w, 1);
            for (int pix : pixs) {
                if (pix != backColor) {
                    bottom = y;
                    isStop = true;
                    break;
                }
            }
            if (isStop) {
                break;
            }
        }
        // 左侧
        isStop = false;
        // Each column is read as a strip one pixel wide with stride 1, so its h pixels land one
        // after another in pixs.
        pixs = new int[h];
        for (int x = 0; x < w; x++) {
            bitmap.getPixels(pixs, 0, 1, x, 0, 1, h);

            for (int pix : pixs) {
                if (pix != backColor) {
                    left = x;
                    isStop = true;
                    break;
                }
            }
            if (isStop) {
                break;
            }
        }
        // 右侧
        isStop = false;
        for (int x = w - 1; x > 0; x--) {
            bitmap.getPixels(pixs, 0, 1, x, 0, 1, h);
            for (int pix : pixs) {
                if (pix != backColor) {
                    right = x;
                    isStop = true;
                    break;
                }
            }
            if (isStop) {
                break;
            }
        }
        // If no pixel differs from backColor, all four bounds stay 0. With blank 0, createBitmap
        // gets a width and height of 1.
        if (blank < 0) {
            blank = 0;
        }
        // 截图的区域加上空白区域后，不能超出原bitmap的范围
        left = left - blank > 0 ? left - blank : 0;
        top = top - blank > 0 ? top - blank : 0;
        right = right + blank > w - 1 ? w - 1 : right + blank;
        bottom = bottom + blank > h - 1 ? h - 1 : bottom + blank;
        return Bitmap.createBitmap(bitmap, left, top, right - left + 1, bottom
                - top + 1);
    }

    /**
     * 设置画笔宽
     *
     * @param width 画笔宽度，小于等于0时使用10
     */
    public void setPaintWidth(int width) {
        if (width <= 0) width = 10;
         // The width goes to the shared paint, so it also applies to the stroke in progress;
         // committed strokes keep the width they were drawn with.
         this.paintWidth = width;
        paint.setStrokeWidth(width);
     }

    /**
     * 设置背景色
     *
     * @param color 背景颜色
     */
    public void setBackColor(@ColorInt int color) {
        // Only stores the color. The bitmap is refilled with it at the next size change or clear,
        // while cropBitmap compares against the new value at once.
        backColor = color;
    }

    /**
     * 设置画笔颜色
     *
     * @param color 画笔颜色
     */
    public void setPenColor(int color) {
        this.penColor = color;
        // As with the width, the new color also applies to the stroke in progress.
        paint.setColor(color);
    }

    /**
     * 获得touch状态
     *
     * @return 是否有触摸
     */
    public boolean getTouched() {
        return touched;
    }

    private OnLinePathTouchListener onLinePathTouchListener;

    public void setOnLinePathTouchListener(OnLinePathTouchListener onLinePathTouchListener) {
        this.onLinePathTouchListener = onLinePathTouchListener;
    }

    /**
     * onDrawing is called on every touch move. clear is called whenever clear runs on a view that
     * has a bitmap.
     */
    public interface OnLinePathTouchListener {
        /**
         * 当在画画的时候
         */
        void onDrawing();

        /**
         * 画板被清除
         */
        void clear();

    }
}
