/*
 * EditText that shows a clear icon as its right compound drawable while it is focused and
 * non-empty, and empties itself when the icon is tapped. It listens to its own focus and text
 * changes; outside listeners are stored separately and called after the icon is updated.
 */
package com.ixroro.business.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ixroro.business.widget.edittext.OnTextChangedListener;

/**
 * 有内容且获得焦点时右侧显示清除按钮的输入框
 */
public class ClearEditText extends AppCompatEditText implements View.OnFocusChangeListener {
    private final Drawable clearDrawable;
    private OnFocusChangeListener focusChangeListener;
    private OnTextChangedListener textChangedListener;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearDrawable = getResources().getDrawable(R.drawable.widget_ic_clear);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // intrinsic size once here.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        setClearIconVisible(false);
        // The view is its own focus listener, so callers register through
        // setOnClearEditTextFocusChange; a plain setOnFocusChangeListener would replace this one
        // and stop the icon updates.
        super.setOnFocusChangeListener(this);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setClearIconVisible(hasFocus() && s.length() > 0);
                if (textChangedListener != null) textChangedListener.onTextChanged(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void setOnClearEditTextFocusChange(OnFocusChangeListener listener) {
        this.focusChangeListener = listener;
    }

    public void setOnTextChangedListener(OnTextChangedListener listener) {
        this.textChangedListener = listener;
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        // Only the right slot changes; the left, top and bottom drawables are kept.
        setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An ACTION_UP inside the right padding area, which includes the icon, counts as a tap on
        // it only while the icon is shown. Clearing then runs the text watcher, which hides the
        // icon and reports an empty string.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        setClearIconVisible(hasFocus && length() > 0);
        if (focusChangeListener != null) focusChangeListener.onFocusChange(v, hasFocus);
    }
}
