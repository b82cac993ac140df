/*
 * Draws an indicator line in an inflated layout, sizes it to the view's width divided by
 * lineCount, and slides it sideways between those equal slots with a TranslateAnimation. The slot
 * count and duration come from XML attributes or setLineCount. The width is recomputed after
 * inflation, after size changes and on every layout pass, and is posted so it runs after the
 * current pass. animateToLine records the target slot so that the next animation starts from
 * there.
 */
package com.ixroro.mall.core.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.ixroro.mall.core.R;

public class LineTranslateAnimView extends RelativeLayout {

    /**
     * Number of equal slots across the width. The XML constructor replaces this starting value
     * with the attribute value or DEFAULT_LINE_COUNT.
     */
    int lineCount = 2;//个数
    /**
     * Slot the line was last sent to; its pixel offset is the start point of the next animation.
     */
    int currentLine = 0;//当前处于第几个Index
    int animDuration = 200;

    private static final int DEFAULT_LINE_COUNT = 1;
    private static final int DEFAULT_ANIM_DURATION = 300;

    View lineView;

    /**
     * No attributes are read here, so the field defaults of two slots and 200 ms stay in effect.
     */
    public LineTranslateAnimView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_line_translate_anim, this);
        lineView = findViewById(R.id.v_line);
    }

    public LineTranslateAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_line_translate_anim, this);
        lineView = findViewById(R.id.v_line);
        loadAttributes(attrs);
    }

    /**
     * 初始化相关属性
     *
     * @param attrs AttributeSet
     */
    private void loadAttributes(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.LineTranslateAnimView);
        lineCount = ta.getInt(R.styleable.LineTranslateAnimView_lineCount, DEFAULT_LINE_COUNT);
        animDuration = ta.getInt(R.styleable.LineTranslateAnimView_animDurations, DEFAULT_ANIM_DURATION);
        ta.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        updateLineWidth();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateLineWidth();
    }

    /**
     * 调整线的宽度为（总宽度/个数）
     */
    private void updateLineWidth() {
        // Does nothing until the view has a width; onSizeChanged calls this again once it has one.
        if (getWidth() != 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    LayoutParams lineParams = (LayoutParams) lineView.getLayoutParams();
                    // Reassigning only on a change matters because setLayoutParams requests a
                    // layout, and onLayout calls back into this method. Example: width 720 with 3
                    // slots gives 240.
                    if (lineParams.width != getWidth() / lineCount) {
                        lineParams.width = getWidth() / lineCount;
                        lineView.setLayoutParams(lineParams);
                    }
                }
            });
        }
    }

    /**
     * 设置个数
     *
     * @param count 个数
     */
    public void setLineCount(int count) {
        // Only stores the count; the line width follows on the next layout pass.
        lineCount = count;
    }

    /**
     * 从当前位置移动到第几个
     *
     * @param index 第几个
     */
    public void animateToLine(int index) {
        // Offsets are pixels from the line's laid-out position at slot 0, and the multiply happens
        // before the integer divide. Example: width 720, 3 slots, moving from 0 to 2 goes from 0
        // to 480.
        TranslateAnimation anim = new TranslateAnimation(currentLine * getWidth() / lineCount, index * getWidth() / lineCount, 0.0f, 0.0f);
        anim.setDuration(animDuration);
        // Keeps the line drawn at the end point while its layout position stays at slot 0, which
        // is why each animation starts from currentLine's offset.
        anim.setFillAfter(true);
        lineView.startAnimation(anim);
        // Set at once rather than when the animation ends, so a call made mid-animation starts
        // from this target.
        currentLine = index;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        updateLineWidth();
        super.onLayout(changed, l, t, r, b);
    }
}
