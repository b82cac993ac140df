/*
 * RecyclerView holder that looks up each child view of its item once by id and keeps it. The
 * setters return the holder so bind code can chain calls such as setText(..).setBackgroundRes(..).
 */
package com.ixroro.mall.core.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * RecyclerView的通用ViewHolder，子View按id缓存
 */
public class BaseViewHolder2 extends RecyclerView.ViewHolder {
    /**
     * Keyed by view id; entries stay for the life of the holder, which wraps one item view.
     */
    private final SparseArray<View> views = new SparseArray<>();
    protected final Context context;

    public BaseViewHolder2(Context context, View itemView) {
        super(itemView);
        this.context = context;
    }

    public View getView(int viewId) {
        View view = views.get(viewId);
        // An id missing from the layout stores null, which reads back as a miss, so it is searched
        // again on every call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    public ImageView getImageView(int viewId) {
        return (ImageView) getView(viewId);
    }

    public BaseViewHolder2 setText(int viewId, CharSequence text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }

    public BaseViewHolder2 setBackgroundRes(int viewId, int resId) {
        getView(viewId).setBackgroundResource(resId);
        return this;
    }
}
