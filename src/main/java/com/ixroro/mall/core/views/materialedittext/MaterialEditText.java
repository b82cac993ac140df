/*
 * Edit text that draws a small floating label above its content once text is entered and a label
 * is set.
 */
package com.ixroro.mall.core.views.materialedittext;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * 带浮动标签的输入框：有输入内容时在顶部显示标签文字
 */
public class MaterialEditText extends AppCompatEditText {

    private CharSequence floatingLabelText;
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MaterialEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFloatingLabelText(CharSequence floatingLabelText) {
        this.floatingLabelText = floatingLabelText;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The label is drawn only when both the label and the input are non-empty, so an empty
        // field shows only its hint.
        if (!TextUtils.isEmpty(floatingLabelText) && !TextUtils.isEmpty(getText())) {
            labelPaint.setTextSize(getTextSize() * 0.6f);
            labelPaint.setColor(getCurrentHintTextColor());
            // Adding scrollX keeps the label fixed while the text scrolls; the baseline equals the
            // label size, for example 12 pixels for a 20-pixel text size, and the label uses the
            // hint color.
            canvas.drawText(floatingLabelText.toString(), getScrollX() + getPaddingLeft(), labelPaint.getTextSize(), labelPaint);
        }
    }
}
