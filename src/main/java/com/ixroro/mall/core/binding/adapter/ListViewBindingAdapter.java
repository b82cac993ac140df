/*
 * Binding adapter that pushes a bound items list into the ListView's existing adapter, choosing
 * between replacing and appending by page.
 */
package com.ixroro.mall.core.binding.adapter;

import android.databinding.BindingAdapter;
import android.widget.ListView;

import com.ixroro.mall.core.views.adapter.BaseListAdapter;

import java.util.List;

/**
 * ListView绑定：app:items/app:page，第1页替换数据，之后的页追加
 */
public class ListViewBindingAdapter {

    @SuppressWarnings("unchecked")
    @BindingAdapter({"items", "page"})
    public static void setItems(ListView listView, List items, int page) {
        BaseListAdapter adapter = (BaseListAdapter) listView.getAdapter();
        // Does nothing while the list has no adapter or items is null, and the adapter must be a
        // BaseListAdapter. It passes true for page 1 or lower, so pages 0 and 1 behave alike, and
        // false from page 2 on.
        if (adapter != null && items != null) {
            adapter.updateData(items, page <= 1);
        }
    }
}
