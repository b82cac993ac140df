/*
 * Draws a horizontal track with evenly spaced text labels and a bitmap thumb, mapping values 0 to
 * 70 linearly onto the track width and capping the thumb at a maximum reachable value. setSections
 * fixes the labels and segment count. onLayout derives the track and step widths from them, so
 * setSections must run before the first layout, and position setters only make sense after layout,
 * which is why postThreshold defers its work. Touch events move the thumb while dragging and
 * report values through the callback. On release, finishDrag snaps to the nearest label or to the
 * cap. onDraw paints everything from this shared state.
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
 * 分段拖动条，数值范围 0-70。
 * 滑块只能拖到设定的最大值以内，松手后靠拢到最近的分段，
 * 超出最后可达分段时停在最大值处，并通过回调通知结果。
 */
public class RightThirdStateSeekBar extends View {
    /**
     * 可拖动到的最大值，范围 0-70
     */
    private int maxThresholdX;
    /**
     * Label index that holds the cap, computed as threshold / 10; a threshold of 45 gives 4.
     * finishDrag uses it to choose between snapping to a label and pinning at the cap.
     */
    private int thresholdSection;
    /**
     * 数值上限
     */
    private static final int VALUE_TOUCH_MAX = 70;
    /**
     * Set once a move is judged at least as horizontal as vertical; until then moves do not change
     * the thumb.
     */
    private boolean isHorizontalDrag;

    private static final String TAG = SubsectionSeekBar.class.getSimpleName();
    private Bitmap thumbBitmap;
    private int thumbWidth, thumbHeight;
    /**
     * Number of gaps between labels, set by setSections; it is the divisor in onLayout and
     * finishDrag.
     */
    private int segmentCount;
    /**
     * Pixel span the thumb's left edge can travel: view width minus both paddings minus one thumb
     * width, so the thumb stays fully inside at both ends. Set in onLayout and 0 before then.
     */
    private int trackWidth;
    /**
     * Pixel distance between adjacent labels, trackWidth / segmentCount truncated to an integer.
     */
    private int stepWidth;
    /**
     * Touch-down position, compared with later moves to classify the gesture's direction.
     */
    private int downX, downY;
    /**
     * Thumb's left edge in pixels from paddingLeft, kept within 0..trackWidth; drawing and
     * computeValue both derive from it.
     */
    private int thumbOffset = 0;
    private int labelBaselineY; // 底部文字Y
    private int paddingLeft, paddingTop, paddingRight, paddingBottom;
    private SeekBarCallback callback;
    // customizable attributes
    private int barHeight;
    private int labelMargin;
    private int scaleTextSize;
    private ArrayList<String> sectionTexts = new ArrayList<>();
    private boolean isDragging;
    private Paint paint;
    private int savedValue;
    /**
     * Index of the highlighted label, or -1 when the thumb is not on a label.
     */
    private int selectedIndex = -1;
    /**
     * When false, onDraw skips the reachable and selected bars, labels use the inactive colours
     * and ACTION_DOWN refuses to start a drag.
     */
    private boolean isInteractive = true;

    /**
     * Returns the cap in value units (0-70), not in pixels.
     */
    public int getmMaxThresholdX() {
        return maxThresholdX;
    }

    public void setRightSeekBarCallback(SeekBarCallback callback) {
        this.callback = callback;
    }

    /**
     * onSectionSelected fires on every horizontal move with the current value. onValueChanged
     * fires once per release with the label index, or -1 and the cap followed by "%" when pinned
     * at the cap.
     */
    public interface SeekBarCallback {
        void onSectionSelected(int value);

        void onValueChanged(int markerNumber, String label, int offset);
    }

    public RightThirdStateSeekBar(Context context) {
        this(context, null);
    }

    public RightThirdStateSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RightThirdStateSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs before the attributes are read, so the dp/sp defaults become the fallback values
        // for getDimensionPixelSize.
        initDefaultSizes();
        // Padding is cached once here; padding set later is not picked up by layout, drawing or
        // touch handling.
        paddingLeft = getPaddingLeft();
        paddingTop = getPaddingTop();
        paddingRight = getPaddingRight();
        paddingBottom = getPaddingBottom();

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SubsectionSeekBar);

        barHeight = a.getDimensionPixelSize(R.styleable.SubsectionSeekBar_seekBarHeight, barHeight);
        labelMargin = a.getDimensionPixelSize(R.styleable.SubsectionSeekBar_marginBetweenTextAndSeekBar, labelMargin);
        scaleTextSize = a.getDimensionPixelSize(R.styleable.SubsectionSeekBar_scaleTextSize, scaleTextSize);

        // The thumb bitmap comes from the thumbRes attribute, defaulting to seekbar_thumb; its
        // size fixes the whole vertical layout.
        thumbBitmap = BitmapFactory.decodeResource(getResources(), a.getResourceId(R.styleable.SubsectionSeekBar_thumbRes, R.drawable.seekbar_thumb));
        thumbWidth = thumbBitmap.getWidth();
        thumbHeight = thumbBitmap.getHeight();

        // Labels sit below the thumb row, separated from it by labelMargin.
        labelBaselineY = paddingTop + thumbHeight + labelMargin;
        a.recycle();

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(scaleTextSize);
    }

    private void initDefaultSizes() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        barHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, dm);
        labelMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, dm);
        scaleTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, dm);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        Logger.debug("test", "onFinishInflate");
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        Logger.debug("test", "onWindowVisibilityChanged");
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        Logger.debug("test", "onWindowFocusChanged");
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Logger.debug("test", "onAttachedToWindow");
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Logger.debug("test", "onMeasure");
        int width = measureWidth(widthMeasureSpec, getLayoutParams().width);
        int height = measureHeight(heightMeasureSpec, getLayoutParams().height);
        Logger.debug("test", "height : " + height);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        Logger.debug("test", "onLayout");
        super.onLayout(changed, left, top, right, bottom);

        // For example, width 400, 10 px padding on each side and a 40 px thumb give 340; with 7
        // segments, stepWidth is 48.
        trackWidth = getWidth() - paddingLeft - paddingRight - thumbWidth;
        // Divides by segmentCount, so setSections must already have run.
        stepWidth = trackWidth / (segmentCount);
    }

    private int measureWidth(int measureSpec, int layoutParamsSize) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        int result = specSize;
        Logger.debug("test", " parent width : " + MeasureSpec.toString(measureSpec) + " , layoutParams width : " + layoutParamsSize);
        // A positive layout width caps the result: spec 1080 and layout width 600 give 600.
        // match_parent and wrap_content are negative constants, so they take the spec size.
        result = layoutParamsSize > 0 ? Math.min(specSize, layoutParamsSize) : specSize;
        return result;
    }

    private int measureHeight(int measureSpec, int layoutParamsSize) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        // The height is always the minimum height, whatever the parent's spec.
        int result = getMinimumHeight();
        Logger.debug("test", " parent height : " + MeasureSpec.toString(measureSpec) + " ,  layoutParams height : " + layoutParamsSize);
        return result;
    }

    @Override
    public int getMinimumHeight() {
        // Thumb row plus label row: top padding, thumb, margin, text size and bottom padding.
        return paddingTop + thumbHeight + labelMargin + scaleTextSize + paddingBottom;
    }

    /**
     * Throws on a null or empty list and otherwise replaces all labels. It returns this for
     * chaining. It does not request a new layout, so stepWidth changes only on the next onLayout.
     */
    public RightThirdStateSeekBar setSections(List<String> sections) {
        if (sections == null || sections.size() < 1)
            throw new IllegalArgumentException("sectionNum must more than 1");
        if (sectionTexts.size() > 0) {
            sectionTexts.clear();
        }
        sectionTexts.addAll(sections);
        // segments lie between labels; a single label counts as one segment
        segmentCount = sections.size() > 1 ? sections.size() - 1 : sections.size();
        return this;
    }

    /**
     * 放到 post 中执行，保证此时已经完成布局、轨道宽度已计算
     */
    public void postThreshold(final int value, final int threshold) {
        post(new Runnable() {
            @Override
            public void run() {
                // A single label pins the thumb at the far end of the track, whatever the value.
                if (sectionTexts.size() == 1) {
                    thumbOffset = trackWidth;
                } else
                    thumbOffset = Math.min(toPixel(value), toPixel(threshold < 0 ? 0 : threshold > VALUE_TOUCH_MAX ? VALUE_TOUCH_MAX : threshold));
                // Clamps the cap to 0..70: a threshold of 90 gives 70 and -5 gives 0.
                maxThresholdX = threshold < 0 ? 0 : threshold > VALUE_TOUCH_MAX ? VALUE_TOUCH_MAX : threshold;
                thresholdSection = threshold / 10;
                invalidate();
            }
        });
    }

    /**
     * Places the thumb at the value, limited to the cap, and highlights a label only when the
     * limited value is a multiple of 10, treating labels as 10 value units apart.
     */
    public void updateProgress(boolean isTouch, int value) {
        isInteractive = isTouch;
        if (!isTouch) savedValue = value < 0 ? 0 : value > VALUE_TOUCH_MAX ? VALUE_TOUCH_MAX : value;
        // On a 700 px track with a cap of 50: value 35 gives offset 350, and value 60 is held at
        // 500.
        thumbOffset = toPixel(value) > toPixel(maxThresholdX) ? toPixel(maxThresholdX) : toPixel(value);
        if ((value > maxThresholdX ? maxThresholdX : value) % 10 == 0) {
            // Rounds the offset to the nearest step: offset 300 with stepWidth 100 gives label 3.
            selectedIndex = (int) (thumbOffset / (stepWidth * 1.0f) + 0.5f);
        } else selectedIndex = -1;
        // postInvalidate, so this can be called from a non-UI thread.
        postInvalidate();
    }

    public void setThreshold(boolean isTouch, int value, int maxThresholdX) {
        //设置最大值
        thumbOffset = toPixel(value) >= toPixel(maxThresholdX) ? toPixel(maxThresholdX) : toPixel(value);
        this.maxThresholdX = maxThresholdX < 0 ? 0 : maxThresholdX > VALUE_TOUCH_MAX ? VALUE_TOUCH_MAX : maxThresholdX;
        thresholdSection = maxThresholdX / 10;
        // updateProgress recomputes thumbOffset and selectedIndex against the cap just stored.
        updateProgress(isTouch, value);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // track灰色底色
        paint.setColor(Color.parseColor("#F5F5F5"));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The track runs between the thumb's centre positions at both ends and is centred
            // vertically on the thumb row.
            canvas.drawRoundRect(paddingLeft + thumbWidth / 2, (thumbHeight - barHeight) / 2 + paddingTop, getWidth() - paddingRight - thumbWidth / 2, (thumbHeight + barHeight) / 2 + paddingTop, 2, barHeight / 2, paint);
        } else {
            canvas.drawRect(paddingLeft + thumbWidth / 2, (thumbHeight - barHeight) / 2 + paddingTop, getWidth() - paddingRight - thumbWidth / 2, (thumbHeight + barHeight) / 2 + paddingTop, paint);
        }

        // The reachable span (up to the cap) and the selected span (up to the thumb) are drawn
        // only while interactive.
        if (isInteractive) {
            paint.setColor(Color.parseColor("#DADADA"));
            // 进度条底色
            canvas.drawRect(paddingLeft + thumbWidth / 2, (thumbHeight - barHeight) / 2 + paddingTop, toPixel(maxThresholdX) + paddingLeft + thumbWidth / 2, (thumbHeight + barHeight) / 2 + paddingTop, paint);

            // 红色已选进度
            paint.setColor(Color.RED);
            //drawRoundRect才支持,21
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                canvas.drawRoundRect(paddingLeft + thumbWidth / 2, (thumbHeight - barHeight) / 2 + paddingTop, paddingLeft + thumbWidth / 2 + thumbOffset, (thumbHeight + barHeight) / 2 + paddingTop, 2, barHeight / 2, paint);
            } else {
                canvas.drawRect(paddingLeft + thumbWidth / 2, (thumbHeight - barHeight) / 2 + paddingTop, paddingLeft + thumbWidth / 2 + thumbOffset, (thumbHeight + barHeight) / 2 + paddingTop, paint);
            }
        }

        // The thumb is drawn into a rect starting at thumbOffset from the left padding.
        Rect rect = new Rect(paddingLeft + thumbOffset, paddingTop, paddingLeft + thumbOffset + thumbWidth, paddingTop + thumbHeight);

        canvas.drawBitmap(thumbBitmap, null, rect, paint);
        drawLabels(canvas);
    }


    /**
     * Places label i at i * stepWidth. The first label is left-aligned to the track start, the
     * last is right-aligned to the track end and the rest are centred on their split line.
     */
    private void drawLabels(Canvas canvas) {
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float fontTotalHeight = fontMetrics.bottom - fontMetrics.top;

        int labelCount = sectionTexts.size();
        for (int i = 0; i < labelCount; i++) {
            // With stepWidth 100, paddingLeft 10 and a 40 px thumb, label 2 starts at 210 and its
            // split line is at 230.
            int offsetForEachLabel = i * stepWidth + paddingLeft;
            int splitLine = offsetForEachLabel + thumbWidth / 2;
            // 可达范围内的刻度文字：选中为红色，其余为深灰
            if (isInteractive && splitLine <= (toPixel(maxThresholdX) + paddingLeft + thumbWidth / 2)) {
                if (selectedIndex == i) {
                    paint.setColor(Color.parseColor("#E02C37"));
                } else
                    paint.setColor(Color.parseColor("#666666"));
            } else {
                // Outside the reachable range, a label is highlighted only if it is both selected
                // and the cap's section.
                if (selectedIndex == i && thresholdSection == i) {
                    paint.setColor(Color.parseColor("#E02C37"));
                } else
                    paint.setColor(Color.parseColor("#BCBCBC"));

            }
            int labelStartX;
            // Right-aligning the last label keeps its text inside the track end rather than
            // centred past it.
            if (i == sectionTexts.size() - 1) {
                labelStartX = getWidth() - paddingRight - thumbWidth / 2 - measureTextWidth(sectionTexts.get(i));
            } else if (i == 0) {
                labelStartX = paddingLeft + thumbWidth / 2;
            } else {
                labelStartX = offsetForEachLabel + thumbWidth / 2 - measureTextWidth(sectionTexts.get(i)) / 2;
            }

            // drawText takes a baseline, so y is pushed down below labelBaselineY by half the text
            // size plus a quarter of the font's full height.
            canvas.drawText(sectionTexts.get(i), labelStartX, labelBaselineY + scaleTextSize / 2 + fontTotalHeight / 4f, paint);
        }
    }

    private int measureTextWidth(String text) {
        return (int) paint.measureText(text);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = false;
        // With a single label, every event is consumed and the thumb never moves.
        if (sectionTexts.size() == 1)
            result = true;
        else {
            int x = (int) event.getX();
            int y = (int) event.getY();
            Logger.debug("test", "x : " + x + "  y: " + y);
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    Logger.info("yby_log action", "down");
                    downX = x;
                    downY = y;
                    // only a touch within the bar's vertical range starts a drag
                    if (isInteractive && isTouchInsideBar(x, y)) {
                        isDragging = true;
                    } else {
                        // Returning false on DOWN means this view gets no further events from that
                        // gesture.
                        return false;
                    }
                    break;

                case MotionEvent.ACTION_MOVE:
                    Logger.info("yby_log action", "move");
                    if (isDragging) {
                        if (isHorizontalDrag) {
                            // Subtracting paddingLeft and half the thumb makes the thumb's centre
                            // follow the finger; the offset is then clamped to 0..toPixel(cap).
                            if ((x - paddingLeft - thumbWidth / 2) >= 0) {
                                if (x - paddingLeft - thumbWidth / 2 > toPixel((maxThresholdX)))
                                    thumbOffset = toPixel(maxThresholdX);
                                else
                                    thumbOffset = x - paddingLeft - thumbWidth / 2;
                            } else
                                thumbOffset = 0;
                            if (callback != null) {
                                callback.onSectionSelected(computeValue());
                            }
                            Logger.debug("test", "" + thumbOffset);
                            invalidate();
                        } else {
                            int dx = Math.abs(downX - x);
                            int dy = Math.abs(downY - y);
                            // 竖直滑动交给父控件（如 ViewPager），水平滑动由本控件处理
                            if (dy <= dx) {
                                isHorizontalDrag = true;
                                // Stops the parent from intercepting the rest of the gesture. The
                                // move that classifies the gesture does not move the thumb itself.
                                getParent().requestDisallowInterceptTouchEvent(true);
                                return true;
                            }
                            // A mostly vertical move leaves isHorizontalDrag unset, so the next
                            // move is classified again.
                            return false;
                        }
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    Logger.info("yby_log action", "up");
                    // On release the offset is clamped only to trackWidth; finishDrag then applies
                    // the cap.
                    if (isHorizontalDrag || isDragging) {
                        if ((x - paddingLeft - thumbWidth / 2) >= 0) {
                            if (x > trackWidth + paddingLeft + thumbWidth / 2) {
                                thumbOffset = trackWidth;
                            } else
                                thumbOffset = x - paddingLeft - thumbWidth / 2;
                        } else
                            thumbOffset = 0;
                        finishDrag();
                    }
                    break;
            }
            result = true;
        }
        return result;
    }

    public void finishDrag() {
        // 按比例计算刻度
        thumbOffset = thumbOffset > toPixel(maxThresholdX) ? toPixel(maxThresholdX) : thumbOffset;
        // Rounds to the nearest label. With a 700 px track, 7 segments and cap 45
        // (thresholdSection 4), offset 260 gives 2.6 + 0.5, truncated to 3; since 260 is not
        // beyond 400, the thumb snaps to 300.
        selectedIndex = (int) (thumbOffset * segmentCount / (trackWidth * 1.0f) + 0.5f);
        // Past the cap's label the thumb is pinned at the cap. Offset 480 is first capped to
        // toPixel(45) = 450, which is beyond 400, so it stays at 450 with index -1.
        if (thumbOffset > thresholdSection * trackWidth / segmentCount) {
            thumbOffset = toPixel(maxThresholdX);
            selectedIndex = -1;
        } else
            thumbOffset = selectedIndex * trackWidth / segmentCount;
        invalidate();
        if (callback != null) {
            if (selectedIndex < 0)
                callback.onValueChanged(selectedIndex, maxThresholdX + "%", computeValue());
            else
                callback.onValueChanged(selectedIndex, sectionTexts.get(selectedIndex), computeValue());
        }
        // Clears both gesture flags so the next DOWN starts a new classification.
        isDragging = false;
        isHorizontalDrag = false;
    }

    /**
     * Maps a value linearly to pixels with truncation: 35 on a 700 px track gives 350. It gives 0
     * for every value before layout.
     */
    private int toPixel(int value) {
        return trackWidth * value / 70;
    }

    private int computeValue() {
        // Inverse of toPixel, rounded up so toPixel's truncation is undone: offset 349 on a 700 px
        // track gives 35. Needs layout to have set trackWidth.
        return (thumbOffset * 70 + trackWidth - 1) / trackWidth;
    }

    /**
     * Only y is checked, strictly between paddingTop and the minimum height; any x is accepted.
     */
    private boolean isTouchInsideBar(int x, int y) {
        return y > paddingTop && y < getMinimumHeight();
    }

}
