/*
 * Contract for a list row that inflates its own view once and is then bound to data for each
 * position it shows.
 */
package com.ixroro.mall.core.views.adapter.item;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * 列表项：创建自己的View并绑定数据
 */
public interface AdapterItem {

    int getLayoutId();

    /**
     * 加载布局并初始化控件、监听
     */
    View createView(ViewGroup parent, BaseAdapter adapter);

    void bind(Object data, int position);
}
