package com.ixroro.mall.auto.adapter.decoration;

import android.content.Context;

/**
 * 列表分割线（系统 listDivider），orientation 同 support DividerItemDecoration：0 横向、1 纵向
 */
public class DividerItemDecoration extends android.support.v7.widget.DividerItemDecoration {
    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
