/*
 * Reads a view's size, measuring it when layout has not run yet, and writes size or margins
 * through its layout params. The setters only change the params, and the new values take effect on
 * the next layout pass.
 */
package com.ixroro.mall.core.location;

import android.view.View;
import android.view.ViewGroup;

/**
 * View尺寸、位置的读取和设置
 */
public class ViewSizeUtils {

    /**
     * 还没布局时先测量
     */
    public static int measureHeight(View view) {
        // UNSPECIFIED with size 0 lets the view report its preferred size with no limit from a
        // parent, so the result can differ from the size it gets after layout.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        return view.getMeasuredHeight();
    }

    public static int getViewHeight(View view) {
        // getHeight is 0 before the first layout, and that case falls back to measuring.
        return view.getHeight() > 0 ? view.getHeight() : measureHeight(view);
    }

    public static int getViewWidth(View view) {
        if (view.getWidth() > 0) return view.getWidth();
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        return view.getMeasuredWidth();
    }

    public static void setHeight(View view, int height) {
        // Layout params are null until the view is attached or given params, and then this line
        // throws.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        view.setLayoutParams(params);
    }

    public static void setViewHeight(View view, int height) {
        setHeight(view, height);
    }

    public static void setWidth(View view, int width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        view.setLayoutParams(params);
    }

    public static void setMarginLeft(View view, int marginLeft) {
        // The cast needs params of type MarginLayoutParams, which the parent's layout type
        // decides; other params throw ClassCastException.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.leftMargin = marginLeft;
        view.setLayoutParams(params);
    }

    /**
     * 按左、上边距定位
     */
    public static void setViewPosition(View view, int x, int y) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.leftMargin = x;
        params.topMargin = y;
        view.setLayoutParams(params);
    }
}
