/*
 * Vertical index strip that draws "#" and A to Z in equal slots down its height. It maps touch y
 * positions to a slot. When the touched slot changes, it clears a static shared buffer, calls the
 * listener with the letter and buffer, and shows the letter in an optional hint TextView. On
 * release or cancel it clears the selection and hides the hint.
 */
package com.ixroro.mall.usedcar.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ixroro.mall.usedcar.R;

/**
 * 侧边栏
 */
public class SideBar extends View {

    /**
     * 侧边栏文字内容 ，# 和 A-Z
     */
    public String[] letters = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V",
            "W", "X", "Y", "Z"};
    // 选中索引下标
    private int selectedIndex = -1;
    // 画笔
    private Paint paint = new Paint();

    /**
     * Static, so one buffer is shared by every SideBar. It is emptied before each listener call
     * and the listener may write into it.
     */
    public static StringBuffer letterBuffer = new StringBuffer("");
    private LetterChangedListener listener;
    /**
     * 提示当前选中字母
     */
    private TextView hintView;


    public SideBar(Context context) {
        super(context);
    }


    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTextView(TextView hintView) {
        this.hintView = hintView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        // 获取每个字母的高度
        int singleHeight = height / letters.length;
        for (int i = 0; i < letters.length; i++) {
            paint.setColor(this.getContext().getResources()
                    .getColor(R.color.text_blue));
            paint.setAntiAlias(true);
            // Paint is reset at the end of each pass, so color, anti-alias and the 32 px size must
            // be set again for every letter.
            paint.setTextSize(32);
            // 控制 居中
            float x = width / 2 - paint.measureText(letters[i]) / 2
                    - 2;
            // The text baseline sits at the bottom of the slot: with 30 px slots, "A" at index 1
            // is drawn at y = 60.
            float y = singleHeight * i + singleHeight;
            canvas.drawText(letters[i], x, y, paint);
            paint.reset();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        final int oldChoose = selectedIndex;
        final LetterChangedListener listener2 = listener;
        // 点击y坐标所占总高度的比例 * letters数组的长度就等于所点字母的下标.
        final int c = (int) (y / getHeight() * letters.length);

        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                selectedIndex = -1;
                invalidate();
                if (hintView != null) {
                    hintView.setVisibility(INVISIBLE);
                }
                break;
            default:
                // Only a change of slot triggers work, so dragging within one letter does not
                // repeat the callback.
                if (oldChoose != c) {
                    if (c >= 0 && c < letters.length) {
                        if (listener2 != null) {
                            letterBuffer.setLength(0);
                            listener2.onLetterChanged(letters[c], letterBuffer);
                        }
                        if (hintView != null) {
                            hintView.setText(letters[c]);
                        }
                        if (hintView != null) {
                            hintView.setVisibility(VISIBLE);
                        }
                        selectedIndex = c;
                        invalidate();
                    }
                }
                break;
        }
        // Returns true for every event, so this view keeps the whole gesture even with no listener
        // set.
        return true;
    }


    public void setOnTouchingLetterChangedListener(
            LetterChangedListener listener) {
        this.listener = listener;
    }

    public interface LetterChangedListener {
         void onLetterChanged(String letter, StringBuffer letterBuffer);
    }
}
