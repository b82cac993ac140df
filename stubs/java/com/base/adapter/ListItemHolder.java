// Stand-in for the list adapter library in package com.base.adapter (not served; a BaseAdapterHelper-style row holder written from its callers):
// the views of one list row, kept in the row's tag.
package com.base.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ListItemHolder {
    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;
    private int position;

    private ListItemHolder(View convertView) {
        this.convertView = convertView;
        convertView.setTag(this);
    }

    static ListItemHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        ListItemHolder holder = convertView == null ? new ListItemHolder(LayoutInflater.from(context).inflate(layoutId, parent, false)) : (ListItemHolder) convertView.getTag();
        holder.position = position;
        return holder;
    }

    View getConvertView() {
        return convertView;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (V) view;
    }

    public int getPosition() {
        return position;
    }
}
