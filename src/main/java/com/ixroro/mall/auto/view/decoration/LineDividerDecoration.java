/*
 * Adds no behaviour of its own; the context and orientation go straight to the support library's
 * DividerItemDecoration, which draws its default divider between items.
 */
package com.ixroro.mall.auto.view.decoration;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;

/**
 * 线形分割线，orientation：0 横向、1 纵向
 */
public class LineDividerDecoration extends DividerItemDecoration {
    public LineDividerDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
