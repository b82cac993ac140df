// Stand-in for the list adapter library in package com.baseadapter.helper (not served; a BaseAdapterHelper-style row holder written from its callers):
// the views of one list row, kept in the row's tag.
package com.baseadapter.helper;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ListItemHolder {
    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    private ListItemHolder(View convertView) {
        this.convertView = convertView;
        convertView.setTag(this);
    }

    static ListItemHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        ListItemHolder holder = convertView == null ? new ListItemHolder(LayoutInflater.from(context).inflate(layoutId, parent, false)) : (ListItemHolder) convertView.getTag();
        return holder;
    }

    View getConvertView() {
        return convertView;
    }

    private View getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    public ListItemHolder setText(int viewId, String value) {
        TextView view = (TextView) getView(viewId);
        view.setText(value);
        return this;
    }
}
