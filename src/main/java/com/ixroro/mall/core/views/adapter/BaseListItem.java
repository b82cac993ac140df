/*
 * Base list row. createView inflates the layout from getLayoutId, then runs initViews and
 * bindListeners once per view. bind stores the row's data and position before calling bindData
 * each time the view is reused.
 */
package com.ixroro.mall.core.views.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixroro.mall.core.views.adapter.item.ListItem;

/**
 * 列表项基类：子类提供布局，在initViews中查找控件，bindListeners中设置监听，bindData中显示数据
 */
public abstract class BaseListItem implements ListItem {

    protected Context context;
    protected Object data;
    protected int position;
    private View convertView;
    private ViewGroup parent;
    private BaseAdapter adapter;

    @Override
    public View createView(ViewGroup parent, BaseAdapter adapter) {
        this.parent = parent;
        this.adapter = adapter;
        this.context = parent.getContext();
        // Inflated with the parent for its layout params but not attached; the adapter's caller
        // adds it.
        convertView = LayoutInflater.from(context).inflate(getLayoutId(), parent, false);
        initViews(convertView);
        bindListeners(convertView);
        return convertView;
    }

    @Override
    public void bind(Object data, int position) {
        this.data = data;
        this.position = position;
        // data and position are updated first, so listeners set in bindListeners read the row
        // currently shown.
        bindData(data, position);
    }

    public View findView(int id) {
        // Valid only after createView has stored the inflated view.
        return convertView.findViewById(id);
    }

    public ViewGroup getParentView() {
        return parent;
    }

    public BaseAdapter getAdapter() {
        return adapter;
    }

    public void initViews(View convertView) {
    }

    public void bindListeners(View convertView) {
    }

    protected abstract void bindData(Object data, int position);
}
