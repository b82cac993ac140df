/*
 * Horizontal key/value row in which the key takes its natural width and the value fills the rest
 * of the line. The value text can be aligned to the start or the end. Clicks on the value are
 * passed to onValueClickListener with the value's current text; that field is protected, so
 * subclasses assign it, and setKeyValue fills both texts at once.
 */
package com.ixroro.mall.core.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 键值行：左侧键，右侧值；值可靠左或靠右，点击值回调OnValueClickListener
 */
public abstract class BaseMapView extends LinearLayout {

    public enum Gravity {LEFT, RIGHT}

    protected TextView keyView;
    protected TextView valueView;
    protected OnValueClickListener onValueClickListener;

    public BaseMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        keyView = new TextView(context);
        valueView = new TextView(context);
        addView(keyView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Width 0 with weight 1 lets the value take all the space left after the key.
        addView(valueView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        setGravity(Gravity.RIGHT);
        valueView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks made before a listener is assigned are ignored.
                if (onValueClickListener != null) {
                    onValueClickListener.onValueClick(BaseMapView.this, valueView.getText().toString());
                }
            }
        });
    }

    /**
     * LEFT maps to START and RIGHT to END, so the sides swap in right-to-left layouts.
     */
    public void setGravity(Gravity gravity) {
        valueView.setGravity(gravity == Gravity.LEFT ? android.view.Gravity.START : android.view.Gravity.END);
    }

    public void setKeyValue(String key, String value) {
        keyView.setText(key);
        valueView.setText(value);
    }

    public String getKey() {
        return keyView.getText().toString();
    }

    public interface OnValueClickListener {
        void onValueClick(BaseMapView view, String value);
    }
}
