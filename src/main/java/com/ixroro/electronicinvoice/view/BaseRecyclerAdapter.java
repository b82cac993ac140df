/*
 * Base RecyclerView adapter that keeps the item list, context and a LayoutInflater and answers the
 * item count. It forwards view holder creation and binding to the abstract buildViewHolder and
 * bindItem. The list is stored by reference, not copied, so the caller and adapter share it.
 */
package com.ixroro.electronicinvoice.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter {

    public Context context;
    public List<T> items;
    public LayoutInflater inflater;

    public BaseRecyclerAdapter(List<T> items, Context context) {
        this.items = items;
        // The inflater is fetched from the context during construction, so context must not be
        // null.
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than throwing.
        if (items == null) return 0;
        return items.size();
    }

    public abstract void bindItem(RecyclerView.ViewHolder holder, int position);

    public abstract RecyclerView.ViewHolder buildViewHolder(ViewGroup parent, int viewType);

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem(holder, position);
    }
}
