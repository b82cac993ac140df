/*
 * A CoordinatorLayout subclass that only forwards the two standard constructors, giving layouts a
 * distinct type to place inside pull-to-refresh content.
 */
package com.ixroro.mall.thirdshop.views;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;

/**
 * 下拉刷新内容中的 CoordinatorLayout
 */
public class CoordinatorContainer extends CoordinatorLayout {

    public CoordinatorContainer(Context context) {
        super(context);
    }

    public CoordinatorContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
