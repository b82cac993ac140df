/*
 * Makes a ListView as tall as all of its rows, so it never scrolls by itself and can sit inside a
 * scrolling parent.
 */
package com.ixroro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 不滚动的ListView，高度展开到全部内容（放在ScrollView里用）
 */
public class ListViewNoSlide extends ListView {

    public ListViewNoSlide(Context context) {
        super(context);
    }

    public ListViewNoSlide(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListViewNoSlide(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with the largest size that fits the spec's 30-bit size field makes ListView
        // measure every row and add up their heights.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
