/*
 * Draws a camera viewfinder over an image view: a translucent white rectangle, centred
 * horizontally 145dp from the top and 85% of the screen wide, with green corner marks 16dp long.
 * All sizes are computed once in the constructor from the display metrics and the host activity's
 * screenDpi. initSize must run before initPaint, since the rectangle is built from rectWidth and
 * rectHeight.
 */
package com.ixroro.mall.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.ixroro.util.ScreenUtils;

/**
 * @describe 拍摄取景框：边框、4个直角，随屏幕大小，宽度为屏幕宽度的0.85倍
 **/

public class RectCameraView extends AppCompatImageView {
    /**
     * Field initializers run after the superclass constructor, so getContext() already returns the
     * context here.
     */
    float rectTop = ScreenUtils.dpToPx(getContext(), 145);
    float cornerLength = ScreenUtils.dpToPx(getContext(), 16);
    public int screenWidth;
    public int screenHeight;
    public  float rectWidth ;
    public float rectHeight ;
    Paint borderPaint;
    Paint linePaint;
    RectF rect;
    public RectCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Order matters: initPaint builds rect from the sizes set by initSize.
        initSize(context);
        initPaint();
    }

    /**
     * Uses the whole display size, not the view's measured size, so the frame assumes the view
     * spans the screen width.
     */
    private void initSize(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        // On a 1080px-wide screen the width is 918px. The height is 918*54/85 = 583.2px when screenDpi is
        // above 300, otherwise 918*66/95 ≈ 637.8px.
        rectWidth = (float) (screenWidth * 0.85);
        // The cast requires the context to be a RectCameraActivity; any other context throws
        // ClassCastException.
        if(((RectCameraActivity)context).screenDpi >300){
            rectHeight = rectWidth*54f/85f;
        }else{
            rectHeight = rectWidth*66f/95f;
        }
    }

    private void initPaint() {
        borderPaint = new Paint();
        linePaint = new Paint();
        borderPaint.setAlpha(50);

        borderPaint.setAntiAlias(true);
        borderPaint.setDither(true);
        borderPaint.setColor(Color.argb(50, 255, 255, 255));
        borderPaint.setStrokeWidth(1);
        borderPaint.setStyle(Paint.Style.STROKE);

        // On a 1080px screen with rectWidth 918, left is (1080-918)/2 = 81 and right is 999,
        // giving equal margins.
        rect = new RectF((screenWidth - rectWidth) / 2, rectTop, screenWidth - (screenWidth - rectWidth) / 2, rectTop + rectHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Colour is reset each draw, so any change made to borderPaint elsewhere lasts only until
        // the next frame.
        borderPaint.setColor(Color.argb(50, 255, 255, 255));
        canvas.drawRect(rect, borderPaint);

        // Green, 4px-wide corner strokes drawn over the 1px border.
        linePaint.setStrokeWidth(4);
        linePaint.setColor(Color.GREEN);
        //top left
        canvas.drawLine((screenWidth - rectWidth) / 2, rectTop, (screenWidth - rectWidth) / 2 + cornerLength, rectTop, linePaint);
        canvas.drawLine((screenWidth - rectWidth) / 2, rectTop, (screenWidth - rectWidth) / 2, rectTop + cornerLength, linePaint);
        //bottom left
        canvas.drawLine((screenWidth - rectWidth) / 2, rectTop + rectHeight, (screenWidth - rectWidth) / 2 + cornerLength, rectTop + rectHeight, linePaint);
        canvas.drawLine((screenWidth - rectWidth) / 2, rectTop + rectHeight, (screenWidth - rectWidth) / 2, rectTop + rectHeight - cornerLength, linePaint);
        //top right
        canvas.drawLine((screenWidth - rectWidth) / 2 + rectWidth, rectTop, (screenWidth - rectWidth) / 2 + rectWidth - cornerLength, rectTop, linePaint);
        canvas.drawLine((screenWidth - rectWidth) / 2 + rectWidth, rectTop, (screenWidth - rectWidth) / 2 + rectWidth, rectTop + cornerLength, linePaint);
        //bottom right
        canvas.drawLine((screenWidth - rectWidth) / 2 + rectWidth, rectTop + rectHeight, (screenWidth - rectWidth) / 2 + rectWidth - cornerLength, rectTop + rectHeight, linePaint);
        canvas.drawLine((screenWidth - rectWidth) / 2 + rectWidth, rectTop + rectHeight, (screenWidth - rectWidth) / 2 + rectWidth, rectTop + rectHeight - cornerLength, linePaint);

    }


}
