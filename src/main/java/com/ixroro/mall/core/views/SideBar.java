/*
 * Vertical index bar that draws its tags in equal-height cells and turns touches into tag
 * selections. onTouchEvent maps the touch's y position to a cell, highlights it and tells the
 * listener only when the cell changes. Lifting or cancelling clears the highlight without a
 * callback. setSideTag replaces the tags and clears any highlight.
 */
package com.ixroro.mall.core.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 字母索引条：竖向显示分组标签，按下/滑动到某个标签时回调其位置和标签
 */
public class SideBar extends View {

    private String[] tags = new String[0];
    private int selected = -1;
    /**
     * Reused for every callback: it is cleared and refilled with the selected tag, so listeners
     * get the same buffer instance each time.
     */
    private final StringBuffer keyBuffer = new StringBuffer();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener listener;

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSideTag(String[] tags) {
        this.tags = tags == null ? new String[0] : tags;
        selected = -1;
        invalidate();
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tags.length == 0) {
            return;
        }
        float cell = (float) getHeight() / tags.length;
        paint.setTextAlign(Paint.Align.CENTER);
        // Text size is the smaller of 70% of a cell's height and 60% of the bar's width.
        paint.setTextSize(Math.min(cell * 0.7f, getWidth() * 0.6f));
        for (int i = 0; i < tags.length; i++) {
            paint.setColor(i == selected ? 0xFFE02E24 : Color.GRAY);
            // Null tags are drawn as empty text.
            canvas.drawText(tags[i] == null ? "" : tags[i], getWidth() / 2f, cell * i + cell / 2 - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (tags.length == 0) {
            return false;
        }
        // With 26 tags on a 260-pixel bar, y=55 gives 5.5 and so cell 5; touches above or below
        // the bar are clamped to the first or last cell.
        int index = (int) (event.getY() / getHeight() * tags.length);
        index = Math.max(0, Math.min(tags.length - 1, index));
        if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            selected = -1;
        } else if (index != selected) {
            selected = index;
            keyBuffer.setLength(0);
            keyBuffer.append(tags[index]);
            if (listener != null) {
                listener.onTouchingLetterChanged(index, tags[index], keyBuffer);
            }
        }
        invalidate();
        // Every touch is consumed while tags exist, so the whole gesture stays with the bar.
        return true;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(int position, String key, StringBuffer keySB);
    }
}
