/*
 * Draws a horizontal seek bar for values 30 to 100: a thumb bitmap over a rounded track, with a
 * row of scale labels below. The user can drag the thumb only at or to the right of a lower
 * threshold. Values map linearly to a pixel offset along the track through valueToX and xToValue,
 * which use the trackWidth that onLayout derives from the measured width. Callers must bind labels
 * with setSections before the first layout, then place the thumb with postRange,
 * setValueAndThreshold or setCurrentValue. While dragging, touch handling moves the thumb and
 * reports onValueChanged; on release snapToSection aligns the thumb to a tick or the threshold and
 * reports onSectionSnapped.
 */
package com.ixroro.mall.thirdshop.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.ixroro.mall.thirdshop.R;
import com.ixroro.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 左拖动条
 */
public class LeftThirdStateSeekBar extends View {

    private static final String TAG = SubsectionSeekBar.class.getSimpleName();

    //画笔
    private Paint paint;
    private int textSize;                           //刻度文字的字体大小
    private int seekBarHeight;                      //拖动条圆角矩形的高度
    private int textMargin;                         //文字刻度和拖动条之间的间距
    private int trackWidth;                         //拖动条的总长度
    private int sectionWidth;                       //拖动条每个刻度之间的宽度
    private int paddingTop, paddingBottom;          //控件的上下内边距，获取到了总高度(getMinimumHeight)后用于确定控件的文字刻度的基线
    private int paddingLeft, paddingRight;          //控件的左右内边距，用于绘制拖动条
    private int segmentCount;                       //拖动条的分段数
    private int textBaseline;                       //刻度文字所在高度的基线

    public int getmLowThresholdX() {
        return mLowThresholdX;
    }

    /**
     * Pixel offset of the thumb from the start of the track, kept within 0..trackWidth; the bitmap
     * is drawn at paddingLeft + thumbX.
     */
    private int thumbX = 0;                         //当前拖动条拖到了刻度上的哪里
    /**
     * Holds a value, not a pixel offset, so it is always passed through valueToX before it is
     * compared with thumbX.
     */
    private int mLowThresholdX;                     //控件起始阀值(30~100)
    /**
     * -1 means no label is highlighted. setCurrentValue sets it only for values that are multiples
     * of 10, and snapToSection sets it after each release.
     */
    private int selectedIndex = -1;                 //当前拖到了第几刻度
    /**
     * Computed as (threshold - 30) / 10, so a threshold of 55 gives 2. drawSections and
     * snapToSection compare label indexes against it.
     */
    private int thresholdIndex;                     //控件起始阀值对应刻度 ：拖动条无拖动时默认，为起始刻度
    private Bitmap thumbBitmap;                     //拖动条圆点位图
    private int thumbWidth, thumbHeight;            //拖动条圆点宽高
    private ArrayList<String> sections = new ArrayList<String>();           //刻度文字
    private boolean rangeEnabled = true;            //是否拖动
    private SeekBarCallback leftSeekBarCallback;
    /**
     * downX and downY keep the ACTION_DOWN point for the horizontal-versus-vertical test on the
     * first move. fixedValue is written only by setCurrentValue, and only when dragging is
     * disabled.
     */
    private int downX, downY, fixedValue;
    /**
     * thumbTouched is set when a press lands in the touch band, and scrolling is set once the
     * first move is judged horizontal; snapToSection clears both.
     */
    private boolean thumbTouched, scrolling;


    public LeftThirdStateSeekBar(Context context) {
        this(context, null);
    }

    public LeftThirdStateSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initDefaults runs first because its dp and sp sizes are the fallbacks passed to each
     * getDimensionPixelSize. Padding is copied once here, so padding changed later does not move
     * the drawing.
     */
    public LeftThirdStateSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDefaults();
        paddingLeft = getPaddingLeft();
        paddingTop = getPaddingTop();
        paddingRight = getPaddingRight();
        paddingBottom = getPaddingBottom();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SubsectionSeekBar);
        seekBarHeight = a.getDimensionPixelSize(R.styleable.SubsectionSeekBar_seekBarHeight, seekBarHeight);
        textMargin = a.getDimensionPixelSize(R.styleable.SubsectionSeekBar_marginBetweenTextAndSeekBar, textMargin);
        textSize = a.getDimensionPixelSize(R.styleable.SubsectionSeekBar_scaleTextSize, textSize);
        int thumbRes = a.getResourceId(R.styleable.SubsectionSeekBar_thumbRes, R.drawable.seekbar_thumb);
        thumbBitmap = BitmapFactory.decodeResource(getResources(), thumbRes);
        thumbWidth = thumbBitmap.getWidth();
        thumbHeight = thumbBitmap.getHeight();
        // The label row starts below the thumb and the margin; drawSections adds a font-metrics
        // offset to this baseline.
        textBaseline = paddingTop + thumbHeight + textMargin;
        a.recycle();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(textSize);
    }

    public void setLeftSeekBarCallback(SeekBarCallback callback) {
        this.leftSeekBarCallback = callback;
    }

    private void initDefaults() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        seekBarHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, displayMetrics);
        textMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, displayMetrics);
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, displayMetrics);
    }

    /**
     * These lifecycle overrides only log and otherwise defer to View.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        Logger.log("test", "onFinishInflate");
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        Logger.log("test", "onWindowVisibilityChanged");
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        Logger.log("test", "onWindowFocusChanged");
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Logger.log("test", "onAttachedToWindow");
    }

    /**
     * Width follows the parent's spec size, capped by an explicit positive layout width. Height
     * ignores the spec and is always getMinimumHeight.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Logger.log("test", "onMeasure");
        int width = measureWidth(widthMeasureSpec, getLayoutParams().width);
        int height = measureHeight(heightMeasureSpec, getLayoutParams().height);
        Logger.log("test", "height : " + height);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        Logger.log("test", "onLayout");
        super.onLayout(changed, left, top, right, bottom);
        // One thumb width is taken off the track so the thumb, drawn from paddingLeft + thumbX,
        // stays inside the view at thumbX = trackWidth. Example: measured width 760, paddings 10
        // each and a 40 px thumb give a trackWidth of 700; with 8 labels the sectionWidth is 100.
        // segmentCount must already be set by setSections, otherwise it is 0 and the division
        // throws.
        trackWidth = getMeasuredWidth() - paddingLeft - paddingRight - thumbWidth;
        sectionWidth = trackWidth / segmentCount;
    }

    private int measureWidth(int measureSpec, int layoutParamsWidth) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        Logger.log("test", " parent width : " + MeasureSpec.toString(measureSpec) + " , layoutParams width : " + layoutParamsWidth);
        // The spec mode is not consulted. With spec size 1080 and a layout width of 600 the result
        // is 600; match_parent or wrap_content are negative, so they keep 1080.
        if (layoutParamsWidth > 0) size = Math.min(size, layoutParamsWidth);
        return size;

    }

    private int measureHeight(int measureSpec, int layoutParamsHeight) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        int height = 0;
        height = getMinimumHeight();
        Logger.log("test", " parent height : " + MeasureSpec.toString(measureSpec) + " ,  layoutParams height : " + layoutParamsHeight);
        return height;
    }

    /**
     * Thumb row, margin and one text size inside the vertical padding. isTouchInBar also uses this
     * as the lower edge of the touch band.
     */
    @Override
    public int getMinimumHeight() {
        return paddingTop + thumbHeight + textMargin + textSize + paddingBottom;
    }

    /**
     * 绑定刻度尺
     *
     * @param sections 刻度尺列表
     * @return 当前对象
     */
    public LeftThirdStateSeekBar setSections(List<String> sections) {
        // A null or empty list is rejected. A single label gives segmentCount 1, so sectionWidth
        // equals trackWidth and touch input is ignored.
        if (sections == null || sections.size() < 1)
            throw new IllegalArgumentException("sectionNum must more than 1");
        if (this.sections.size() > 0) this.sections.clear();
        this.sections.addAll(sections);
        // Labels are end points, so n labels make n - 1 segments; for example, 8 labels give 7.
        segmentCount = sections.size() > 1 ? sections.size() - 1 : sections.size();
        return this;
    }

    /**
     * 线程中设置范围
     *
     * @param start 起始值
     * @param end   结束值
     */
    public void postRange(final int start, final int end) {
        // Deferred through post. valueToX depends on trackWidth, which stays 0 until onLayout has
        // run, and with 0 every value maps to offset 0.
        post(new Runnable() {
            @Override
            public void run() {
                // With one label the thumb goes to the far end of the track.
                if (sections.size() == 1) {
                    thumbX = trackWidth;
                } else {
                    // The thumb takes the larger of the two offsets. On a 700 px track, start 40
                    // and end 60 give 100 and 300, so thumbX is 300.
                    thumbX = (valueToX(start) <= valueToX(end) ? valueToX(end) : valueToX(start));
                }
                // end, clamped to 30..100, becomes the threshold, while thresholdIndex is computed
                // from the unclamped end.
                mLowThresholdX = (end < 30 ? 30 : (end > 100 ? 100 : end));
                thresholdIndex = (end - 30) / 10;
                invalidate();
            }
        });
    }

    /**
     * 设置拖动条的值
     *
     * @param rangeEnabled 是否启用拖动条
     * @param value        拖动条当前值
     */
    public void setCurrentValue(boolean rangeEnabled, int value) {
        this.rangeEnabled = rangeEnabled;
        if (!rangeEnabled)
            fixedValue = value >= 30 ? (value > 100 ? 100 : value) : 30;

        // The thumb never sits left of the threshold. With threshold 55 and value 40 on a 700 px
        // track, the offsets are 100 and 250, so thumbX is 250.
        thumbX = valueToX(value) <= valueToX(mLowThresholdX) ? valueToX(mLowThresholdX) : valueToX(value);
        value = value > mLowThresholdX ? value : mLowThresholdX;
        // A label is highlighted only when the effective value is a multiple of 10. The index
        // rounds thumbX to the nearest tick: value 60 gives offset 300, and 300 / 100 + 0.5
        // truncates to 3.
        if (value % 10d == 0)
            selectedIndex = (int) (thumbX / (sectionWidth * 1f) + 0.5f);
        else
            selectedIndex = -1;

        // postInvalidate lets this method be called from a thread other than the UI thread.
        postInvalidate();
    }

    /**
     * 设置起始阀值和当前值
     *
     * @param rangeEnabled 是否启用拖动条
     * @param value        拖动条当前值
     * @param threshold    起始阀值（小于等于value）
     */
    public void setValueAndThreshold(boolean rangeEnabled, int value, int threshold) {
        // The threshold is stored before setCurrentValue runs, so that call clamps the thumb
        // against the new threshold.
        mLowThresholdX = (threshold >= 30 ? (threshold > 100 ? 100 : threshold) : 30);
        thresholdIndex = (threshold - 30) / 10;
        setCurrentValue(rangeEnabled, value);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //画灰色底
        paint.setColor(Color.parseColor("#F5F5F5"));
        // drawRoundRect with float coordinates needs API 21; older versions get a plain rectangle.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The base runs from the thumb centre at offset 0 to the thumb centre at trackWidth,
            // and is vertically centred on the thumb.
            canvas.drawRoundRect(paddingLeft + thumbWidth / 2,
                    (thumbHeight - seekBarHeight) / 2 + paddingTop,
                    getWidth() - paddingRight - thumbWidth / 2,
                    (thumbHeight + seekBarHeight) / 2 + paddingTop, 2, seekBarHeight / 2, paint);
        } else {
            canvas.drawRect(paddingLeft + thumbWidth / 2,
                    (thumbHeight - seekBarHeight) / 2 + paddingTop,
                    getWidth() - paddingRight - thumbWidth / 2,
                    (thumbHeight + seekBarHeight) / 2 + paddingTop, paint);
        }
        // When dragging is enabled, the part right of the threshold is shaded, then red is drawn
        // from the thumb to the right end on top of it. When dragging is disabled only the base
        // shows.
        if (rangeEnabled) {

            //未达标值
            //设置未达标画笔颜色
            paint.setColor(Color.parseColor("#DADADA"));
            //画灰色左
            canvas.drawRect(valueToX(mLowThresholdX) + paddingLeft + thumbWidth / 2 ,
                    (thumbHeight - seekBarHeight) / 2 + paddingTop,
                    getWidth() - paddingRight - thumbWidth / 2,
                    (thumbHeight + seekBarHeight) / 2 + paddingTop, paint
            );

            //达标值
            //设置达标值画笔颜色
            paint.setColor(Color.RED);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //画红色左滑块（已滑走的）
                canvas.drawRoundRect(paddingLeft + thumbWidth / 2 + thumbX,
                        (thumbHeight - seekBarHeight) / 2 + paddingTop,
                        getWidth() - paddingRight - thumbWidth / 2,
                        (thumbHeight + seekBarHeight) / 2 + paddingTop, 2, seekBarHeight / 2, paint);
            } else {
                canvas.drawRect(paddingLeft + thumbWidth / 2 + thumbX,
                        (thumbHeight - seekBarHeight) / 2 + paddingTop,
                        getWidth() - paddingRight - thumbWidth / 2,
                        (thumbHeight + seekBarHeight) / 2 + paddingTop, paint);
            }
        }
        // The bitmap is scaled into a thumbWidth by thumbHeight box at the thumb offset.
        Rect dst = new Rect(paddingLeft + thumbX, paddingTop, paddingLeft + thumbX + thumbWidth, paddingTop + thumbHeight);
        canvas.drawBitmap(thumbBitmap, null, dst, paint);
        drawSections(canvas);
    }

    /**
     * Each label sits at i * sectionWidth plus half a thumb, which lines up with the thumb centre
     * at that tick. While dragging is enabled, labels at or right of the threshold are dark gray,
     * or red when selected. All other labels are light gray, except the threshold label: it is
     * dark gray when the threshold is a multiple of 10 and red when it is also selected.
     */
    private void drawSections(Canvas canvas) {
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float h = fontMetrics.bottom - fontMetrics.top;
        int len = sections.size();
        for (int i = 0; i < len; i++) {
            int startX = i * sectionWidth + paddingLeft;
            int centerX = startX + thumbWidth / 2;
            if (rangeEnabled && centerX >= valueToX(mLowThresholdX) + paddingLeft + thumbWidth / 2) {
                if (selectedIndex == i)
                    paint.setColor(Color.parseColor("#E02C37"));
                else
                    paint.setColor(Color.parseColor("#666666"));
            } else {
                if (thresholdIndex == i && selectedIndex == i)
                    paint.setColor(Color.parseColor("#E02C37"));
                else if (mLowThresholdX % 10d == 0 && thresholdIndex == i)
                    paint.setColor(Color.parseColor("#666666"));
                else
                    paint.setColor(Color.parseColor("#BCBCBC"));
            }
            // The last label is right-aligned and the first left-aligned to the track ends; the
            // rest are centred on their tick.
            int textStartX = i == sections.size() - 1 ? getWidth() - paddingRight - thumbWidth / 2 - measureTextWidth(sections.get(i)) : (i == 0 ? paddingLeft + thumbWidth / 2 : centerX - measureTextWidth(sections.get(i)) / 2);
            canvas.drawText(sections.get(i), textStartX, textBaseline + textSize / 2 + h / 4, paint);
        }
    }

    private int measureTextWidth(String str) {
        return (int) paint.measureText(str);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With a single label there is nothing to drag, so every event is consumed and ignored.
        if (sections.size() == 1) {
            return true;
        }
        int x = (int) event.getX();
        int y = (int) event.getY();
        Logger.log("test", "x : " + x + "  y: " + y);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                // Returning false for a press outside the band, or while dragging is disabled,
                // means the view gets no further events from that gesture.
                if (rangeEnabled && isTouchInBar(x, y)) {
                    thumbTouched = true;
                    break;
                }
                return false;
            case MotionEvent.ACTION_UP:
                if (scrolling || thumbTouched) {
                    // On release the finger x is turned into an offset by subtracting the left
                    // padding and half a thumb, then clamped to 0..trackWidth. snapToSection
                    // applies the threshold afterwards.
                    thumbX = x - paddingLeft - thumbWidth / 2 < 0 ? 0 : (x > trackWidth + paddingLeft + thumbWidth / 2 ? trackWidth : x - paddingLeft - thumbWidth / 2);
                    snapToSection();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (thumbTouched) {
                    if (scrolling) {
                        // While dragging, the offset is clamped between the threshold offset and
                        // trackWidth, and every move reports the value from xToValue.
                        thumbX = x - paddingLeft - thumbWidth / 2 < valueToX(mLowThresholdX) ? valueToX(mLowThresholdX) : (x > trackWidth + paddingLeft + thumbWidth / 2 ? trackWidth : x - paddingLeft - thumbWidth / 2);
                        Logger.log("test", thumbX + "");
                        if (leftSeekBarCallback != null)
                            leftSeekBarCallback.onValueChanged(xToValue());
                        invalidate();
                        break;
                    }
                    //横向滑动时开始拖动，并阻止父控件拦截
                    if (Math.abs(downY - y) <= Math.abs(downX - x)) {
                        scrolling = true;
                        getParent().requestDisallowInterceptTouchEvent(true);
                        return true;
                    }
                    // A first move that is mainly vertical gives up the gesture.
                    return false;
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * 最接近的刻度
     */
    public void snapToSection() {
        //当thumbX值 低于 阀值值的x 时，取阀值的x
        thumbX = thumbX <= valueToX(mLowThresholdX) ? valueToX(mLowThresholdX) : thumbX;

        Logger.log("test", thumbX + "");
        // Rounds to the nearest tick. On a 700 px track with 7 segments, thumbX 330 gives 3.3 +
        // 0.5, which truncates to index 3.
        selectedIndex = (int) ((thumbX) * segmentCount / (trackWidth * 1f) + 0.5f);
        //拖动条在起始阀值所在刻度范围内时，停在阀值处
        if (thumbX >= valueToX(mLowThresholdX) && thumbX < (1 + thresholdIndex) * sectionWidth) {
            thumbX = valueToX(mLowThresholdX);
            selectedIndex = thresholdIndex;
        } else {
            thumbX = selectedIndex * trackWidth / segmentCount;
        }
        invalidate();
        if (leftSeekBarCallback != null) {
            // At the threshold the callback gets the threshold value with a percent sign instead
            // of a label, because the threshold offset need not fall on a tick.
            if (selectedIndex == thresholdIndex) {
                leftSeekBarCallback.onSectionSnapped(thresholdIndex, mLowThresholdX + "%", xToValue());
            } else {
                leftSeekBarCallback.onSectionSnapped(selectedIndex, sections.get(selectedIndex), xToValue());
            }
        }
        // Clearing both flags ends the drag, so the next drag needs a fresh press inside the band.
        thumbTouched = false;
        scrolling = false;
    }

    /**
     * Maps 30..100 linearly onto 0..trackWidth with integer truncation; for example, 55 on 700 px
     * gives 25 * 700 / 70 = 250.
     */
    private int valueToX(int value) {
        return (value - 30) * trackWidth / 70;
    }

    /**
     * Example: with trackWidth 650, valueToX(55) truncates 232.14 to 232, and (16240 + 649) / 650
     * = 25 gives back 55.
     */
    private int xToValue() {
        // Inverse of valueToX, rounded up so valueToX's truncation is undone. It needs trackWidth
        // from onLayout; with 0 the integer division throws ArithmeticException.
        return (thumbX * 70 + trackWidth - 1) / trackWidth + 30;
    }

    /**
     * Only y is checked, from just below the top padding to the bottom of the content height; any
     * x inside the view counts.
     */
    private boolean isTouchInBar(int x, int y) {
        return y > paddingTop && y < getMinimumHeight();
    }

    /**
     * onValueChanged fires on each drag move. onSectionSnapped fires after release with the chosen
     * index, its label or the threshold text, and the value.
     */
    public interface SeekBarCallback {
        void onValueChanged(int value);

        void onSectionSnapped(int index, String sectionName, int value);
    }

}
