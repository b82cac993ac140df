/*
 * Notifies one OnBorderListener when scrolling reaches the bottom or the top of the single child.
 * Each scroll change runs checkBorder, which compares the child's measured height with the scroll
 * offset plus the visible height.
 */
package com.ixroro.mall.thirdshop.installment.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * Description 监听底部和顶部
 */

public class BorderScrollView extends ScrollView {
    private View child;
    private OnBorderListener borderListener;

    public BorderScrollView(Context context) {
        super(context);
    }

    public BorderScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BorderScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        checkBorder();
    }

    /**
     * The first child is cached only when a non-null listener is set and no child is cached yet,
     * so set the listener after the content is added.
     */
    public void setOnBorderListener(OnBorderListener borderListener) {
        this.borderListener = borderListener;
        if (borderListener != null && child == null) {
            child = getChildAt(0);
        }
    }

    /**
     * Bottom takes priority over top. For a 1000 px child in a 400 px view at scrollY 600, 1000 <=
     * 600 + 400 fires onBottomReached. A child shorter than the view reports bottom even at
     * scrollY 0.
     */
    private void checkBorder() {
        if (child != null && child.getMeasuredHeight() <= getScrollY() + getHeight()) {
            if (borderListener != null) {
                borderListener.onBottomReached();
            }
        } else if (getScrollY() == 0 && borderListener != null) {
            borderListener.onTopReached();
        }
    }


    public interface OnBorderListener {
        void onBottomReached();

        void onTopReached();
    }
}
