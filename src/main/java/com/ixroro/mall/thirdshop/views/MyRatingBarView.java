/*
 * A row of five star images built in code. setStar marks the first n as selected. When clicking is
 * enabled, tapping star n sets n stars and reports n to the listener. The stars start all selected
 * and clicking starts disabled, so the bar only displays a rating until setmClickable(true) is
 * called.
 */
package com.ixroro.mall.thirdshop.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixroro.mall.thirdshop.R;

/**
 * 五星评分; 可点击时点第 n 颗星评 n 分
 */
public class MyRatingBarView extends LinearLayout {
    /**
     * The child count setStar relies on; the constructor adds exactly this many ImageViews and
     * nothing else.
     */
    private static final int STAR_COUNT = 5;

    public interface OnRatingListener {
        void onRating(Object sender, int rating);
    }

    private boolean mClickable;
    private OnRatingListener onRatingListener;

    public MyRatingBarView(Context context) {
        this(context, null);
    }

    public MyRatingBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < STAR_COUNT; i++) {
            // Each listener keeps its own final rating, from 1 for the first star up to 5.
            final int rating = i + 1;
            ImageView star = new ImageView(context);
            star.setImageResource(R.drawable.radiobutton_selected);
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // While clicking is disabled, taps change neither the stars nor the listener.
                    if (!mClickable) return;
                    setStar(rating);
                    if (onRatingListener != null) onRatingListener.onRating(MyRatingBarView.this, rating);
                }
            });
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Four dp of space after each star, for example 8 px at density 2.
            params.rightMargin = (int) (4 * getResources().getDisplayMetrics().density);
            addView(star, params);
        }
    }

    /**
     * Example: setStar(3) selects stars 0 to 2 and clears 3 and 4; a value of 0 or less clears
     * them all, and 5 or more selects them all.
     */
    public void setStar(int star) {
        for (int i = 0; i < STAR_COUNT; i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < star ? R.drawable.radiobutton_selected : R.drawable.radiobutton_normal);
        }
    }

    public void setmClickable(boolean clickable) {
        this.mClickable = clickable;
    }

    public void setOnRatingListener(OnRatingListener listener) {
        this.onRatingListener = listener;
    }
}
