/*
 * Supplies a card pager's scale and the layout of each page by position.
 */
package com.ixroro.home.view;

import android.widget.RelativeLayout;

/**
 * 卡片式ViewPager的数据源，供ShadowTransformer取页面缩放
 */
public interface CardAdapter {
    float getScale();

    RelativeLayout getLayout(int position);
}
