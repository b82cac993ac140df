/*
 * Adapter contract for a list with sticky group headers; it adds header views and a group tag on
 * top of SectionIndexer's section lookup.
 */
package com.ixroro.mall.core.views.sticklistviewbyzf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;

/**
 * 带吸顶分组头的列表适配器
 */
public interface StickyHeaderAdapter extends SectionIndexer {

    View getHeaderView(int position, View convertView, ViewGroup parent);

    /**
     * 分组标识，相同标识的项属于同一组
     */
    String getHeaderTag(int position);
}
