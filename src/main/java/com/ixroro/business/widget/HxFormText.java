/*
 * Builds a read-only form row in code: a title, a hidden state label, and a right-aligned content
 * TextView that takes the leftover width. The title comes from the widget_left_text attribute, and
 * the setters adjust the texts, colour, click handling and indentation.
 */
package com.ixroro.business.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 只读的表单行：左边标题，右边内容
 */
public class HxFormText extends LinearLayout {
    private final TextView leftText;
    private final TextView leftStateText;
    private final TextView rightText;

    public HxFormText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        leftText = new TextView(context);
        leftStateText = new TextView(context);
        leftStateText.setVisibility(GONE);
        rightText = new TextView(context);
        rightText.setGravity(Gravity.END);
        addView(leftText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(leftStateText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Zero width with weight 1 makes the content fill whatever space the two title views
        // leave.
        addView(rightText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HxFormText);
        leftText.setText(a.getString(R.styleable.HxFormText_widget_left_text));
        a.recycle();
    }

    public void setLeftText(String text) {
        leftText.setText(text);
    }

    /**
     * 标题后面的状态文字，为空时不显示
     */
    public void setLeftStateText(String text) {
        leftStateText.setText(text);
        // Null or empty text collapses the label with GONE, so it takes no space.
        leftStateText.setVisibility(text == null || text.isEmpty() ? GONE : VISIBLE);
    }

    /**
     * 层级，每级向右缩进16dp
     */
    public void setLevel(String level) {
        int value;
        try {
            // A null or non-numeric level throws NumberFormatException and falls back to no
            // indent.
            value = Integer.parseInt(level);
        } catch (NumberFormatException e) {
            value = 0;
        }
        // Converts dp to pixels: level 2 on a density 3.0 screen gives 2 * 16 * 3 = 96 px of left
        // padding, and the other three paddings are kept.
        int indent = (int) (value * 16 * getResources().getDisplayMetrics().density);
        setPadding(indent, getPaddingTop(), getPaddingRight(), getPaddingBottom());
    }

    public void setRightText(String text) {
        rightText.setText(text);
    }

    public String getRightText() {
        return rightText.getText().toString();
    }

    /**
     * @param colorRes 颜色资源id
     */
    public void setRightTextColor(int colorRes) {
        // Expects a colour resource id, which is resolved against the context's resources rather
        // than used as a colour value.
        rightText.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setRightClickListener(final OnRightClickListener listener) {
        // A null listener clears the click handler; otherwise clicks on the content view are
        // forwarded to it.
        rightText.setOnClickListener(listener == null ? null : new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRightClick(v);
            }
        });
    }

    public interface OnRightClickListener {
        void onRightClick(View v);
    }
}
