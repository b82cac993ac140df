/*
 * Scales each pager page down by its distance from the centre, from full size on the current page
 * to 0.9 at one page away or more.
 */
package com.ixroro.home.view;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 卡片切换效果：当前页原大，两侧页面缩小
 */
public class ShadowTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.9f;

    private ViewPager viewPager;
    private CardAdapter adapter;

    public ShadowTransformer(ViewPager viewPager, CardAdapter adapter) {
        this.viewPager = viewPager;
        this.adapter = adapter;
    }

    @Override
    public void transformPage(View page, float position) {
        // Distance is capped at 1, so position 0 gives 1.0, 0.5 gives 0.95, and -2 gives 0.9.
        float scale = 1 - (1 - MIN_SCALE) * Math.min(1, Math.abs(position));
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
