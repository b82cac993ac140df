/*
 * Binds each list item to a row by reading public fields by name through reflection and writing
 * their text into the TextView whose id sits at the same index in a parallel array. Rows are
 * inflated from one layout and reused when the list hands back a view.
 */
package com.ixroro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 通用列表适配器：把数据对象的字段（按名字读取）显示到行布局中对应 id 的 TextView 上
 */
public class HxqcAdapter<T> extends BaseAdapter {
    private final LayoutInflater inflater;
    private final List<T> items;
    private final Class<T> cls;
    private final int layoutId;
    /**
     * Parallel to viewIds: fields[i] fills the view with id viewIds[i]. Entries past the shorter
     * array's length are ignored.
     */
    private final String[] fields;
    private final int[] viewIds;

    public HxqcAdapter(Context context, List<T> items, Class<T> cls, int layoutId, String[] fields, int[] viewIds) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.cls = cls;
        this.layoutId = layoutId;
        this.fields = fields;
        this.viewIds = viewIds;
    }

    @Override
    public int getCount() {
        // A null list shows as an empty list instead of failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow the row and not the item when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already has the layout, so only its text is rewritten below.
        View view = convertView != null ? convertView : inflater.inflate(layoutId, parent, false);
        T item = getItem(position);
        for (int i = 0; i < fields.length && i < viewIds.length; i++) {
            try {
                // getField finds public fields only, declared or inherited; any other name ends in
                // the exception below. A null value is shown as empty text, not as "null".
                Field field = cls.getField(fields[i]);
                Object value = field.get(item);
                ((TextView) view.findViewById(viewIds[i])).setText(value == null ? "" : String.valueOf(value));
            } catch (NoSuchFieldException | IllegalAccessException e) {
                throw new IllegalArgumentException("no public field " + fields[i] + " in " + cls.getName(), e);
            }
        }
        return view;
    }
}
