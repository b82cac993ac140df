/*
 * Horizontal scroll view that must sit in a CarCompareDetailActivity: each constructor casts its
 * context, so any other host throws ClassCastException. The view the user last touched is recorded
 * in the activity's touchScrollView. Only that view forwards its scroll offsets to the activity;
 * every other instance handles scroll changes normally.
 */
package com.ixroro.carcompare.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import com.ixroro.carcompare.ui.compare.CarCompareDetailActivity;

public class CHScrollView extends HorizontalScrollView {
    CarCompareDetailActivity activity;

    public CHScrollView(Context context,
                        AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.activity = (CarCompareDetailActivity) context;
    }

    public CHScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.activity = (CarCompareDetailActivity) context;
    }

    public CHScrollView(Context context) {
        super(context);
        this.activity = (CarCompareDetailActivity) context;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Marks this view as the one being driven before normal touch handling, so its following
        // scroll callbacks are forwarded.
        this.activity.touchScrollView = this;
        return super.onTouchEvent(event);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // While forwarding, super.onScrollChanged is skipped for this view.
        if (this.activity.touchScrollView == this) {
            this.activity.onScrollChanged(l, t,
                    oldl, oldt);
            return;
        }
        super.onScrollChanged(l, t, oldl, oldt);
    }
}
