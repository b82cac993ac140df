// Stand-in for the list adapter library in package com.baseadapter.helper (not served; a QuickAdapter-style adapter written from its callers):
// one item layout, filled by convert().
package com.baseadapter.helper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected final Context context;
    protected final int layoutResId;
    protected final List<T> data;

    public BaseListAdapter(Context context, int layoutResId, List<T> data) {
        this.context = context;
        this.layoutResId = layoutResId;
        this.data = data;
    }

    protected abstract void convert(ListItemHolder holder, T item);

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListItemHolder holder = ListItemHolder.get(context, convertView, parent, layoutResId, position);
        convert(holder, getItem(position));
        return holder.getConvertView();
    }
}
